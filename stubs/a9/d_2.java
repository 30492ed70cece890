// Stands in for the consent SDK's ConsentRequestParameters (a9.d_2) and its builder (a9.d_2.a_2).
package a9;

/** Consent request parameters; they carry nothing. */
public final class d_2 {
    private d_2() {
    }

    /** Builder. */
    public static class a_2 {
        /** Build. */
        public d_2 a() {
            return new d_2();
        }
    }
}
