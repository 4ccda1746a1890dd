/*
 * Stores the chosen dropdown item in the amount-per-day screen's view model.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.callenor.quitweed.setup.apd.AmountPerDayFragment;

/**
 * Item click of a dropdown. Kind 1: the usage method chosen on the amount-per-day screen becomes
 * the view model's current method.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AmountPerDayFragment fragment = (AmountPerDayFragment) target;
        // getItemAtPosition returns the adapter's own object for the row, so the state receives
        // the same item instance the dropdown lists, not its text.
        fragment.getViewModel().perDayState.setValue(parent.getItemAtPosition(position));
    }
}
