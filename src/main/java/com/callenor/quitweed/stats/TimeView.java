/*
 * Displays a time span as label/value text pairs for years, months, days, hours, minutes and
 * seconds. The constructor inflates the layout and looks up all twelve text views, failing if any
 * is absent. It then reads two text appearance ids from the XML attributes, applying the label one
 * to every label and the value one to every value. update(Period) writes each nonzero field into
 * its value view and hides both views of each zero field.
 */
package com.callenor.quitweed.stats;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.TimeViewBinding;

import com.callenor.quitweed.R;

import app.ui.ThemeAttrIds;

import org.joda.time.Period;

import util.ViewUtils;

public final class TimeView extends ConstraintLayout {
    /**
     * Holds the twelve text views; set once in the constructor and read by update.
     */
    public final TimeViewBinding binding;
    /**
     * Text appearance resource ids for value and label views; both stay 0 unless set from XML or
     * by a setter.
     */
    public int timeUnitValueStyle;
    public int timeUnitLabelStyle;

    public TimeView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
        // Inflated with attachToRoot false, so the returned view is the layout's own root, which
        // is then added here; all lookups below search inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.time_view, this, false);
        addView(view);
        // Set to each id just before its lookup, so when a lookup returns null and the block is
        // left, it names the view that was missing.
        int missingId;
        // Binds every child of the inflated layout; the first missing one is reported below.
        missingView:
        {
            missingId = R.id.days_label;
            // A null result from any lookup leaves the whole block and skips all binding and
            // styling.
            TextView daysLabel = (TextView) ViewUtils.findChildViewById(view, R.id.days_label);
            if (daysLabel == null) {
                break missingView;
            }
            missingId = R.id.days_value;
            TextView daysValue = (TextView) ViewUtils.findChildViewById(view, R.id.days_value);
            if (daysValue == null) {
                break missingView;
            }
            missingId = R.id.hours_label;
            TextView hoursLabel = (TextView) ViewUtils.findChildViewById(view, R.id.hours_label);
            if (hoursLabel == null) {
                break missingView;
            }
            missingId = R.id.hours_value;
            TextView hoursValue = (TextView) ViewUtils.findChildViewById(view, R.id.hours_value);
            if (hoursValue == null) {
                break missingView;
            }
            missingId = R.id.minutes_label;
            TextView minutesLabel = (TextView) ViewUtils.findChildViewById(view, R.id.minutes_label);
            if (minutesLabel == null) {
                break missingView;
            }
            missingId = R.id.minutes_value;
            TextView minutesValue = (TextView) ViewUtils.findChildViewById(view, R.id.minutes_value);
            if (minutesValue == null) {
                break missingView;
            }
            missingId = R.id.months_label;
            TextView monthsLabel = (TextView) ViewUtils.findChildViewById(view, R.id.months_label);
            if (monthsLabel == null) {
                break missingView;
            }
            missingId = R.id.months_value;
            TextView monthsValue = (TextView) ViewUtils.findChildViewById(view, R.id.months_value);
            if (monthsValue == null) {
                break missingView;
            }
            missingId = R.id.seconds_label;
            TextView secondsLabel = (TextView) ViewUtils.findChildViewById(view, R.id.seconds_label);
            if (secondsLabel == null) {
                break missingView;
            }
            missingId = R.id.seconds_value;
            TextView secondsValue = (TextView) ViewUtils.findChildViewById(view, R.id.seconds_value);
            if (secondsValue == null) {
                break missingView;
            }
            missingId = R.id.years_label;
            TextView yearsLabel = (TextView) ViewUtils.findChildViewById(view, R.id.years_label);
            if (yearsLabel == null) {
                break missingView;
            }
            missingId = R.id.years_value;
            TextView yearsValue = (TextView) ViewUtils.findChildViewById(view, R.id.years_value);
            if (yearsValue == null) {
                break missingView;
            }
            ConstraintLayout root = (ConstraintLayout) view;
            this.binding = new TimeViewBinding(daysLabel, daysValue, hoursLabel, hoursValue, minutesLabel,
                    minutesValue, monthsLabel, monthsValue, secondsLabel, secondsValue, yearsLabel, yearsValue);
            // Index 1 gives the value style and index 0 the label style. The fields still hold 0
            // here, so an attribute missing from XML leaves that style at 0.
            TypedArray itemTextAppearance = ctx.obtainStyledAttributes(attrs, ThemeAttrIds.timeViewAttrs);
            int valueStyle = this.timeUnitValueStyle;
            this.timeUnitValueStyle = itemTextAppearance.getResourceId(1, valueStyle);
            int labelStyle = this.timeUnitLabelStyle;
            this.timeUnitLabelStyle = itemTextAppearance.getResourceId(0, labelStyle);
            // Recycled before the styles are applied; only the two copied ids are used afterwards.
            itemTextAppearance.recycle();
            // Styles are applied only here; changing them later through the setters does not
            // restyle these views.
            yearsLabel.setTextAppearance(this.timeUnitLabelStyle);
            yearsValue.setTextAppearance(this.timeUnitValueStyle);
            monthsLabel.setTextAppearance(this.timeUnitLabelStyle);
            monthsValue.setTextAppearance(this.timeUnitValueStyle);
            daysLabel.setTextAppearance(this.timeUnitLabelStyle);
            daysValue.setTextAppearance(this.timeUnitValueStyle);
            hoursLabel.setTextAppearance(this.timeUnitLabelStyle);
            hoursValue.setTextAppearance(this.timeUnitValueStyle);
            minutesLabel.setTextAppearance(this.timeUnitLabelStyle);
            minutesValue.setTextAppearance(this.timeUnitValueStyle);
            secondsLabel.setTextAppearance(this.timeUnitLabelStyle);
            secondsValue.setTextAppearance(this.timeUnitValueStyle);
            return;
        }
        // Reached only when a lookup broke out of the block; the message carries the full resource
        // name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Each unit is handled on its own: a nonzero field shows its pair with the number as text, and
     * a zero field hides both with GONE so no space is kept. For example, a Period of 2 days and 3
     * hours shows only the days and hours pairs, "2" and "3". Negative fields count as nonzero and
     * are shown with their sign.
     */
    public final void update(Period state) {
        if (state.getYears() != 0) {
            this.binding.yearsValue.setVisibility(View.VISIBLE);
            this.binding.yearsLabel.setVisibility(View.VISIBLE);
            int a = state.getYears();
            this.binding.yearsValue.setText(String.valueOf(a));
        } else {
            // Hidden views keep their old text, which is overwritten the next time the field is
            // nonzero.
            this.binding.yearsValue.setVisibility(View.GONE);
            this.binding.yearsLabel.setVisibility(View.GONE);
        }
        if (state.getMonths() != 0) {
            this.binding.monthsValue.setVisibility(View.VISIBLE);
            this.binding.monthsLabel.setVisibility(View.VISIBLE);
            int a2 = state.getMonths();
            this.binding.monthsValue.setText(String.valueOf(a2));
        } else {
            this.binding.monthsValue.setVisibility(View.GONE);
            this.binding.monthsLabel.setVisibility(View.GONE);
        }
        if (state.getDays() != 0) {
            this.binding.daysValue.setVisibility(View.VISIBLE);
            this.binding.daysLabel.setVisibility(View.VISIBLE);
            int a3 = state.getDays();
            this.binding.daysValue.setText(String.valueOf(a3));
        } else {
            this.binding.daysValue.setVisibility(View.GONE);
            this.binding.daysLabel.setVisibility(View.GONE);
        }
        if (state.getHours() != 0) {
            this.binding.hoursValue.setVisibility(View.VISIBLE);
            this.binding.hoursLabel.setVisibility(View.VISIBLE);
            int a4 = state.getHours();
            this.binding.hoursValue.setText(String.valueOf(a4));
        } else {
            this.binding.hoursValue.setVisibility(View.GONE);
            this.binding.hoursLabel.setVisibility(View.GONE);
        }
        if (state.getMinutes() != 0) {
            this.binding.minutesValue.setVisibility(View.VISIBLE);
            this.binding.minutesLabel.setVisibility(View.VISIBLE);
            int a5 = state.getMinutes();
            this.binding.minutesValue.setText(String.valueOf(a5));
        } else {
            this.binding.minutesValue.setVisibility(View.GONE);
            this.binding.minutesLabel.setVisibility(View.GONE);
        }
        // Seconds are checked last, so the early return skips nothing else.
        if (state.getSeconds() == 0) {
            this.binding.secondsValue.setVisibility(View.GONE);
            this.binding.secondsLabel.setVisibility(View.GONE);
            return;
        }
        this.binding.secondsValue.setVisibility(View.VISIBLE);
        this.binding.secondsLabel.setVisibility(View.VISIBLE);
        int a6 = state.getSeconds();
        this.binding.secondsValue.setText(String.valueOf(a6));
    }

    /**
     * Resource identifier for the text label appearance of the timeUnitLabelStyle.
     *
     * @return The identifier
     */
    public final int getTimeUnitLabelStyle() {
        return this.timeUnitLabelStyle;
    }

    /**
     * Resource identifier for the text value appearance of the timeUnitValueStyle.
     *
     * @return The identifier
     */
    public final int getTimeUnitValueStyle() {
        return this.timeUnitValueStyle;
    }

    /**
     * Set a resource identifier for the text label appearance of the timeUnitLabelStyle.
     *
     * @param appearanceResId The given identifier
     */
    public final void setTimeUnitLabelStyle(int appearanceResId) {
        // Only stores the id; label views styled in the constructor keep their appearance.
        this.timeUnitLabelStyle = appearanceResId;
    }

    /**
     * Set a resource identifier for the text value appearance of the timeUnitValueStyle.
     *
     * @param appearanceResId The given identifier
     */
    public final void setTimeUnitValueStyle(int appearanceResId) {
        // Only stores the id; value views styled in the constructor keep their appearance.
        this.timeUnitValueStyle = appearanceResId;
    }
}
