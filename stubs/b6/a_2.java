// Stands in for the ads SDK's InterstitialAd (b6.a_2); no ad ever fills.
package b6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import r5.f_2;
import r5.k_2;
import r5.l_2;

/** Interstitial ad; loading always fails, so no instance is ever handed out. */
public abstract class a_2 {
    /** Load: reports "No fill" to the callback on the main looper. */
    public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
        // Context, ad unit id and request are all ignored, and nothing is requested, unlike the
        // real SDK.
        new Handler(Looper.getMainLooper()).post(() -> callback.a(new l_2("No fill")));
    }

    /** Sets the full-screen content callback. */
    public abstract void c(k_2 callback);

    /** Show. */
    public abstract void e(Activity activity);
}
