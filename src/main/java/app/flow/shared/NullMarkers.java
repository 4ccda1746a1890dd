/*
 * Single shared a3.a_2 built from the string "NULL" and 5.
 */
package app.flow.shared;

public abstract class NullMarkers {
    public static final a3.a_2 NULL_MARKER = new a3.a_2("NULL", 5);
}
