package lambdas;

import androidx.fragment.app.Fragment;

import com.callenor.quitweed.billing.BillingHelper;

import kotlin.jvm.functions.Function0;

/** Built on first use of its lazy. Kind 5 (the information screen) gives the app's billing helper. */
public final class ProviderLambda implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public ProviderLambda(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return BillingHelper.getInstance(((Fragment) owner).requireContext());
    }
}
