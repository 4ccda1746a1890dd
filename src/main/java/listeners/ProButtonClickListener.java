/*
 * Runs the purchase or restore action of the information screen's pro overlay through the
 * fragment's billing helper.
 */
package listeners;

import android.view.View;

import com.callenor.quitweed.billing.BillingHelper;
import com.callenor.quitweed.info.InformationFragment;

/** Buttons of the pro overlay on the information screen: kind 0 buys the pro version, kind 1 restores a purchase. */
public final class ProButtonClickListener implements View.OnClickListener {
    public final InformationFragment fragment;
    public final int kind;

    public ProButtonClickListener(InformationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The helper is taken from the lazy on each click, so the first click that needs it
        // creates it if nothing has done so before.
        BillingHelper billingHelper = (BillingHelper) fragment.billingLazy.getValue();
        switch (kind) {
            case 0:
                billingHelper.launchPurchaseFlow(fragment.requireActivity());
                return;
            default:
                billingHelper.restorePurchases();
        }
    }
}
