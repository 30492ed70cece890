// Stands in for the ads SDK's LoadAdError (r5.l_2).
package r5;

/** Error of an ad load. */
public class l_2 extends a_2 {
    /**
     * Message only, with no error code.
     */
    public l_2(String message) {
        super(message);
    }
}
