/*
 * Application entry point. It hands itself to AppHelper as the context, routes unhandled RxJava
 * errors to the log, and holds the splash ad state read by FirstScreenActivity. tryShowAd starts
 * at most one request at a time and records its outcome in adState and interstitialAd. showAd then
 * consumes that stored object once and reports the result through the listener.
 */
package com.az.launcherlgold;

import android.app.Activity;
import android.app.Application;

import com.az.launcherlgold.activities.FirstScreenActivity;

import helpers.AppHelper;
import helpers.AppLogger;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * The application: sets up the shared helpers and loads and shows the splash interstitial ad.
 */
public class MyApplication extends Application {
    /**
     * Starts at NONE; the load callbacks move it to ADS_NOT_AVAILABLE or ADS_SHOWED_FULL_SCREEN,
     * and the show callbacks move it to the dismissed or failed states.
     */
    public FirstScreenActivity.AdState adState = FirstScreenActivity.AdState.NONE;
    /**
     * Set only by the b callback and cleared by showAd, so it is non-null only while a loaded
     * object waits to be used.
     */
    private b6.a_2 interstitialAd;
    private boolean loading;

    @Override
    public void onCreate() {
        super.onCreate();
        AppHelper.getInstance().context = this;
        // Rx errors that no chain consumes: log them instead of crashing.
        RxJavaPlugins.setErrorHandler(e -> AppLogger.getInstance().log("RxJava: " + e));
    }

    /** Loads an interstitial unless one is loaded or loading; a loaded one is ready to show. */
    public void tryShowAd() {
        // Starts no second request while one is pending or a loaded result is still unused.
        if (interstitialAd != null || loading) {
            return;
        }
        // Set before the request, so a call made before its callback arrives sees it pending; both
        // callbacks clear it.
        loading = true;
        b6.a_2.b(this, getString(R.string.interstitial_ad_unit_id), new r5.f_2.a_2().c(), new b6.b_2() {
            @Override
            public void a(r5.l_2 error) {
                loading = false;
                adState = FirstScreenActivity.AdState.ADS_NOT_AVAILABLE;
                AppLogger.getInstance().log("Ad failed to load: " + error.c());
            }

            @Override
            public void b(Object ad) {
                loading = false;
                interstitialAd = (b6.a_2) ad;
                adState = FirstScreenActivity.AdState.ADS_SHOWED_FULL_SCREEN;
            }
        });
    }

    /** Shows the loaded ad and reports its dismissal or failure. */
    public void showAd(Activity activity, FirstScreenActivity.ResultListener listener) {
        b6.a_2 ad = interstitialAd;
        if (ad == null) {
            // A load still pending when the splash gives up counts as failed; a failed load the
            // splash reported itself.
            if (adState == FirstScreenActivity.AdState.NONE) {
                listener.onResult(FirstScreenActivity.AdState.ADS_FAILED_TO_SHOW_FULL);
            }
            return;
        }
        ad.c(new r5.k_2() {
            @Override
            public void b() {
                adState = FirstScreenActivity.AdState.ADS_DISMISSED_STAR_N;
                listener.onResult(adState);
            }

            @Override
            public void c(r5.a_2 e) {
                adState = FirstScreenActivity.AdState.ADS_FAILED_TO_SHOW_FULL;
                listener.onResult(adState);
            }
        });
        // Cleared before ad.e, so the same object is never handed out twice, and a later tryShowAd
        // can start a fresh request.
        interstitialAd = null;
        ad.e(activity);
    }
}
