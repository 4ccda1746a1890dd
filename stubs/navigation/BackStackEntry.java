package navigation;

/** Stand-in: a back stack entry as CallbackAdapter kind 3 names it (see navhost.EntryObserver). */
public abstract class BackStackEntry {
}
