/* Stand-in for the rich-text editor library's range pair (obfuscated name "b"): holds a span's start and end so the editor can re-apply trimmed styles. */
package f.a.a.a;

public class b {
    private final int start;
    private final int end;

    public b(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /** The end of the range. */
    public int a() {
        return end;
    }

    /** The start of the range. */
    public int b() {
        return start;
    }

    /** True when the range is non-empty (start before end). */
    public boolean c() {
        return start < end;
    }
}
