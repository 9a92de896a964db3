/* Stand-in for io.realm.RealmResults: the live result of a query, re-evaluated after every commit to
   the stand-in store, with change listeners called synchronously after that. */
package io.realm;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class RealmResults<E> extends AbstractList<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private List<E> items;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.items = query.evaluate();
        Realm.liveResults.add(new WeakReference<>(this));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    /** Removes every object of these results from the store and its file; needs an open transaction. */
    public boolean deleteAllFromRealm() {
        realm.checkOpen();
        Realm.checkStoreInTransaction();
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(items);
        boolean removed = Realm.objects.removeIf(doomed::contains);
        items = new ArrayList<>();
        Realm.save();
        return removed;
    }

    void refresh() {
        items = query.evaluate();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
