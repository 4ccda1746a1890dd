/*
 * Base for setup screens that share a setup mode and relabel their next button: onboarding shows
 * Next and update shows Done.
 */
package app.nav.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.SetupMode;

public abstract class SetupBaseFragment extends Fragment {
    /**
     * Must be set before the view is created; a null mode makes the switch in onViewCreated throw
     * NullPointerException.
     */
    public SetupMode setupMode;

    public final SetupMode getSetupMode() {
        return this.setupMode;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Every subclass layout needs a view with id button_next, or setText below fails.
        Button buttonNext = (Button) view.findViewById(R.id.button_next);
        switch (getSetupMode()) {
            case ONBOARDING:
                buttonNext.setText(getResources().getString(R.string.next));
                return;
            case UPDATE:
                buttonNext.setText(getResources().getString(R.string.done));
                return;
            default:
                return;
        }
    }
}
