/*
 * Launches system screens and chooser dialogs from the Activity passed in. It can open
 * notification-listener access, this app's notification settings, a plain-text share, or a mail
 * with an optional attachment. The single shared instance holds no state, so each call depends
 * only on its arguments. Each method builds an Intent and passes it to the activity's
 * startActivity.
 */
package x3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;


/**
 * Opens notification settings and shares text or mail through other apps.
 */
public class AppActions {
    private static final AppActions INSTANCE = new AppActions();

    public static AppActions getInstance() {
        return INSTANCE;
    }

    public void openNotificationAccess(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    public void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The settings page is chosen by package name, so passing the calling activity's own
        // package opens this app's page.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    public void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /** Opens a mail to to, with the screenshot attached when there is one. */
    public void sendEmail(Activity activity, String body, String to, String subject, String screenshotUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // A null screenshotUri sends the mail without an attachment; a non-null string is parsed
        // into a Uri first.
        if (screenshotUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(screenshotUri));
        }
        // The read grant lets the receiving app open an attached content Uri; it is added even
        // when nothing is attached.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, subject));
    }
}
