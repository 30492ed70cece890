// Stands in for the ads SDK's FullScreenContentCallback (r5.k_2).
package r5;

/** Told when a full-screen ad is dismissed or fails to show. */
public abstract class k_2 {
    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(a_2 error) {
    }
}
