// Stands in for the consent SDK's ConsentInformation (a9.c_2); consent is never required.
package a9;

import android.app.Activity;

/** Consent state: not required, no form. */
public final class c_2 {
    c_2() {
    }

    /** Receives a successful update. */
    public interface UpdateListener {
        void a();
    }

    /** Form available. */
    public boolean a() {
        return false;
    }

    /** Update: succeeds at once. */
    public void b(Activity activity, d_2 params, UpdateListener onSuccess, e_2.Listener onFailure) {
        // Ignores its arguments and succeeds at once, unlike the real asynchronous request.
        onSuccess.a();
    }

    /** Status: 1 not required (2 required, 3 obtained). */
    public int c() {
        return 1;
    }
}
