/* Stand-in for the analytics SDK's performance-metrics setting (obfuscated name "f_2"): an opaque constant; the analytics SDK is not served here. */
package e.c.a;

public final class f_2 {
    /** The performance-metrics setting the app passes to the builder. */
    public static final f_2 d = new f_2();

    private f_2() {
    }
}
