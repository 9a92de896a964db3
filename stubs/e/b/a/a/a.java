/* Stand-in for the PIN lock-screen library's configuration object (obfuscated as e.b.a.a.a); no registry serves the library. */
package e.b.a.a;

/** The values gathered by the builder {@link b}; read by the lock-screen fragment. */
public class a {
    /** Mode value: ask for a new code. */
    public static final int MODE_CREATE = 0;
    /** Mode value: ask for the stored code. */
    public static final int MODE_UNLOCK = 1;

    private final String title;
    private final int codeLength;
    private final String leftButtonText;
    private final boolean fingerprintEnabled;
    private final String validationTitle;
    private final boolean useValidation;
    private final int mode;

    a(String title, int codeLength, String leftButtonText, boolean fingerprintEnabled,
      String validationTitle, boolean useValidation, int mode) {
        this.title = title;
        this.codeLength = codeLength;
        this.leftButtonText = leftButtonText;
        this.fingerprintEnabled = fingerprintEnabled;
        this.validationTitle = validationTitle;
        this.useValidation = useValidation;
        this.mode = mode;
    }

    public String getTitle() { return title; }
    public int getCodeLength() { return codeLength; }
    public String getLeftButtonText() { return leftButtonText; }
    /** Kept only because callers set it; this stand-in has no fingerprint support. */
    public boolean isFingerprintEnabled() { return fingerprintEnabled; }
    public String getValidationTitle() { return validationTitle; }
    public boolean isUseValidation() { return useValidation; }
    public int getMode() { return mode; }
}
