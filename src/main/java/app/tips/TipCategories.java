/*
 * Holds the app's tip categories: a fixed list of one TipCategory.
 */
package app.tips;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TipCategories {
    public static final List categories = CollectionsKt.listOf(new TipCategory());
}
