// Stand-in for a fragment-navigator internal that CallbackAdapter kind 3 names (see the class comment).
package navhost;

import navigation.BackStackEntry;

/**
 * Stand-in: the observer of a fragment's view lifecycle that the fragment navigator builds for one
 * back stack entry (CallbackAdapter kind 3). The library's own one is private; no app code creates it.
 */
public final class EntryObserver {
    public final HostNavigator navigator;
    public final BackStackEntry entry;

    public EntryObserver(HostNavigator navigator, BackStackEntry entry) {
        this.navigator = navigator;
        this.entry = entry;
    }
}
