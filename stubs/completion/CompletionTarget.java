package completion;

/** Stand-in: the library object CallbackAdapter kind 10 completes (no app code creates that kind). */
public interface CompletionTarget {
    void complete();
}
