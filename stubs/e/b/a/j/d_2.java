/* Stand-in for the PIN lock-screen library's result holder (obfuscated as e.b.a.j.d_2); no registry serves the library. */
package e.b.a.j;

/** A value, or the error that kept it from being produced. */
public class d_2<T> {
    private final T value;
    private final Throwable error;

    public d_2(T value) {
        this(value, null);
    }

    public d_2(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    /** The value (may be null when there is an error). */
    public T b() { return value; }

    /** The error, or null when there is none. */
    public Throwable a() { return error; }
}
