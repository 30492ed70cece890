// Stands in for the ads SDK's AdSize (r5.g_2).
package r5;

import android.content.Context;

/** Banner size; the stand-in banner ignores it. */
public final class g_2 {
    private g_2() {
    }

    /** Adaptive banner size for a width in dp. */
    public static g_2 a(Context context, int widthDp) {
        // The width is dropped, so all sizes are alike.
        return new g_2();
    }
}
