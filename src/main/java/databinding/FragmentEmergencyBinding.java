/*
 * Holds three views of the emergency screen that the caller supplies. It performs no inflation or
 * lookup, and its fields never change after construction.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

/** Binding of fragment_emergency: the root, the divider and the open-subreddit button. */
public final class FragmentEmergencyBinding {
    public final ScrollView root;
    public final View divider1;
    public final ImageButton openSubredditButton;

    public FragmentEmergencyBinding(ScrollView root, View divider1, ImageButton openSubredditButton) {
        this.root = root;
        this.divider1 = divider1;
        this.openSubredditButton = openSubredditButton;
    }
}
