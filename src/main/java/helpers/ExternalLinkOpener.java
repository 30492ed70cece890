/*
 * Singleton that starts activities for market pages, view-intent urls and app launches.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages, web links and other apps.
 */
public class ExternalLinkOpener {
    private static final ExternalLinkOpener INSTANCE = new ExternalLinkOpener();

    public static ExternalLinkOpener getInstance() {
        return INSTANCE;
    }

    /** Opens this app's store page. */
    public void openStorePage(Activity activity) {
        openPackagePage(activity, activity.getPackageName());
    }

    public void openPackagePage(Activity activity, String pkg) {
        openUrl("market://details?id=" + pkg, activity);
    }

    public void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void openApp(Activity activity, String pkg) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
        // A package with no launch intent, including one that is not installed, is ignored without
        // notice.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
