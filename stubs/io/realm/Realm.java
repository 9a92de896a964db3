/* Stand-in for io.realm.Realm: a small in-process object store, since Realm's native library does not
   run off a phone. The store keeps the very objects handed to it (no copies), so calling an object's
   setters inside a transaction is the write. Every handle shares the one store of the process. */
package io.realm;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    /* The shared store: stored objects in the order they were added, live results, and the writer. */
    static final List<Object> objects = new ArrayList<>();
    static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    static Realm writer;
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private boolean closed;

    private Realm() {
    }

    /** Starts a fresh, empty store for the process; the context is not used. */
    public static void init(Context context) {
        objects.clear();
        liveResults.clear();
        writer = null;
        initialized = true;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** A new handle on the shared store. */
    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return new Realm();
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (writer == this) {
            throw new IllegalStateException("This Realm instance is already in a transaction");
        }
        if (writer != null) {
            throw new IllegalStateException("Another Realm instance is already in a transaction");
        }
        writer = this;
    }

    /** Ends the transaction, then re-evaluates every live result and calls its listeners. */
    public void commitTransaction() {
        checkOpen();
        if (writer != this) {
            throw new IllegalStateException("This Realm instance is not in a transaction");
        }
        writer = null;
        for (WeakReference<RealmResults<?>> ref : new ArrayList<>(liveResults)) {
            RealmResults<?> results = ref.get();
            if (results == null || results.realm.closed) {
                liveResults.remove(ref);
            } else {
                results.refresh();
                results.notifyListeners();
            }
        }
    }

    /** Stores the instance itself (once) and returns it. */
    public <E> E copyToRealm(E object) {
        checkOpen();
        checkStoreInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm");
        }
        for (Object stored : objects) {
            if (stored == object) {
                return object;
            }
        }
        objects.add(object);
        return object;
    }

    public boolean isInTransaction() {
        return writer == this;
    }

    /** Closing a handle with an open transaction releases the write lock; its writes stay (no rollback). */
    public void close() {
        if (writer == this) {
            writer = null;
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    static void checkStoreInTransaction() {
        if (writer == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }
}
