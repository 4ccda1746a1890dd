/*
 * Throws the null-check and lateinit errors Kotlin code relies on and forwards Result helpers to
 * the Kotlin library.
 */
package runtime;

/**
 * Null checks inserted by the Kotlin compiler, in this project's argument order (name first, value second).
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * The name comes first here, the reverse of the two checkNotNull overloads above, so swapping
     * the arguments would check the name string instead of the value.
     */
    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise the first argument's equals decides, so a null first
        // argument never reaches equals.
        return first == null ? second == null : first.equals(second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwOnFailure(Object result) {
        // Passes the boxed result to the Kotlin library, which throws the stored exception when
        // the result is a failure.
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
