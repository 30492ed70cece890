/*
 * Each test opens settings fresh, clicks a row of the home fragment's list and checks what
 * followed. That can be a dialog found by its class-name tag, a stored preference, a toast, or the
 * next intent Robolectric recorded as started. Recorded starts are taken one at a time, so each
 * click is checked before the next, and toasts are read only after the main looper idles.
 * Package-manager and device-policy shadows supply the installed activities and the admin state,
 * and server values are configured before settings opens.
 */
package com.az.launcherlgold;

import static enums.ConfigItemType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.az.launcherlgold.activities.ConfigLerActivity;
import com.az.launcherlgold.activities.MainV3Activity;
import com.az.launcherlgold.fragments.*;
import com.az.launcherlgold.utils.MyDeviceAdminReceiver;
import com.google.android.material.switchmaterial.SwitchMaterial;
import enums.ConfigItemType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import preferences.BrandNamePreferences;
import u3.LayoutMode;

/** The settings screen: its rows, their dialogs and the actions they start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class SettingsScreenTest {
    /**
     * Application context used for resource lookups, preferences and system services.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * The admin component that lock requests and removals are checked against.
     */
    private final ComponentName admin = new ComponentName(ctx, MyDeviceAdminReceiver.class);

    @Before
    public void setUp() throws Exception {
        TestHost.setUp();
    }

    private static HomeFragment home(ConfigLerActivity a) {
        return (HomeFragment) TestHost.current(a);
    }

    /**
     * Clicks the row, then finds the dialog under its simple class name; the result is null if no
     * dialog was shown.
     */
    private static <T extends Fragment> T open(ConfigLerActivity a, ConfigItemType row, Class<T> dialog) {
        TestHost.clickRow(a, row);
        return dialog.cast(home(a).getChildFragmentManager().findFragmentByTag(dialog.getSimpleName()));
    }

    /**
     * Each call takes one recorded start, so two clicks need two calls in order; the assertion
     * names the failure when nothing started.
     */
    private static Intent next(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent;
    }

    /**
     * Idles first so a toast posted to the main looper is shown before the latest one is read.
     */
    private static String toast() {
        TestHost.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Finds the switch in the row at LOCK_THE_SCREEN's ordinal, which works because rows follow
     * enum order; the short idle lets a rebind after a broadcast or result finish.
     */
    private static SwitchMaterial lockSwitch(ConfigLerActivity a) {
        TestHost.idleFor(100);
        return home(a).binding.recyclerView.findViewHolderForAdapterPosition(LOCK_THE_SCREEN.ordinal())
                .itemView.findViewById(R.id.swt_lock);
    }

    /**
     * Looks up a string resource by name at run time; an unknown name yields id 0, and reading it
     * throws Resources.NotFoundException.
     */
    private CharSequence text(String name) {
        return ctx.getText(ctx.getResources().getIdentifier(name, "string", ctx.getPackageName()));
    }


    /** Job: the settings list shows ten rows in order, the lock row with a switch. */
    @Test
    public void listShowsTenRowsInOrder() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        // Keys follow enum order, and each one yields a _title and a _description resource.
        String[] names = {"preview_launcher", "brand_name", "shortcut_apps", "shortcut_position", "hide_apps",
            "wallpaper", "lock_screen", "notifications", "video_tutorial", "about_us"};
        assertEquals(10, home(a).binding.recyclerView.getAdapter().getItemCount());
        for (ConfigItemType type : ConfigItemType.values()) {
            View row = home(a).binding.recyclerView.findViewHolderForAdapterPosition(type.ordinal()).itemView;
            String name = names[type.ordinal()];
            assertEquals(text(name + "_title"), ((TextView) row.findViewById(R.id.name)).getText());
            assertEquals(text(name + "_description"), ((TextView) row.findViewById(R.id.description)).getText());
            // Only the lock row may contain a switch; every other row must lack one.
            assertEquals(type + " switch", type == LOCK_THE_SCREEN, row.findViewById(R.id.swt_lock) != null);
        }
        // No admin is active at the start, so the switch starts off.
        assertFalse(lockSwitch(a).isChecked());
    }

    /** Job: the brand name dialog starts with the app name, saves the trimmed input and shows it again. */
    @Test
    public void brandNameIsSavedTrimmedAndShownAgain() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        DialogCreateBrandNameFragment dialog = open(a, BRAND_NAME, DialogCreateBrandNameFragment.class);
        assertEquals(ctx.getString(R.string.app_name), dialog.binding.nameInput.getText().toString());
        // Spaces around the name are trimmed before saving, so "Home" is stored and later
        // prefilled.
        dialog.binding.nameInput.setText("  Home  ");
        dialog.binding.confirmButton.performClick();
        TestHost.idle();
        assertEquals("Home", BrandNamePreferences.getInstance(ctx).getBrandName());
        dialog = open(a, BRAND_NAME, DialogCreateBrandNameFragment.class);
        assertEquals("Home", dialog.binding.nameInput.getText().toString());
    }

    /** Rule: blank or empty brand names close the dialog and keep the old name. */
    @Test
    public void brandNameBlankOrEmptyKeepsOldName() throws Exception {
        BrandNamePreferences.getInstance(ctx).saveBrandName("Old");
        ConfigLerActivity a = TestHost.openSettings();
        // Whitespace-only and empty input both close the dialog without saving; the dialog is
        // reopened for each case.
        for (String input : new String[]{"   ", ""}) {
            DialogCreateBrandNameFragment dialog = open(a, BRAND_NAME, DialogCreateBrandNameFragment.class);
            dialog.binding.nameInput.setText(input);
            dialog.binding.confirmButton.performClick();
            TestHost.idle();
            assertFalse("dialog closed for '" + input + "'", dialog.isAdded());
            assertEquals("Old", BrandNamePreferences.getInstance(ctx).getBrandName());
        }
    }

    /** Job: the position dialog saves bottom or top and says so. */
    @Test
    public void positionDialogSavesBottomAndTop() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        BrandNamePreferences prefs = BrandNamePreferences.getInstance(ctx);
        // The second option saves bottom and the first saves top; the toast template takes the
        // matching word.
        open(a, POSITION_SHORTCUT_APPS, DialogPositionShortcutP1Fragment.class)
                .binding.secondOptionButton.performClick();
        assertEquals(LayoutMode.BOTTOM_VIEW, prefs.getShortcutPosition());
        assertEquals(ctx.getString(R.string.position_saved_template, "bottom"), toast());
        open(a, POSITION_SHORTCUT_APPS, DialogPositionShortcutP1Fragment.class)
                .binding.firstOptionButton.performClick();
        assertEquals(LayoutMode.TOP_VIEW, prefs.getShortcutPosition());
        assertEquals(ctx.getString(R.string.position_saved_template, "top"), toast());
    }

    /** Job: the wallpaper dialog turns the wallpaper on, says when no openable picker exists, else launches it. */
    @Test
    public void wallpaperDialogEnablesOrLaunchesPicker() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        // Button B only turns the wallpaper on; button A tries to launch a picker.
        open(a, WALLPAPER, DialogWallpaperFragment.class).binding.actionBButton.performClick();
        assertTrue(BrandNamePreferences.getInstance(ctx).isWallpaperEnabled());
        assertEquals(ctx.getString(R.string.wallpaper_enabled), toast());
        // With no activity for ACTION_SET_WALLPAPER, button A toasts and starts nothing.
        open(a, WALLPAPER, DialogWallpaperFragment.class).binding.actionAButton.performClick();
        assertEquals(ctx.getString(R.string.wallpaper_app_missing), toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // An activity that matches only ACTION_SET_WALLPAPER still counts as missing; the picker
        // below also declares the main action and the launcher category, and only then is it
        // started.
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        ComponentName hidden = new ComponentName("com.example.hiddenwalls", "com.example.hiddenwalls.Picker");
        pm.addActivityIfNotPresent(hidden);
        pm.addIntentFilterForActivity(hidden, new IntentFilter(Intent.ACTION_SET_WALLPAPER));
        // Each check uses a fresh settings activity, so its recorded starts hold only that click.
        a = TestHost.openSettings();
        // Clears earlier toasts, so the same missing-picker text has to be shown again.
        ShadowToast.reset();
        open(a, WALLPAPER, DialogWallpaperFragment.class).binding.actionAButton.performClick();
        assertEquals(ctx.getString(R.string.wallpaper_app_missing), toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ComponentName picker = new ComponentName("com.example.wallpapers", "com.example.wallpapers.Picker");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
        filter.addAction(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(picker);
        pm.addIntentFilterForActivity(picker, filter);
        a = TestHost.openSettings();
        open(a, WALLPAPER, DialogWallpaperFragment.class).binding.actionAButton.performClick();
        assertEquals(picker, next(a).getComponent());
    }

    /** Job: the lock row asks for device admin (switch on once accepted) or, when active, gives it up. */
    @Test
    public void lockRowTogglesDeviceAdmin() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        TestHost.clickRow(a, LOCK_THE_SCREEN);
        // The admin request goes through startActivityForResult and carries this app's admin
        // component.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        // A RESULT_OK reply counts as acceptance: the lock_screen toast appears and the switch
        // turns on.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(ctx.getString(R.string.lock_screen), toast());
        assertTrue(lockSwitch(a).isChecked());

        DevicePolicyManager dpm = ctx.getSystemService(DevicePolicyManager.class);
        // With the admin already active, the row removes it instead of asking again, and the
        // switch turns off.
        shadowOf(dpm).setActiveAdmin(admin);
        TestHost.clickRow(a, LOCK_THE_SCREEN);
        assertFalse(dpm.isAdminActive(admin));
        assertEquals(ctx.getString(R.string.unlock_screen), toast());
        assertFalse(lockSwitch(a).isChecked());
    }

    /** Rule: the lock-status broadcast sets the switch; other actions don't, a missing extra means off. */
    @Test
    public void lockStatusBroadcastTurnsSwitch() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        // Only this exact action is handled; the _OTHER send below leaves the switch unchanged.
        String action = "com.az.launcherlgoldACTION_STATUS_LOCK_SCREEN";
        ctx.sendBroadcast(new Intent(action).putExtra("EXTRA_STATUS_LOCK_SCREEN", true));
        assertTrue(lockSwitch(a).isChecked());
        ctx.sendBroadcast(new Intent(action + "_OTHER").putExtra("EXTRA_STATUS_LOCK_SCREEN", false));
        assertTrue(lockSwitch(a).isChecked());
        // With no extra present the status reads as false, so the switch turns off.
        ctx.sendBroadcast(new Intent(action));
        assertFalse(lockSwitch(a).isChecked());
    }

    /** Job: the notifications row opens listener access; the header button this app's notification settings. */
    @Test
    public void notificationActionsOpenSettings() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        TestHost.clickRow(a, NOTIFICATIONS);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next(a).getAction());
        // The header button opens the settings page selected by this app's package name.
        home(a).binding.actionButton.performClick();
        TestHost.idle();
        Intent intent = next(a);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals("com.az.launcherlgold", intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** Job: the three tutorial buttons open the server's video links. */
    @Test
    public void videoTutorialOpensServerLinks() throws Exception {
        // The three server keys map to buttons A, B and C in order; they are configured before
        // settings opens.
        TestHost.server("key_vd_un_lg_launcher=https://v.example/un", "key_vd_set_lg_launcher=https://v.example/set",
                "key_vd_cb_lg_launcher=https://v.example/cb");
        ConfigLerActivity a = TestHost.openSettings();
        open(a, VIDEO_TUTORIAL, DialogVideoTutorialFragment.class).binding.actionAButton.performClick();
        assertEquals(Uri.parse("https://v.example/un"), next(a).getData());
        open(a, VIDEO_TUTORIAL, DialogVideoTutorialFragment.class).binding.actionBButton.performClick();
        assertEquals(Uri.parse("https://v.example/set"), next(a).getData());
        open(a, VIDEO_TUTORIAL, DialogVideoTutorialFragment.class).binding.actionCButton.performClick();
        assertEquals(Uri.parse("https://v.example/cb"), next(a).getData());
    }

    /** Job: about rates in the store, shares the store link and mails the server's address with a screenshot. */
    @Test
    public void aboutRatesSharesAndMails() throws Exception {
        TestHost.server("email_v2=help@example.org");
        ConfigLerActivity a = TestHost.openSettings();
        open(a, ABOUT_US, DialogAboutFragment.class).binding.actionAButton.performClick();
        // Rating opens the store details URI for this package.
        assertEquals(Uri.parse("market://details?id=com.az.launcherlgold"), next(a).getData());

        open(a, ABOUT_US, DialogAboutFragment.class).binding.actionBButton.performClick();
        // Share and mail go through a chooser, so the real intent is the chooser's EXTRA_INTENT.
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String link = "https://play.google.com/store/apps/details?id=com.az.launcherlgold";
        assertEquals(ctx.getString(R.string.share_template, link), share.getStringExtra(Intent.EXTRA_TEXT));

        open(a, ABOUT_US, DialogAboutFragment.class).binding.actionCButton.performClick();
        Intent mail = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"help@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Launcher feedback (Android smartphone)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri shot = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The screenshot is a content URI under the app's file-provider authority, which is why
        // the mail intent carries a read grant.
        assertEquals("content://com.az.launcherlgold.fileprovider", shot.getScheme() + "://" + shot.getAuthority());
    }

    /** Job: after the interstitial fails, preview opens the launcher and the app rows open their screens. */
    @Test
    public void gatedItemsGoOnAfterAdFails() throws Exception {
        ConfigLerActivity a = TestHost.openSettings();
        TestHost.clickRow(a, SHORTCUT_APPS);
        assertTrue(TestHost.current(a) instanceof ShortcutAppsFragment);
        // Back returns to the home fragment so the next row can be clicked.
        a.getOnBackPressedDispatcher().onBackPressed();
        TestHost.idle();
        TestHost.clickRow(a, HIDE_APPS);
        assertTrue(TestHost.current(a) instanceof HideAppsFragment);
        a.getOnBackPressedDispatcher().onBackPressed();
        TestHost.idle();
        TestHost.clickRow(a, PREVIEW_LAUNCHER);
        assertEquals(MainV3Activity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
        TestHost.idleFor(100);
        // Even after extra idle time only one launcher start may be recorded, and no error toast
        // may be shown.
        assertNull("went on twice", shadowOf(a).getNextStartedActivity());
        assertEquals("no error toast", 0, ShadowToast.shownToastCount());
    }
}
