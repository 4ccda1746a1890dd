/*
 * Abstract subtype of AdLoadCallback that adds no members of its own.
 */
package app.base;

import o3.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback {
}
