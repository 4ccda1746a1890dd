package app.ui;

/**
 * Attribute id arrays grouped by widget type, kept as literal ids; the entries and their order
 * must stay as listed.
 */
public abstract class ThemeAttrIds {
    public static final int[] buttonAttrs = {2130969240, 2130969591, 2130969592};
    public static final int[] chipAttrs = {2130968704, 2130968705};
    public static final int[] sliderAttrs = {2130969614, 2130969615};
    public static final int[] switchAttrs = {2130968624};
    public static final int[] tabAttrs = {2130969846, 2130969847};
    public static final int[] textAttrs = {2130969566, 2130969567, 2130969568};
    public static final int[] toggleAttrs = {2130969331, 2130969343, 2130969865};
}
