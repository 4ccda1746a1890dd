/*
 * Fixed list of four scale units whose ids 0 to 3 equal their list positions, so
 * SCALE_UNITS.get(id) returns the unit with that id. Each unit resolves its three strings through
 * ResourceLoader when this class is initialized.
 */
package app.setup;

import com.callenor.quitweed.R;
import com.callenor.quitweed.setup.apd.ScaleUnitWeight;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ScaleUnits {
    public static final List<ScaleUnit> SCALE_UNITS = CollectionsKt.listOf(new ScaleUnit[]{new ScaleUnit(0, R.string.unit_gram_singular, R.string.unit_gram_plural, R.string.unit_gram_symbol, ScaleUnitWeight.GRAM), new ScaleUnit(1, R.string.unit_ounce_singular, R.string.unit_ounce_plural, R.string.unit_ounce_symbol, ScaleUnitWeight.GRAM), new ScaleUnit(2, R.string.unit_milligram_singular, R.string.unit_milligram_plural, R.string.unit_milligram_symbol, ScaleUnitWeight.GRAM250), new ScaleUnit(3, R.string.unit_milliliter_singular, R.string.unit_milliliter_plural, R.string.unit_milliliter_symbol, ScaleUnitWeight.GRAM10)});
}
