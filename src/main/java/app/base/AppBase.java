package app.base;

import x6.f0_2;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public abstract class AppBase extends f0_2 {
}
