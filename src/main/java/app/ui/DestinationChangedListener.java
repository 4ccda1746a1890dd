/*
 * Reacts to navigation destination changes in one of three ways, chosen by the mode given at
 * construction. Mode 0 counts qualifying destination changes on a MainActivity and shows an
 * interstitial on every tabCount-th one. Mode 1 hides the MainActivity navigation view on settings
 * and setup screens and shows it elsewhere. Any other mode moves an OnboardingActivity progress
 * bar to the share of pages reached. The host is cast to the activity type the mode expects, so a
 * mismatched pair fails with ClassCastException on the first callback.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import com.callenor.quitweed.MainActivity;
import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.OnboardingActivity;

import androidx.appcompat.app.AppCompatActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController.OnDestinationChangedListener;

import runtime.Intrinsics;

import java.util.Arrays;

public final class DestinationChangedListener implements OnDestinationChangedListener {
    /**
     * 0, 1, or any other value for the onboarding branch; it must match the type of owner.
     */
    public final int mode;
    public final AppCompatActivity owner;

    public DestinationChangedListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.owner = host;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        int i = this.mode;
        AppCompatActivity host = this.owner;
        int zeroCode;
        int step;
        float percent;
        switch (i) {
            case 0:
                MainActivity main = (MainActivity) host;
                zeroCode = MainActivity.ZERO_CODE;
                Intrinsics.checkNotNullParameter("this$0", main);
                Intrinsics.checkNotNullParameter("controller", navController);
                Intrinsics.checkNotNullParameter("destination", navDestination);
                // Every tabCount-th navigation outside settings and setup screens shows an interstitial.
                if (!Arrays.asList(new Integer[]{Integer.valueOf(R.id.settingsFragment), Integer.valueOf(R.id.currencyFragment), Integer.valueOf(R.id.amountPerDayFragment), Integer.valueOf(R.id.quitDateFragment), Integer.valueOf(R.id.proVersionFragment), Integer.valueOf(R.id.contactFragment)}).contains(Integer.valueOf(navDestination.getId())) && !MainActivity.isProVersionActive()) {
                    // The counter lives on the activity, so it carries across destination changes.
                    // With tabCount 4 the ad shows on the 4th, 8th and 12th counted change.
                    // tabCount must be nonzero, or the modulo throws.
                    i = main.savedItemId + 1;
                    main.savedItemId = i;
                    // The i != 0 test stops a counter that reaches 0 from triggering an ad, since
                    // 0 % tabCount is 0.
                    if (i != 0 && i % main.tabCount == 0) {
                        main.showInterstitialAd();
                        return;
                    }
                    return;
                }
                // Excluded destinations, or an active pro version, leave the counter unchanged.
                return;
            case 1:
                MainActivity main2 = (MainActivity) host;
                zeroCode = MainActivity.ZERO_CODE;
                Intrinsics.checkNotNullParameter("this$0", main2);
                Intrinsics.checkNotNullParameter("<anonymous parameter 0>", navController);
                Intrinsics.checkNotNullParameter("nd", navDestination);
                // Compared with the ad filter in mode 0, this list adds WelcomeFragment and leaves
                // out proVersionFragment and contactFragment.
                if (Arrays.asList(new Integer[]{Integer.valueOf(R.id.settingsFragment), Integer.valueOf(R.id.currencyFragment), Integer.valueOf(R.id.amountPerDayFragment), Integer.valueOf(R.id.quitDateFragment), Integer.valueOf(R.id.WelcomeFragment)}).contains(Integer.valueOf(navDestination.getId()))) {
                    View navView = main2.navView;
                    if (navView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navView");
                        throw null;
                    }
                    // GONE removes the view from layout as well as hiding it.
                    navView.setVisibility(View.GONE);
                } else {
                    View navView2 = main2.navView;
                    if (navView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navView");
                        throw null;
                    }
                    navView2.setVisibility(View.VISIBLE);
                }
                return;
            default:
                OnboardingActivity onboardingActivity = (OnboardingActivity) host;
                zeroCode = OnboardingActivity.ZERO_CODE;
                Intrinsics.checkNotNullParameter("this$0", onboardingActivity);
                Intrinsics.checkNotNullParameter("<anonymous parameter 0>", navController);
                Intrinsics.checkNotNullParameter("destination", navDestination);
                // Onboarding step of the destination, shown as a percentage of all pages.
                int id = navDestination.getId();
                // currencyFragment maps to 2, amountPerDayFragment to 3, quitDateFragment to 4,
                // and any other destination to 1.
                step = id != R.id.amountPerDayFragment
                        ? id != R.id.currencyFragment ? id != R.id.quitDateFragment ? 1 : 4 : 2
                        : 3;
                // Example: with pageCount 4, currencyFragment gives 2 / 4 * 100 = 50. With
                // pageCount 3 it gives 66.67, which the int cast below truncates to 66.
                percent = (((float) step) / ((float) onboardingActivity.pageCount)) * 100.0f;
                ProgressBar progressBar = onboardingActivity.progressBar;
                if (progressBar != null) {
                    // With a single target value the animator starts from the bar's current
                    // progress, so steps backward animate down as well.
                    ObjectAnimator ofInt = ObjectAnimator.ofInt(progressBar, "progress", new int[]{(int) percent});
                    ofInt.setDuration(300);
                    ofInt.setInterpolator(new DecelerateInterpolator());
                    ofInt.start();
                    return;
                }
                // Reaching here means progressBar was never assigned.
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
        }
    }
}
