package app.ui;

import com.callenor.quitweed.R;

/**
 * Attribute id arrays, one per view, kept as literal ids; the entries and their order
 * must stay as listed.
 */
public abstract class ThemeAttrIds {
    public static final int[] quoteViewAttrs = {R.attr.quoteAuthor, R.attr.quoteText, R.attr.quoteUrl};
    public static final int[] chipAttrs = {2130968704, 2130968705};
    public static final int[] settingsRowViewAttrs = {R.attr.settingsItemIcon, R.attr.settingsItemText};
    public static final int[] switchAttrs = {2130968624};
    public static final int[] timeViewAttrs = {R.attr.timeUnitLabelStyle, R.attr.timeUnitValueStyle};
    public static final int[] textAttrs = {2130969566, 2130969567, 2130969568};
    public static final int[] toggleAttrs = {2130969331, 2130969343, 2130969865};
}
