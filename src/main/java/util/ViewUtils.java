/*
 * Finds a view by id below a root, searching each child's subtree in child order and returning the
 * first match.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

/** View-binding lookup: the view with the given id among the children of a root, or null. */
public final class ViewUtils {
    private ViewUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A plain View has no children and yields null; the root itself is never matched, only its
        // descendants.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
