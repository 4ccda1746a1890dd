package navhost;

/**
 * Stand-in: the navigator of fragment destinations as CallbackAdapter kind 3 names it. No app code
 * creates that kind; the library's own navigator keeps this part private.
 */
public abstract class HostNavigator {
}
