package app.setup;

import com.callenor.quitweed.setup.apd.ScaleUnitWeight;

/**
 * Maps each ScaleUnitWeight ordinal to a switch case 1–3. A constant not listed keeps 0.
 */
public abstract class ScaleUnitWeightMappings {

    // Switch indices keyed by ScaleUnitWeight ordinal.
    public static final int[] SCALE_UNIT_WEIGHT_MAPPINGS;

    static {
        int[] mappings = new int[ScaleUnitWeight.values().length];
        // Each write is guarded, so a constant missing at runtime leaves its slot at 0 and class
        // initialization still succeeds.
        try {
            mappings[ScaleUnitWeight.GRAM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            mappings[ScaleUnitWeight.GRAM10.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        try {
            mappings[ScaleUnitWeight.GRAM250.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            // constant absent at runtime
        }
        SCALE_UNIT_WEIGHT_MAPPINGS = mappings;
    }
}
