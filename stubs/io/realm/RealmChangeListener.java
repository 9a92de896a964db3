/* Stand-in for io.realm.RealmChangeListener: called with live results after each commit to the store. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
