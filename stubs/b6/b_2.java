// Stands in for the ads SDK's InterstitialAdLoadCallback (b6.b_2).
package b6;

import r5.l_2;

/** Told how an interstitial load ended. */
public abstract class b_2 {
    /** Failed to load. */
    public void a(l_2 error) {
    }

    /** Loaded (the ad). */
    public void b(Object ad) {
    }
}
