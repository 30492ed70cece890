// Stands in for the consent SDK's ConsentForm (a9.b_2); never handed out.
package a9;

import android.app.Activity;

/** A consent form. */
public interface b_2 {
    /** Show; the listener is told when it is dismissed. */
    void a(Activity activity, e_2.Listener onDismissed);
}
