// Stands in for the ads SDK's AdError (r5.a_2).
package r5;

/** An ad error with a message. */
public class a_2 {
    /**
     * The real AdError also carries a code and domain.
     */
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** Message. */
    public String c() {
        return message;
    }
}
