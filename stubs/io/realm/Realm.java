/* Stand-in for io.realm.Realm: a small object store, since Realm's native library does not run off a
   phone. The store keeps the very objects handed to it (no copies), so calling an object's setters
   inside a transaction is the write. Every handle shares the one store of the process. The store lasts
   in the file that the default configuration names, in the app's files directory: the process reads it
   when it first opens the store, and every commit writes the whole object list to it (Java
   serialization, so stored classes are Serializable). */
package io.realm;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class Realm {
    /* The shared store: stored objects in the order they were added, live results, and the writer. */
    static final List<Object> objects = new ArrayList<>();
    static final List<WeakReference<RealmResults<?>>> liveResults = new ArrayList<>();
    static Realm writer;
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    /** The file the objects in memory were read from; null until the store is first opened. */
    private static File loadedFile;

    private boolean closed;

    private Realm() {
    }

    /** Notes the app's files directory, where the store's file lies; the store is read on first open. */
    public static void init(Context context) {
        filesDir = context.getFilesDir();
        defaultConfiguration = new RealmConfiguration.Builder().build();
        loadedFile = null;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** A new handle on the shared store; the first one after init reads the store's file. */
    public static Realm getDefaultInstance() {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        if (loadedFile == null) {
            load(new File(filesDir, defaultConfiguration.name));
        }
        return new Realm();
    }

    @SuppressWarnings("unchecked")
    private static void load(File file) {
        objects.clear();
        liveResults.clear();
        writer = null;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                objects.addAll((List<Object>) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        loadedFile = file;
    }

    /** Writes every stored object to the store's file. */
    static void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(loadedFile))) {
            out.writeObject(new ArrayList<>(objects));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + loadedFile, e);
        }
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
        save();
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
