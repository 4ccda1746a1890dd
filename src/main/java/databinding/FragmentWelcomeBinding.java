/*
 * Holds the welcome screen's views so WelcomeFragment can read them directly instead of searching
 * the view tree. The root is a ScrollView, so the whole screen scrolls. cardGroup lets one
 * visibility change show or hide every view the group lists. All fields are final and set only by
 * the constructor.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.card.MaterialCardView;

/** Views of fragment_welcome that WelcomeFragment works with. */
public final class FragmentWelcomeBinding {
    public final ScrollView root;
    public final MaterialCardView baseCardView;
    public final Button buttonNext;
    public final Group cardGroup;
    /** The "introduction (optional)" text, which toggles the card like the arrow does. */
    public final TextView buttonSkip;
    public final View mainDivider;
    public final ImageView show;
    public final View view3;

    public FragmentWelcomeBinding(ScrollView root, MaterialCardView baseCardView, Button buttonNext, Group cardGroup,
            TextView buttonSkip, View mainDivider, ImageView show, View view3) {
        this.root = root;
        this.baseCardView = baseCardView;
        this.buttonNext = buttonNext;
        this.cardGroup = cardGroup;
        this.buttonSkip = buttonSkip;
        this.mainDivider = mainDivider;
        this.show = show;
        this.view3 = view3;
    }

    public ScrollView getRoot() {
        return root;
    }
}
