/*
 * Declares three enum constants, GRAM, GRAM10 and GRAM250, with no fields.
 */
package com.callenor.quitweed.setup.apd;

public enum ScaleUnitWeight {
    GRAM,
    GRAM10,
    GRAM250
}
