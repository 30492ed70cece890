/*
 * Measures the screen in onCreate, inflates the layout, then runs setupAds and initData in that
 * order. setupAds starts the consent request, sets config defaults, and loads a banner sized from
 * screenModel plus an interstitial whose outcome is reported through resultListener. initData
 * fetches config values keyed version_server_com_az_launcherlgold and
 * package_com_az_launcherlgold, which can open a store dialog or a package dialog, and observes
 * the view model's app list. An empty list makes it scan launcher activities, save their icons as
 * PNG files and store the list; a non-empty one leads to inserting shortcuts when fewer than six
 * are counted. Device admin is toggled between requesting it (or locking at once) and removing it,
 * and each change is announced by a broadcast, while all Rx subscriptions share disposables,
 * cleared on destroy.
 */
package com.az.launcherlgold.activities;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.navigation.Navigation;

import callbacks.ConfigCallback;

import com.az.launcherlgold.R;
import com.az.launcherlgold.models.SizePhoneModel;
import com.az.launcherlgold.models.for_sql.OneAppModel;
import com.az.launcherlgold.utils.MyDeviceAdminReceiver;

import databinding.ActivityConfigLerBinding;
import databinding.ButtonPanelBinding;

import helpers.AppHelper;
import helpers.AppLogger;
import helpers.ExternalLinkOpener;
import helpers.NumberParser;
import helpers.SystemInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import oa.j_2;
import oa.o_2;

import r5.h_2;
import r5.k_2;
import r5.l_2;

import com.google.android.gms.tasks.Task;

import viewmodels.HomeViewModel;

public class ConfigLerActivity extends AppCompatActivity {
    /**
     * Null until onCreate inflates it; setupAds, loadBannerAd and the loading-view methods check
     * it before touching views.
     */
    public ActivityConfigLerBinding binding;
    /**
     * Assigned in requestConsentInfo; the consent callbacks read its status codes, so they rely on
     * that assignment having run first.
     */
    public a9.c_2 consentInfo;
    /**
     * Holds a loaded interstitial until it is shown, fails or is dismissed; null means none is
     * ready, and showInterstitialAd then starts a new load instead.
     */
    public b6.a_2 interstitialAd;
    public HomeViewModel viewModel;
    /**
     * Filled in onCreate before super.onCreate; computeAdSize and getStatusBarHeight each have a
     * fallback for when it is null.
     */
    public SizePhoneModel screenModel;
    /**
     * Created in loadBannerAd; onPause, onResume and releaseResources call into it only when it
     * exists.
     */
    public h_2 bannerAdView;
    /**
     * Every Rx subscription in this activity is added here so releaseResources can clear them
     * together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by showInterstitialAd; notifyAdDismissed and reportAdError do nothing while it is null.
     */
    public ConfigCallback resultListener;
    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * registerForActivityResult requires; requestDeviceAdmin launches it.
     */
    public final ActivityResultLauncher<Intent> adminRequestLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAdminResultReceived);
    //Handle result request admin device policy
    private void onAdminResultReceived(ActivityResult result) {
        // Only a granted request shows the lock message and broadcasts true; a cancelled request
        // sends nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            showMessage(getString(R.string.lock_screen));
            broadcastLockStatus(true);
        }
    }
    /* Consent Callbacks & Listeners */
    private void onConsentInfoUpdated() {
        AppLogger.getInstance().log("onConsentInfoUpdateSuccess");
        // The form is requested only when consentInfo.a() is true after the update.
        if (consentInfo.a()) {
            requestConsentForm();
        }
    }
    private void onConsentStatusChecked(a9.e_2 error) {
        // 3: consent already obtained
        if (consentInfo.c() == 3) {
            AppLogger.getInstance().log("consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED");
            return;
        }
        requestConsentForm();
    }
    private void requestConsentIfRequired(a9.b_2 form) {
        // 2: consent required
        if (consentInfo.c() == 2) {
            form.a(this, error -> onConsentStatusChecked(error));
        }
    }
    public static void logConsentLoadFailure(a9.e_2 e) {
        AppLogger.getInstance().log("onConsentFormLoadFailure:" + e);
    }
    public static void logConsentFormError(a9.e_2 formError) {
        AppLogger.getInstance().log("formError" + (formError.a()));
    }

    public void requestConsentForm() {
        // Only the success callback can lead to the form being shown; a load failure is just
        // logged.
        a9.f_2.b(this, form -> requestConsentIfRequired(form), e -> logConsentLoadFailure(e));
    }

    /* Dialog Handlers */
    private void onAdminDialogConfirmed(DialogInterface dialog, int which) {
        // Ignores the button press when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        // The store page is opened and then this activity finishes, so the dialog is the last
        // thing shown here.
        ExternalLinkOpener.getInstance().openStorePage(this);
        dialog.dismiss();
        finish();
    }
    private void onPackageDialogConfirmed(String packageName, DialogInterface dialog, int which) {
        if (isFinishing()) {
            return;
        }
        // The config value is passed through AppHelper.decode before being used as a package name.
        String decodedPackageName = AppHelper.getInstance().decode(packageName);
        ExternalLinkOpener.getInstance().openPackagePage(this, decodedPackageName);
        dialog.dismiss();
        finish();
    }

    private void onAppListLoaded(@Nullable List<OneAppModel> appModels) {
        // A null or empty list makes it scan and save installed apps; otherwise the stored list
        // drives the shortcut check.
        if (appModels != null && appModels.size() >= 1) {
            AppLogger.getInstance().log("loadData_OneApp ConfigLer");
            loadPackageNames(appModels);
        } else {
            saveAppListToSqlite();
        }
    }
    public static void checkTitleNotEmpty(@Nullable String title, CompletableEmitter callback) {
        // Emits completion for a non-empty title and an error carrying "Title Empty" otherwise.
        if (AppHelper.getInstance().isNotEmpty(title)) {
            callback.onComplete();
        } else {
            callback.onError(new Exception("Title Empty"));
        }
    }


    private void handleRemoteConfigError(Exception e) {
        AppHelper.getInstance().logError(getApplicationContext(), e);
    }
    private void onRemoteConfigFetched(Task<Boolean> bTask) {
        // On success SystemInfo is refreshed before checkAppVersion reads the values; a failed
        // task goes to handleTaskError, and the separate failure listener also logs the exception.
        if (bTask.isSuccessful()) {
            SystemInfo.getInstance().refresh();
            checkAppVersion();
            AppLogger.getInstance().log("callFetchAndActivate_VersionCodeAndPackageOther");
        } else {
            AppHelper.getInstance().handleTaskError(this, bTask);
        }
    }


    public void broadcastUpdateToMain() {
        // Skipped once the activity is destroyed; receivers must register for this exact action
        // string.
        if (isDestroyed()) return;
        Intent intent = new Intent();
        intent.setAction("com.az.launcherlgoldACTION_UPDATE_TO_MAIN_ACTIVITY");
        this.sendBroadcast(intent);
    }
    public void broadcastLockStatus(boolean status) {
        if (isDestroyed()) return;
        Intent intent = new Intent();
        intent.setAction("com.az.launcherlgoldACTION_STATUS_LOCK_SCREEN");
        // The extra is true after locking or granting admin and false after removing it.
        intent.putExtra("EXTRA_STATUS_LOCK_SCREEN", status);
        this.sendBroadcast(intent);
    }

    public void initData() {
        fetchRemoteConfig();
        observeAppList();
    }

    public void setupAds() {
        requestConsentInfo();
        initRemoteConfig();
        // Consent and config setup do not need the layout, so they run even without binding; the
        // two ad loads do not.
        if (binding == null) {
            return;
        }
        // Posted to the container's message queue so the banner load runs after the current
        // onCreate pass finishes.
        binding.adContainer.post(this::loadBannerAd);
        loadInterstitialAd();
    }

    public final void observeAppList() {
        if (viewModel != null) {
            // Observed with this activity as lifecycle owner, so updates are tied to its
            // lifecycle.
            viewModel.getApps().observe(this, this::onAppListLoaded);
        }
    }

    public void showMessage(@Nullable String message) {
        // Empty messages and a finishing activity show nothing.
        if (isFinishing() || !AppHelper.getInstance().isNotEmpty(message)) {
            return;
        }

        // Both scheduling calls use the main thread, so the toast is shown there even when
        // showMessage is called from a worker thread.
        disposables.add(Completable.create(c -> checkTitleNotEmpty(message, c))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> showToast(message)));
    }

    private void showToast(String message) {
        AppHelper.getInstance().showToast(this, message);
    }

    public void hideViewsInBackground() {
        // Wrapping the view change lets a caller on a worker thread, such as
        // queryInstalledLauncherApps, have it run on the main thread.
        disposables.add(Completable.fromAction(this::hideLoadingViews)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    public void showViewsInBackground() {
        disposables.add(Completable.fromAction(this::showLoadingViews)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    private void hideLoadingViews() {
        if (binding == null) return;
        ButtonPanelBinding panel = binding.buttonPanel;

        // Each view is changed only when not already invisible, so repeated calls do no extra
        // work.
        if (panel.loadingBackground.getVisibility() != View.INVISIBLE) {
            panel.loadingBackground.setVisibility(View.INVISIBLE);
        }
        if (panel.loadingText.getVisibility() != View.INVISIBLE) {
            panel.loadingText.setVisibility(View.INVISIBLE);
        }
        if (panel.loadingProgress.getVisibility() != View.INVISIBLE) {
            panel.loadingProgress.setVisibility(View.INVISIBLE);
        }
        if (panel.loadingIcon.getVisibility() != View.INVISIBLE) {
            panel.loadingIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void showLoadingViews() {
        if (binding == null) return;
        ButtonPanelBinding panel = binding.buttonPanel;

        if (panel.loadingBackground.getVisibility() != View.VISIBLE) {
            panel.loadingBackground.setVisibility(View.VISIBLE);
        }
        if (panel.loadingText.getVisibility() != View.VISIBLE) {
            panel.loadingText.setVisibility(View.VISIBLE);
            // The text is set only as the view turns visible, after passing the string resource
            // through AppHelper.decode.
            String loadingText = AppHelper.getInstance().decode(getString(R.string.text_loading));
            panel.loadingText.setText(loadingText);
        }
        if (panel.loadingProgress.getVisibility() != View.VISIBLE) {
            panel.loadingProgress.setVisibility(View.VISIBLE);
        }
        if (panel.loadingIcon.getVisibility() != View.VISIBLE) {
            panel.loadingIcon.setVisibility(View.VISIBLE);
        }
    }


    public void notifyAdDismissed() {
        if (resultListener != null) {
            // true marks a normal dismissal, as opposed to the error text sent by reportAdError.
            resultListener.onObjectResult(true);
        }
    }
    public void reportAdError(String error) {
        if (resultListener != null) {
            resultListener.onTextResult(error);
        }
    }

    public void showInterstitialAd(ConfigCallback listener) {
        if (listener == null) {
            return;
        }
        resultListener = listener;
        if (interstitialAd != null) {
            // The callbacks attached in loadInterstitialAd later clear interstitialAd and notify
            // the listener.
            interstitialAd.e(this);
        } else {
            // With no loaded ad, a new load starts and the caller gets "empty" at once instead
            // of waiting for it. The listener is then dropped, so that load's result can't reach it
            // a second time.
            loadInterstitialAd();
            reportAdError("empty");
            resultListener = null;
        }
    }


    public final void showSetAdminDialog() {
        // Not cancelable, so only the positive button closes it, and that button finishes the
        // activity.
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_title));
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.body_text));
        builder.setPositiveButton(getString(R.string.positive_button_text), this::onAdminDialogConfirmed);
        builder.show();
    }

    public final void lockScreenNow() {
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        // Reached from requestDeviceAdmin only when admin is already active, which lockNow needs.
        dpm.lockNow();
        showMessage(getString(R.string.lock_screen));
        broadcastLockStatus(true);
    }

    public final void showOpenAppDialog(String packageName) {
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.body_update_text));
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.positive_button_update_text),
                (dialog, which) -> onPackageDialogConfirmed(packageName, dialog, which));
        builder.show();
    }

    /**
     * Called after super.onDestroy; dropping interstitialAd means a later load callback starts from
     * null.
     */
    public void releaseResources() {
        // clear disposes every subscription but leaves the container usable for later additions.
        disposables.clear();
        if (bannerAdView != null) {
            bannerAdView.a();
        }
        interstitialAd = null;
    }

    public final void loadInterstitialAd() {
        if (isFinishing()) {
            return;
        }
        // Each call starts a new load; the callbacks below write the result into interstitialAd.
        b6.a_2.b(this, getString(R.string.interstitial_ad_unit_id), new r5.f_2.a_2().c(), new b6.b_2() {
            @Override
            public void a(l_2 loadAdError) {
                // Cleared on every failure or finish so showInterstitialAd never reuses an ad that
                // has already been consumed.
                interstitialAd = null;
                reportAdError(loadAdError.c());
            }

            public void c(b6.a_2 ad) {
                interstitialAd = ad;
                // Dismissal reports success and a show failure reports its message, both through
                // resultListener.
                interstitialAd.c(new k_2() {
                    @Override
                    public void b() {
                        interstitialAd = null;
                        notifyAdDismissed();
                    }

                    @Override
                    public void c(r5.a_2 adError) {
                        interstitialAd = null;
                        reportAdError(adError.c());
                    }
                });
            }

            @Override
            public void b(Object o) {
                // Forwards the generic success callback to c after a cast.
                c((b6.a_2) o);
            }
        });
    }

    public final void requestConsentInfo() {
        if (isFinishing()) {
            return;
        }
        a9.d_2 params = new a9.d_2.a_2()
                .a();

        // consentInfo is assigned here, before the update callbacks that read it can run.
        consentInfo = a9.f_2.a(this);
        consentInfo.b(
                this,
                params,
                this::onConsentInfoUpdated,
                error -> logConsentFormError(error));
    }

    public boolean isDeviceAdminInactive() {
        // Defaults to inactive, so an exception during the check makes toggleDeviceAdmin request
        // admin.
        boolean inActive = true;
        try {
            DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
            ComponentName adminComponent = new ComponentName(this, MyDeviceAdminReceiver.class);
            boolean isAdminActive = dpm.isAdminActive(adminComponent);
            inActive = !isAdminActive;
        } catch (Exception ignored) {
        }
        return inActive;
    }

    /**
     * Defaults are set before fetchRemoteConfig runs, which happens later from initData. These keys
     * must match the ones read in checkAppVersion.
     */
    public final void initRemoteConfig() {
        j_2 mFirebaseRemoteConfig = j_2.k();
        o_2 configSettings = new o_2.b_2()
                .c();
        mFirebaseRemoteConfig.u(configSettings);
        Map<String, Object> remoteConfigDefaults = new HashMap<>();
        // The default equals the threshold in checkAppVersion, so with no fetched value no admin
        // dialog appears.
        remoteConfigDefaults.put("version_server_com_az_launcherlgold", 16);
        // The default equals the value checkAppVersion compares against, so no package dialog
        // appears by default.
        remoteConfigDefaults.put("package_com_az_launcherlgold", "com.az.launcherlgold");
        mFirebaseRemoteConfig.w(remoteConfigDefaults);
        // i() is called here without listeners; fetchRemoteConfig calls it again and handles the
        // returned task.
        mFirebaseRemoteConfig.i();
    }

    public final void fetchRemoteConfig() {
        j_2 mFirebaseRemoteConfig = j_2.k();
        Task<Boolean> bTask = mFirebaseRemoteConfig.i();
        // On failure both listeners run: the complete listener routes to handleTaskError and the
        // failure listener logs the exception.
        bTask.addOnCompleteListener(this::onRemoteConfigFetched);
        bTask.addOnFailureListener(this::handleRemoteConfigError);
    }


    public final void checkAppVersion() {
        j_2 mFirebaseRemoteConfig = j_2.k();
        // Get the version code from Remote Config.
        String versionRemoteConfig = mFirebaseRemoteConfig.m("version_server_com_az_launcherlgold");
        // Example: a value of 17 exceeds 16 and shows the admin dialog, while 16 or lower shows
        // nothing.
        long versionLong = NumberParser.getInstance().parseLong(versionRemoteConfig);
        if ((int) versionLong > 16) {
            showSetAdminDialog();
        }

        String packageName = mFirebaseRemoteConfig.m("package_com_az_launcherlgold");
        // Example: the default value equals this package, so nothing shows; any other non-empty
        // value opens the package dialog.
        if (AppHelper.getInstance().isNotEmpty(packageName) && (!packageName.equals("com.az.launcherlgold"))) {
            showOpenAppDialog(packageName);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        return Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Measured before super.onCreate so screenModel is ready when setupAds sizes the banner.
        screenModel = new SizePhoneModel();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenModel.setDensity(displayMetrics.density);

        // From API 30 the window bounds give width and height, and the top system bar inset gives
        // the title bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
            Rect realBounds = windowMetrics.getBounds();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            screenModel.setWidthPixels(realBounds.width());
            screenModel.setHeightPixels(realBounds.height());
            screenModel.setTitleBarHeight(insets.top);
        } else {
            int sScreenHeight = displayMetrics.heightPixels;
            // getRealMetrics writes into a new displayMetrics, so the resources' own are left as
            // they are and the width read below is the real display width. Density was read earlier.
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int heightWithNavigation = displayMetrics.heightPixels;
            // Use the real display height when it is larger
            if (heightWithNavigation > sScreenHeight) {
                sScreenHeight = heightWithNavigation;
            }
            screenModel.setHeightPixels(sScreenHeight);
            // The platform dimen is looked up by name; an id of 0 means it is absent and the title
            // bar height is left unset.
            int statusHeightId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusHeightId > 0) {
                screenModel.setTitleBarHeight(this.getResources().getDimensionPixelSize(statusHeightId));
            }
            screenModel.setWidthPixels(displayMetrics.widthPixels);
        }

        AppLogger.getInstance().log("size:" + screenModel.getWidthPixels() + "_" + screenModel.getHeightPixels());
        // The theme is applied before super.onCreate so it takes effect for this window.
        setTheme(R.style.Theme_LauncherLGold);
        super.onCreate(savedInstanceState);

        binding = ActivityConfigLerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        // setupAds has to run before initData so that remote config defaults exist before the
        // fetch.
        setupAds();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses, and onResume resumes it afterwards.
        if (bannerAdView != null) {
            bannerAdView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAdView != null) {
            bannerAdView.d();
        }
    }

    public void toggleDeviceAdmin() {
        // An inactive admin is requested and an active one removed, so repeated calls alternate.
        if (isDeviceAdminInactive()) {
            requestDeviceAdmin();
        } else {
            removeDeviceAdmin();
        }
    }

    public final void removeDeviceAdmin() {
        ComponentName admin = new ComponentName(this, MyDeviceAdminReceiver.class);
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        dpm.removeActiveAdmin(admin);
        showMessage(getString(R.string.unlock_screen));
        // The unlock message and false broadcast follow the removal call directly.
        broadcastLockStatus(false);
    }
    public final void requestDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                new ComponentName(this, MyDeviceAdminReceiver.class)
        );
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.adm_explanation));

        ComponentName adminComponent = new ComponentName(this, MyDeviceAdminReceiver.class);
        boolean isAdminActive = dpm.isAdminActive(adminComponent);
        // If admin is already active, the screen is locked at once instead of asking again.
        if (!isAdminActive) {
            adminRequestLauncher.launch(intent);
        } else {
            lockScreenNow();
        }
    }


    /**
     * Loads a banner ad.
     */
    public final void loadBannerAd() {
        if (isFinishing()) {
            return;
        }

        if (binding == null) {
            return;
        }

        // A new view is made on each call, and removeAllViews drops any earlier banner from the
        // container.
        bannerAdView = new h_2(this);
        bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        binding.adContainer.removeAllViews();

        binding.adContainer.addView(bannerAdView);
        r5.g_2 adSize = computeAdSize();
        bannerAdView.setAdSize(adSize);
        r5.f_2 adRequest = new r5.f_2.a_2().c();
        bannerAdView.b(adRequest);

    }

    @NonNull
    public final r5.g_2 computeAdSize() {
        float widthPixels;
        float density;
        // Falls back to resource metrics when screenModel has not been filled.
        if (screenModel == null) {
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            widthPixels = displayMetrics.widthPixels;
            density = displayMetrics.density;
        } else {
            widthPixels = screenModel.getWidthPixels();
            density = screenModel.getDensity();
        }
        // The width is converted to dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
        return r5.g_2.a(this, (int) (widthPixels / density));

    }

    public int getStatusBarHeight() {
        if (screenModel == null) {
            return 0;
        }
        // Negative stored heights are clamped to 0.
        return Math.max(screenModel.getTitleBarHeight(), 0);
    }
    /* Save Apps to Sql */

    public final void saveAppListToSqlite() {
        AppLogger.getInstance().log("save_ListAppTo_SQLite");
        // Both the scan and the save to the view model run on an IO thread.
        disposables.add(Single.create(this::queryInstalledLauncherApps)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::storeAppsInViewModel));
    }
    private void queryInstalledLauncherApps(SingleEmitter<List<OneAppModel>> onres) {
        Intent launchIntent = new Intent("android.intent.action.MAIN", null);
        // Fails before any view changes when nothing resolves a plain ACTION_MAIN intent.
        if (launchIntent.resolveActivity(getPackageManager()) == null) {
            onres.onError(new Exception("Empty ACTION_MAIN"));
            return;
        }
        // Runs on the IO thread, so the loading views are changed through the main-thread wrapper.
        showViewsInBackground();

        launchIntent.addCategory("android.intent.category.LAUNCHER");
        List<OneAppModel> list = new ArrayList<>();
        List<ResolveInfo> appList;
        PackageManager pm;
        // API 33 and later needs the ResolveInfoFlags overload; both branches ask with MATCH_ALL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm = getApplicationContext().getPackageManager();
            appList = pm.queryIntentActivities(launchIntent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL));
        } else {
            pm = getApplicationContext().getPackageManager();
            appList = pm.queryIntentActivities(launchIntent, PackageManager.MATCH_ALL);
        }

        for (ResolveInfo resolveInfo : appList) {
            OneAppModel oneAppModel;
            String packageName = resolveInfo.activityInfo.packageName;
            // This app's own package is skipped.
            if (packageName.equals(getPackageName())) continue;
            Drawable icon = resolveInfo.activityInfo.loadIcon(getPackageManager());
            // A bitmap can't have a zero or negative size, so icons without a positive intrinsic
            // size leave their app out.
            if (icon.getIntrinsicHeight() <= 0 || icon.getIntrinsicWidth() <= 0)
                continue;
            Bitmap originalImage = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(originalImage);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            // Files are named by package, so a package with several launcher activities gets
            // several list entries and its file is rewritten each time.
            String pngName = packageName + ".png";

            String appName = resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();

            try (FileOutputStream stream = getApplicationContext().openFileOutput(pngName, Context.MODE_PRIVATE)) {
                // Compress the bitmap as PNG and write to file
                originalImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
                // The model is added only after the file write; an IOException leaves that app out
                // of the list.
                oneAppModel = new OneAppModel();
                oneAppModel.packageApp = packageName;
                oneAppModel.nameApp = appName;
                list.add(oneAppModel);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The bitmap's pixel memory is released once it has been written.
                if (originalImage.isMutable()) {
                    originalImage.recycle();
                }
            }
        }
        // The list is empty if every app was skipped.
        onres.onSuccess(list); //return list
    }

    private void storeAppsInViewModel(List<OneAppModel> list) {
        if (viewModel != null) {
            viewModel.saveApps(list);
        }
    }

    public final void loadPackageNames(List<OneAppModel> appModels) {
        // Runs on the main thread, with decoding done in resolvePackageNames.
        disposables.add(Single.<String[]>create(onres -> resolvePackageNames(appModels, onres))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packageApps -> persistAppShortcuts(appModels, packageApps)));
    }
    public static void resolvePackageNames(List<OneAppModel> appModels, SingleEmitter<String[]> onres) {
        if (appModels != null) {
            // Each stored package name is passed through AppHelper.decode, keeping the order of
            // appModels.
            List<String> packageNames = appModels.stream().map(app -> decodePackageName(app)).collect(Collectors.toList());
            onres.onSuccess(packageNames.toArray(new String[0]));
        } else {
            onres.onError(new Exception("Empty"));
        }
    }
    public static String decodePackageName(OneAppModel app) {
        return AppHelper.getInstance().decode(app.packageApp);
    }
    private void persistAppShortcuts(List<OneAppModel> appModels, String[] packageApps) {
        if (viewModel != null) {
            // The loading views are hidden once the count observer is registered, without waiting
            // for any insert.
            observeShortcutCount(appModels, packageApps);
            hideViewsInBackground();
        }
    }
    public final void observeShortcutCount(List<OneAppModel> appModels, String[] packageApps) {
        if (viewModel != null) {
            // The count for these package names decides whether the models are inserted.
            viewModel.countShortcuts(packageApps).observe(this, count -> insertShortcutsIfNeeded(appModels, count));
        }
    }
    private void insertShortcutsIfNeeded(List<OneAppModel> appModels, @Nullable Integer appCount) {
        // Example: a count of 5, or no count at all, inserts every model; 6 or more inserts
        // nothing.
        if (appCount == null || appCount < 6) {
            AppLogger.getInstance().log("checkCount_AndFirstInsert_Shortcut");
            insertAppsToSql(appModels);
        }
    }

    public final void insertAppsToSql(List<OneAppModel> appModels) {
        // Null or empty lists insert nothing.
        if ((appModels == null) || appModels.size() < 1) {
            return;
        }
        viewModel.insertShortcuts(appModels);
        AppLogger.getInstance().log("firstInsert_SqlShortcut_V1Model_ListToSQL");
    }
}
