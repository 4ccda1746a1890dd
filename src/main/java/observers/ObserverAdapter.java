/*
 * Adapts a Kotlin function to a LiveData observer, forwarding every emitted value unchanged.
 */
package observers;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Passes each value a LiveData emits to a function (the price: kind 1 the information screen, kind 2 the pro screen). */
public final class ObserverAdapter implements Observer<Object> {
    public final int kind;
    public final Function1 function;

    public ObserverAdapter(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(Object value) {
        // The function's result is discarded; it receives the raw value and casts it to whatever
        // it expects.
        function.invoke(value);
    }
}
