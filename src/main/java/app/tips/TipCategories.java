package app.tips;

import java.util.List;

import x6.f0_2;

public abstract class TipCategories {
    /**
     * The category is built, and its strings read, at class initialization.
     */
    public static final List categories = f0_2.E(new TipCategory());
}
