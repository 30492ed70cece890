// Stands in for the consent SDK's FormError (a9.e_2).
package a9;

/** A consent error with a message. */
public final class e_2 {
    private final String message;

    public e_2(String message) {
        this.message = message;
    }

    /** Receives an error (or the end of a form). */
    public interface Listener {
        void a(e_2 error);
    }

    /** Message. */
    public String a() {
        return message;
    }
}
