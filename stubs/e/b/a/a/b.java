/* Stand-in for the PIN lock-screen library's configuration builder (obfuscated as e.b.a.a.b); no registry serves the library. */
package e.b.a.a;

import android.content.Context;

/** Collects the lock-screen settings; {@link #m()} turns them into an {@link a}. */
public class b {
    private String title = "";
    private int codeLength = 4;
    private String leftButtonText = "";
    private boolean fingerprintEnabled = false;
    private String validationTitle = "";
    private boolean useValidation = false;
    private int mode = a.MODE_UNLOCK;

    /** The context is accepted for the callers' sake; the stand-in needs none of it. */
    public b(Context context) {
    }

    /** Title shown above the dots. */
    public b s(String title) { this.title = title; return this; }

    /** Number of digits in a code (values below 1 are treated as 1). */
    public b n(int codeLength) { this.codeLength = Math.max(1, codeLength); return this; }

    /** Text of the button left of "0" (unlock mode only). */
    public b o(String leftButtonText) { this.leftButtonText = leftButtonText; return this; }

    /** Fingerprint switch; stored but unused, the stand-in has no fingerprint support. */
    public b q(boolean fingerprintEnabled) { this.fingerprintEnabled = fingerprintEnabled; return this; }

    /** Title shown while the code is entered a second time in create mode. */
    public b r(String validationTitle) { this.validationTitle = validationTitle; return this; }

    /** In create mode, whether the code must be entered twice. */
    public b t(boolean useValidation) { this.useValidation = useValidation; return this; }

    /** 0 = create a code, 1 = unlock. */
    public b p(int mode) { this.mode = mode; return this; }

    /** Builds the configuration from the values set so far. */
    public a m() {
        return new a(title, codeLength, leftButtonText, fingerprintEnabled,
                validationTitle, useValidation, mode);
    }
}
