/*
 * Abstract j1_2 subclass bound to a k8.j_2 context. The constructor passes a value looked up from
 * the parent context to F and then stores parentContext.j(this) in B, which both d() and
 * getContext() return. i() turns an incoming result into a state for J and p.
 */
package b9;

import androidx.datastore.preferences.protobuf.b2_2;

public abstract class a_2 extends j1_2 implements k8.e_2, z_2 {
    public final k8.j_2 B;
    
    public a_2(k8.j_2 parentContext, boolean active) {
        super(active);
        
        // F runs before B is assigned, so any code reached from F still sees B as null.
        F((a1_2) parentContext.l(x_2.A));
        
        B = parentContext.j(this);
    }
    
    @Override
    public final void E(b2_2 value) {
        q8.a_2.o(B, value);
    }
    
    @Override
    public final String K() {
        return super.K();
    }
    
    @Override
    public final void N(Object obj) {
        if ((obj instanceof r_2)) {
            r_2 state = (r_2) obj;
            
            Throwable cause = state.a;
            
            r_2.b.get(state);
        }
    }
    
    @Override
    public final boolean a() {
        return super.a();
    }
    
    @Override
    public final k8.j_2 d() {
        return B;
    }
    
    @Override
    public final k8.j_2 getContext() {
        return B;
    }
    
    @Override
    public final void i(Object result) {
        Throwable e = j8.g_2.a(result);
        
        // A result that carries a Throwable is wrapped as r_2(e, false); any other result goes to
        // J unchanged.
        Object state = J(e != null ? new r_2(e, false) : result);
        
        if (state == k1_2.b)
            return;
        
        p(state);
    }
    
    @Override
    public final String s() {
        // For a subclass named Loader, this returns "Loader was cancelled".
        return getClass().getSimpleName().concat(" was cancelled");
    }
}
