/*
 * Interface extending k8.h_2 with a single boolean query, a().
 */
package b9;

public interface a1_2 extends k8.h_2 {
    boolean a();
}
