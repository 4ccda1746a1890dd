/*
 * Holds the two views of a bullet list, the title and the LinearLayout that receives the rows,
 * plus the ConstraintLayout root returned by getRoot. All three are set once by the constructor.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of simple_bullet_list_view. */
public final class SimpleBulletListBinding {
    public final ConstraintLayout root;
    public final LinearLayout listItems;
    public final TextView listTitle;

    public SimpleBulletListBinding(ConstraintLayout root, LinearLayout listItems, TextView listTitle) {
        this.root = root;
        this.listItems = listItems;
        this.listTitle = listTitle;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
