/* Stand-in for the PIN lock-screen library's view model (obfuscated as e.b.a.k.a); no registry serves the library. */
package e.b.a.k;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Answers whether a PIN code has been created.
 *
 * The view model gets no Context, so the "code exists" state is a process-wide static flag kept
 * here, set by the lock-screen fragment (e.b.a.i.d_2) when a code is created or when it is handed
 * a non-empty stored code. This state does not outlive the process: after a restart it is false
 * until the fragment sets it again.
 */
public class a extends ViewModel {
    private static volatile boolean codeExists = false;

    private final MutableLiveData<e.b.a.j.d_2<Boolean>> result = new MutableLiveData<>();

    public a() {
    }

    /** Records whether a code exists (process-wide, in memory only). */
    public static void setCodeExists(boolean exists) { codeExists = exists; }

    /** Whether a code has been created or handed in during this process. */
    public static boolean hasCode() { return codeExists; }

    /** A LiveData holding a result whose b() tells whether a code exists. */
    public LiveData<e.b.a.j.d_2<Boolean>> g() {
        e.b.a.j.d_2<Boolean> current = new e.b.a.j.d_2<>(codeExists);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.setValue(current);
        } else {
            result.postValue(current);
        }
        return result;
    }
}
