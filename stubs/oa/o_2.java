// Stands in for Firebase Remote Config's FirebaseRemoteConfigSettings (oa.o_2) and its builder (oa.o_2.b_2).
package oa;

/** Remote config settings; they carry nothing (the server file is named by a system property). */
public final class o_2 {
    private o_2() {
    }

    /** Builder. */
    public static class b_2 {
        /** Build. */
        public o_2 c() {
            return new o_2();
        }
    }
}
