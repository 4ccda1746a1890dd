/*
 * Shared zero-length k8.e_2 array, so callers need not allocate empty ones.
 */
package app.flow.shared;

public abstract class EmptyContinuations {
    public static final k8.e_2[] EMPTY = new k8.e_2[0];
}
