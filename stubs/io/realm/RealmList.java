/* Stand-in for io.realm.RealmList: a plain ArrayList, used for list fields of model objects. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... items) {
        if (items != null) {
            for (E item : items) {
                add(item);
            }
        }
    }
}
