/*
 * A Function0 that, when invoked, casts its owner to a Fragment and fetches the app-wide billing
 * helper through that fragment's context.
 */
package callbacks;

import androidx.fragment.app.Fragment;

import com.callenor.quitweed.billing.BillingHelper;

import kotlin.jvm.functions.Function0;

/**
 * Produces a value for its owner on first use: the app's billing helper, for the information screen (kind 5)
 * and the pro version screen (kind 6).
 */
public final class BillingHelperProducer implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public BillingHelperProducer(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Call this only while the fragment is attached, because requireContext throws otherwise.
        return BillingHelper.getInstance(((Fragment) owner).requireContext());
    }
}
