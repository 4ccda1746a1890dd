package app.nav.setup;

import kotlin.jvm.functions.Function1;

import lambdas.DateSelectedListener;

/**
 * Wraps the listener for the date picker's positive button.
 */
public final class DatePickerCallbackHolder {
    public final Function1 callback;

    public DatePickerCallbackHolder(DateSelectedListener callback) {
        this.callback = callback;
    }
}
