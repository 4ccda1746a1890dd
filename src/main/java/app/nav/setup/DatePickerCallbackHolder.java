/*
 * Adapts a DateSelectedListener to the Material date picker's positive-button listener, so
 * confirming a date hands the raw selection object to that listener's invoke.
 */
package app.nav.setup;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;

import lambdas.DateSelectedListener;

public final class DatePickerCallbackHolder implements MaterialPickerOnPositiveButtonClickListener<Object> {
    public final Function1 callback;

    public DatePickerCallbackHolder(DateSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public void onPositiveButtonClick(Object selection) {
        callback.invoke(selection);
    }
}
