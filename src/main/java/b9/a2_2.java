/*
 * Abstract k8.a_2 subclass, built with a null argument, that shares one x_2 instance in A.
 */
package b9;

public abstract class a2_2 extends k8.a_2 {
    public static final x_2 A = new x_2();
    
    protected a2_2() {
        super(null);
    }
}
