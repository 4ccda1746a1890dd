/*
 * Seven constants in rising order of units per dollar, so the ordinal grows as a currency gets
 * weaker.
 */
package com.callenor.quitweed.setup.currency;

/**
 * How many units of a currency roughly buy what one dollar buys. Money achievements multiply their
 * goals by 1, 5, 10, 20, 100, 1000 or 5000 accordingly.
 */
public enum CurrencyStrength {
    DOLLAR,
    DOLLAR5,
    DOLLAR10,
    DOLLAR20,
    DOLLAR100,
    DOLLAR1000,
    DOLLAR5000
}
