/*
 * Sizes and loads the main banner ad once the activity's view tree first lays out. On the first
 * callback it marks the activity so later callbacks do nothing and sets the ad unit on the
 * activity's AdView. It then derives a width in dp from the window and a height from that width
 * and the screen height, applies that size, and starts a load with an empty request. All state,
 * including the once-only flag and the AdView, lives on the activity passed to the constructor.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import com.google.android.gms.internal.ads.AdClientConfig;
import com.callenor.quitweed.MainActivity;

import o3.AdRequest;
import o3.AdRequestBuilder;
import o3.AdSize;
import o3.AdView;

import z3.AdConfigs;

import runtime.Intrinsics;

/**
 * Global layout callbacks can fire many times, so the work is guarded by a flag kept on the
 * activity.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public BannerLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        int screenDimensionPixels;
        int maxHeight;
        int min;
        int i = MainActivity.ZERO_CODE;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter("this$0", mainActivity);
        // The banner is set up only once, on the first layout pass.
        if (!mainActivity.unusedFlag) {
            // The flag is set before any ad work, so later layout passes return at once even if
            // the setup below throws.
            mainActivity.unusedFlag = true;
            AdView mainBanner = mainActivity.adView;
            // A null adView is reported as an uninitialized mainBanner property instead of
            // continuing.
            if (mainBanner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainBanner");
                throw null;
            }
            mainBanner.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            AdView sizedBanner = mainActivity.adView;
            if (sizedBanner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainBanner");
                throw null;
            }
            // Available screen width in dp, without the system bars.
            if (Build.VERSION.SDK_INT >= 30) {
                WindowMetrics currentWindowMetrics = mainActivity.getWindowManager().getCurrentWindowMetrics();
                Intrinsics.checkNotNullExpressionValue("windowManager.currentWindowMetrics", currentWindowMetrics);
                Insets insetsIgnoringVisibility = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue("windowMetrics.windowInse\u2026Insets.Type.systemBars())", insetsIgnoringVisibility);
                // Example: bounds width 1080px with no side insets at density 2.625 gives 411dp
                // after truncation.
                screenDimensionPixels = (int) (((float) (currentWindowMetrics.getBounds().width() - insetsIgnoringVisibility.left - insetsIgnoringVisibility.right)) / mainActivity.getResources().getDisplayMetrics().density);
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // Before API 30 the full display width is used, with no inset subtraction.
                screenDimensionPixels = (int) (((float) displayMetrics.widthPixels) / displayMetrics.density);
            }
            AdSize defaultSize = AdSize.DEFAULT_SIZE;
            AdClientConfig configValue = AdConfigs.instance;
            // Resources come from the application context when there is one, else from the
            // activity.
            Resources resources = (mainActivity.getApplicationContext() != null ? mainActivity.getApplicationContext() : mainActivity).getResources();
            DisplayMetrics screenMetrics;
            if (resources != null && (screenMetrics = resources.getDisplayMetrics()) != null && resources.getConfiguration() != null) {
                // Screen height in dp; for example, 2340px at density 2.625 rounds to 891.
                maxHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
            } else {
                // -1 marks unavailable resources and selects the INVALID size below.
                maxHeight = -1;
            }
            AdSize adSize;
            if (maxHeight == -1) {
                adSize = AdSize.INVALID;
            } else {
                // Height follows the width, capped at 90dp or 15% of the screen height, and at least 50dp.
                maxHeight = Math.min(90, Math.round(((float) maxHeight) * 0.15f));
                if (screenDimensionPixels > 655) {
                    // Widths above 655dp scale the 728 by 90 shape. Widths from 633 to 655 and
                    // from 433 to 526 use fixed heights, 527 to 632 scale 468 by 60, and anything
                    // narrower scales 320 by 50.
                    min = Math.round((((float) screenDimensionPixels) / 728.0f) * 90.0f);
                } else if (screenDimensionPixels > 632) {
                    min = 81;
                } else if (screenDimensionPixels > 526) {
                    min = Math.round((((float) screenDimensionPixels) / 468.0f) * 60.0f);
                } else if (screenDimensionPixels > 432) {
                    min = 68;
                } else {
                    // Example: width 411 gives round(411 / 320 * 50) = round(64.22) = 64.
                    min = Math.round((((float) screenDimensionPixels) / 320.0f) * 50.0f);
                }
                // Continuing the example, an 891dp screen caps at min(90, round(133.65)) = 90, so
                // the height is max(min(64, 90), 50) = 64 and the size is 411 by 64. A 300dp width
                // would give 47, raised to the 50 floor.
                maxHeight = Math.max(Math.min(min, maxHeight), 50);
                adSize = new AdSize(screenDimensionPixels, maxHeight);
            }
            adSize.autoHeight = true;
            sizedBanner.setAdSize(adSize);
            AdRequest adRequest = new AdRequest(new AdRequestBuilder());
            AdView loadingBanner = mainActivity.adView;
            if (loadingBanner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainBanner");
                throw null;
            }
            // The request is built from a fresh default builder, and loading happens only after
            // the ad unit and size are set above.
            loadingBanner.loadAd(adRequest);
        }
    }
}
