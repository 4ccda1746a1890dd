/*
 * Runs when an achievement or health badge detail dialog closes and asks the dialog's activity to
 * show an interstitial ad. The two kinds currently do the same thing.
 */
package app.achievements;

import android.content.Context;
import android.content.DialogInterface;

import com.callenor.quitweed.MainActivity;

import runtime.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Context context;

    public DialogDismissListener(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Context context = this.context;
        if (kind == 0) {
            Intrinsics.checkNotNullParameter("$context", context);
            // Any context that is not MainActivity makes dismissal do nothing.
            if (context instanceof MainActivity) {
                ((MainActivity) context).showInterstitialAd();
            }
        } else {
            Intrinsics.checkNotNullParameter("$context", context);
            if (context instanceof MainActivity) {
                ((MainActivity) context).showInterstitialAd();
            }
        }
    }
}
