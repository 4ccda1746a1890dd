/*
 * Produces the fragment or its arguments bundle on each call, reading the bundle afresh every
 * time.
 */
package lambdas;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Producer tied to a fragment. Kind 5 supplies the fragment itself (the owner of its view model
 * store); the other kinds (2 quit date, 3 welcome, 4 amount per day) supply the fragment's
 * navigation arguments and fail when it has none.
 */
public final class FragmentLambda extends Lambda<Object> implements Function0<Object> {
    public final int kind;
    public final Fragment fragment;

    public FragmentLambda(int kind, Fragment fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // Kind 5 never reads the arguments, so it works for a fragment started without any.
        if (kind == 5) {
            return fragment;
        }
        Bundle arguments = fragment.getArguments();
        // Throws rather than returning null, so a caller always gets a Bundle or an exception that
        // names the fragment.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
        return arguments;
    }
}
