/*
 * Acts as the launch screen and decides when to open ConfigLerActivity. If AppCounter's count is
 * above zero, a 30-second timer polls the application's ad state. It asks the application to try
 * showing an ad until one has shown full screen, then passes resultListener to showAd. The
 * listener opens the next screen once the ad is dismissed or fails. If the count is zero, it
 * simply waits two seconds. The timer, the listener and onDestroy all share countDownTimer, so any
 * of them can stop the polling.
 */
package com.az.launcherlgold.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.az.launcherlgold.MyApplication;
import com.az.launcherlgold.R;

import storage.AppCounter;
import helpers.AppLogger;

public class FirstScreenActivity extends AppCompatActivity {
    public CountDownTimer countDownTimer;
    /**
     * Every result is cast to AdState, so passing any other object to onResult throws
     * ClassCastException.
     */
    public final ResultListener resultListener = result -> {
        onAdState((AdState) result);
    };

    /**
     * Only a dismissed or failed-to-show ad moves on; NONE, ADS_SHOWED_FULL_SCREEN and
     * ADS_NOT_AVAILABLE are ignored here, so callers must translate them first.
     */
    private void onAdState(AdState result) {
        if (result == AdState.ADS_FAILED_TO_SHOW_FULL || result == AdState.ADS_DISMISSED_STAR_N) {
            startMainActivity();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * When the application is not MyApplication there is no ad to wait for, so the next screen
     * opens at once; otherwise the outcome arrives later through resultListener.
     */
    public final void requestAd() {
        Application application = getApplication();
        if (!(application instanceof MyApplication)) {
            startMainActivity();
            return;
        }
        ((MyApplication) application).showAd(this, resultListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so the screen stays awake for the whole wait, up
        // to 30 seconds.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_activity_first_screen);
        AppLogger.getInstance().log("FirstScreenActivity");
        // The count is read before update() at the end of onCreate, so this branch sees the value
        // from before this launch was counted.
        if (AppCounter.getInstance(this).getCount() > 0) {
            Application application = getApplication();
            if (!(application instanceof MyApplication)) {
                AppLogger.getInstance().log("Failed to cast application to MyApplication.");
                startMainActivity();
                return;
            }
            // Checks the ad state once a second for up to 30 seconds
            countDownTimer = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AppLogger.getInstance().log("Time:" + millisUntilFinished);
                    // This cast cannot fail, because the instanceof check above returned early for
                    // any other application type.
                    MyApplication myApplication = (MyApplication) application;
                    // Once an ad is on screen, polling stops and the listener is registered; until
                    // then each tick asks the application to try again.
                    if (myApplication.adState == AdState.ADS_SHOWED_FULL_SCREEN) {
                        AppLogger.getInstance().log("STOP");
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        requestAd();
                    } else myApplication.tryShowAd();

                }

                @Override
                public void onFinish() {
                    AppLogger.getInstance().log("onFinish");
                    Application application = getApplication();
                    if (!(application instanceof MyApplication)) {
                        startMainActivity();
                        return;
                    }
                    // A not-available state is ignored by onAdState, so it is resent as
                    // failed-to-show, which opens the next screen.
                    resultListener.onResult(((MyApplication) application).adState);
                    if(((MyApplication) application).adState==AdState.ADS_NOT_AVAILABLE)
                        resultListener.onResult(AdState.ADS_FAILED_TO_SHOW_FULL);
                    requestAd();
                }
            }.start();
        } else {
            // On this branch ticks do nothing and the next screen opens after two seconds.
            countDownTimer = new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    startMainActivity();
                }
            }.start();
        }
        // Counts this launch after the timer has been chosen.
        AppCounter.getInstance(this).update();
    }

    @Override
    public void onDestroy() {
        // A recreated splash starts its own timer, so this one must not open the next screen too.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void startMainActivity() {
        AppLogger.getInstance().log("startMainActivity");
        startActivity(new Intent(this, ConfigLerActivity.class));
    }

    /**
     * Callback that showAd and this activity use to report an AdState.
     */
    public interface ResultListener {
        void onResult(Object result);
    }

    public enum AdState {
        NONE, ADS_SHOWED_FULL_SCREEN, ADS_DISMISSED_STAR_N, ADS_FAILED_TO_SHOW_FULL, ADS_NOT_AVAILABLE
    }
}
