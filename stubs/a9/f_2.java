// Stands in for the consent SDK's UserMessagingPlatform (a9.f_2); consent is never required.
package a9;

import android.content.Context;

/** Entry point of the consent stand-in. */
public final class f_2 {
    private f_2() {
    }

    /** Receives a loaded consent form. */
    public interface FormListener {
        void a(b_2 form);
    }

    /** Consent information. */
    public static c_2 a(Context context) {
        return new c_2();
    }

    /** Load form: no form is available, so the failure listener is told at once. */
    public static void b(Context context, FormListener onLoaded, e_2.Listener onFailure) {
        // Always fails, where the real loader can deliver a form.
        onFailure.a(new e_2("No consent form available"));
    }
}
