/*
 * Holds the twelve text views of a time display and has no root field, so the holder reaches only
 * the views it is given.
 */
package databinding;

import android.widget.TextView;

/** The value and label views of layout time_view, one pair per unit from years to seconds. */
public final class TimeViewBinding {
    public final TextView daysLabel;
    public final TextView daysValue;
    public final TextView hoursLabel;
    public final TextView hoursValue;
    public final TextView minutesLabel;
    public final TextView minutesValue;
    public final TextView monthsLabel;
    public final TextView monthsValue;
    public final TextView secondsLabel;
    public final TextView secondsValue;
    public final TextView yearsLabel;
    public final TextView yearsValue;

    /**
     * All twelve parameters are TextView and follow alphabetical unit order (days, hours, minutes,
     * months, seconds, years), label before value, not order of unit size. Passing them in size
     * order still compiles but silently swaps the views.
     */
    public TimeViewBinding(TextView daysLabel, TextView daysValue, TextView hoursLabel, TextView hoursValue,
                           TextView minutesLabel, TextView minutesValue, TextView monthsLabel, TextView monthsValue,
                           TextView secondsLabel, TextView secondsValue, TextView yearsLabel, TextView yearsValue) {
        this.daysLabel = daysLabel;
        this.daysValue = daysValue;
        this.hoursLabel = hoursLabel;
        this.hoursValue = hoursValue;
        this.minutesLabel = minutesLabel;
        this.minutesValue = minutesValue;
        this.monthsLabel = monthsLabel;
        this.monthsValue = monthsValue;
        this.secondsLabel = secondsLabel;
        this.secondsValue = secondsValue;
        this.yearsLabel = yearsLabel;
        this.yearsValue = yearsValue;
    }
}
