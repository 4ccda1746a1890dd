/*
 * inflate builds the onboarding layout without a parent, finds its toolbar and returns a binding
 * that holds both. A layout without that toolbar id fails at once with a NullPointerException that
 * names the missing resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.callenor.quitweed.R;

/** View binding of activity_onboarding: its root and the toolbar. */
public final class ActivityOnboardingBinding {
    private final View rootView;
    public final Toolbar toolbar;

    private ActivityOnboardingBinding(View rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityOnboardingBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the caller must attach the returned root itself.
        View root = inflater.inflate(R.layout.activity_onboarding, null, false);
        Toolbar toolbar = root.findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.toolbar));
        }
        return new ActivityOnboardingBinding(root, toolbar);
    }
}
