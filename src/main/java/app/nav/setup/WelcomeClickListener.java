/*
 * Routes clicks on the welcome screen by clickType. Type 0 leaves the screen according to the
 * fragment's setup mode, while every other type toggles the fragment's card group. The fragment
 * supplies both the mode and the navigation controller.
 */
package app.nav.setup;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.SetupMode;
import com.callenor.quitweed.setup.WelcomeFragment;

import runtime.Intrinsics;

public final class WelcomeClickListener implements View.OnClickListener {
    // 0 is the next button, other values are the secondary buttons
    public final int clickType;
    public final WelcomeFragment fragment;

    public WelcomeClickListener(WelcomeFragment welcomeFragment, int clickType) {
        this.clickType = clickType;
        this.fragment = welcomeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                {
                    int i = WelcomeFragment.INITIAL_INDEX;
                    switch (fragment.getSetupMode()) {
                        case ONBOARDING:
                            {
                                SetupMode mode = SetupMode.ONBOARDING;
                                // Onboarding navigates with a WelcomeAction built from ONBOARDING
                                // instead of a bare action id.
                                WelcomeAction navAction = new WelcomeAction(mode);
                                NavHostFragment.findNavController(fragment).navigate(navAction);
                                break;
                            }
                        case UPDATE:
                            // In update mode the welcome screen goes to settings with no arguments
                            // or navigation options.
                            NavHostFragment.findNavController(fragment)
                                    .navigate(R.id.action_welcomeFragment_to_settingsFragment, null, null);
                            break;
                        // Other modes ignore the click.
                        default:
                            break;
                    }
                    return;
                }
            case 1:
                {
                    int i = WelcomeFragment.INITIAL_INDEX;
                    // Both secondary click types run this same toggle, so either button flips the
                    // same card group.
                    fragment.toggleCardGroup();
                    return;
                }
            default:
                {
                    int i = WelcomeFragment.INITIAL_INDEX;
                    fragment.toggleCardGroup();
                    return;
                }
        }
    }
}
