// Stands in for the ads SDK's AdRequest (r5.f_2) and its builder (r5.f_2.a_2).
package r5;

/** An ad request; it carries nothing. */
public final class f_2 {
    private f_2() {
    }

    /** Builder. */
    public static class a_2 {
        /** Build. */
        public f_2 c() {
            return new f_2();
        }
    }
}
