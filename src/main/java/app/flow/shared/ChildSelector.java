/*
 * Abstract contract: accepts tests a b_2, and select returns a k8.e_2 array for it.
 */
package app.flow.shared;

import app.flow.shared.b_2;

public abstract class ChildSelector {
    public abstract boolean accepts(b_2 flow);

    public abstract k8.e_2[] select(b_2 flow);
}
