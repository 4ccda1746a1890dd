/*
 * Holds the views of the quit date screen's layout, built once per inflation and kept by the
 * screen for the life of its view. The constructor takes every view exactly as passed and looks
 * nothing up itself, so each field holds whatever the caller supplied.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** Views of fragment_quit_date; kind is the layout's number among the app's bindings (11). */
public final class FragmentQuitDateBinding {
    public final ConstraintLayout root;
    public final ImageView backgroundImage;
    public final Button buttonNext;
    public final MaterialButton dateTimePickerButton;
    public final TextView titleView;
    public final int kind;

    public FragmentQuitDateBinding(ConstraintLayout root, ImageView backgroundImage, Button buttonNext,
            MaterialButton dateTimePickerButton, TextView titleView, int kind) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.buttonNext = buttonNext;
        this.dateTimePickerButton = dateTimePickerButton;
        this.titleView = titleView;
        this.kind = kind;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
