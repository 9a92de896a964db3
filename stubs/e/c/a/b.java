/* Stand-in for the analytics SDK's setup class (obfuscated name "b"): the builder only remembers that it was started and sends nothing; the analytics SDK is not served here. */
package e.c.a;

import android.content.Context;

public class b {
    private static boolean started;

    /** True once a builder's a(Context, String) has been called. */
    public static boolean isStarted() {
        return started;
    }

    public static class a {
        private boolean d;
        private boolean b;
        private boolean c;
        private int e;
        private f_2 f;

        public a() {
        }

        public a d(boolean value) {
            this.d = value;
            return this;
        }

        public a b(boolean value) {
            this.b = value;
            return this;
        }

        public a c(boolean value) {
            this.c = value;
            return this;
        }

        public a e(int value) {
            this.e = value;
            return this;
        }

        public a f(f_2 value) {
            this.f = value;
            return this;
        }

        /** Would start the analytics session; here it only records that it was asked. */
        public void a(Context context, String apiKey) {
            started = true;
        }
    }
}
