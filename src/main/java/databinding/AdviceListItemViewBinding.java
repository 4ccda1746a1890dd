/*
 * Holds the one text view of an advice row, passed in by whoever found it.
 */
package databinding;

import android.widget.TextView;

/** Binding of advice_list_item_view: the text beside the bullet. */
public final class AdviceListItemViewBinding {
    public final TextView listItemText;

    public AdviceListItemViewBinding(TextView listItemText) {
        this.listItemText = listItemText;
    }
}
