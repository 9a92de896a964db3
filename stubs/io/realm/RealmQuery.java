/* Stand-in for io.realm.RealmQuery: filters and sorts the stand-in store's objects of one class,
   reading their fields by reflection. Conditions are AND-ed; or() starts an OR alternative, and AND
   binds tighter than OR, so a.b.or().c means (a AND b) OR c. beginGroup/endGroup nest like brackets. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /* One frame per open group; a frame is a list of OR alternatives, each a list of AND-ed conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(newFrame());
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        Field f = field(field);
        return add(o -> sameValue(read(f, o), value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        Field f = field(field);
        return add(o -> Objects.equals(read(f, o), value));
    }

    public RealmQuery<E> equalTo(String field, String value) {
        Field f = field(field);
        return add(o -> Objects.equals(read(f, o), value));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        Field f = field(field);
        return add(o -> !sameValue(read(f, o), value));
    }

    /** Substring match; a null field value (or a null substring) never matches. */
    public RealmQuery<E> contains(String field, String value, Case casing) {
        Field f = field(field);
        return add(o -> {
            Object v = read(f, o);
            if (!(v instanceof String) || value == null) {
                return false;
            }
            if (casing == Case.INSENSITIVE) {
                return ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            }
            return ((String) v).contains(value);
        });
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newFrame());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new IllegalStateException("endGroup() without a matching beginGroup()");
        }
        return add(combine(groups.pop()));
    }

    public RealmQuery<E> or() {
        List<List<Predicate<Object>>> frame = groups.peek();
        if (frame.get(frame.size() - 1).isEmpty()) {
            throw new IllegalStateException("or() needs a condition before it");
        }
        frame.add(new ArrayList<>());
        return this;
    }

    /** Each call adds a sort key after the earlier ones; nulls come first in either direction. */
    public RealmQuery<E> sort(String field, Sort sortOrder) {
        Field f = field(field);
        boolean descending = sortOrder == Sort.DESCENDING;
        Comparator<Object> key = (a, b) -> {
            Object va = read(f, a);
            Object vb = read(f, b);
            int c = compareValues(va, vb);
            return descending && va != null && vb != null ? -c : c;
        };
        order = order == null ? key : order.thenComparing(key);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this);
    }

    /** First match in stored order (or sort order if sorted); null if none. */
    public E findFirst() {
        realm.checkOpen();
        List<E> matches = evaluate();
        return matches.isEmpty() ? null : matches.get(0);
    }

    /** Largest value of a numeric field among the matches; null when nothing matches. */
    public Number max(String field) {
        realm.checkOpen();
        Field f = field(field);
        Number best = null;
        for (E item : evaluate()) {
            Object v = read(f, item);
            if (v instanceof Number && (best == null || compareValues(v, best) > 0)) {
                best = (Number) v;
            }
        }
        return best;
    }

    /** The matching objects of the store, in stored order, then sorted if sort keys were given. */
    List<E> evaluate() {
        if (groups.size() != 1) {
            throw new IllegalStateException("beginGroup() without a matching endGroup()");
        }
        Predicate<Object> condition = combine(groups.peek());
        List<E> matches = new ArrayList<>();
        for (Object o : Realm.objects) {
            if (o.getClass() == clazz && condition.test(o)) {
                matches.add(clazz.cast(o));
            }
        }
        if (order != null) {
            matches.sort(order);
        }
        return matches;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> frame = groups.peek();
        frame.get(frame.size() - 1).add(condition);
        return this;
    }

    private static List<List<Predicate<Object>>> newFrame() {
        List<List<Predicate<Object>>> frame = new ArrayList<>();
        frame.add(new ArrayList<>());
        return frame;
    }

    /* OR of the alternatives, each the AND of its conditions; an empty frame matches everything. */
    private static Predicate<Object> combine(List<List<Predicate<Object>>> frame) {
        return o -> {
            for (List<Predicate<Object>> alternative : frame) {
                if (alternative.stream().allMatch(p -> p.test(o))) {
                    return true;
                }
            }
            return false;
        };
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getName());
    }

    private static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean sameValue(Object fieldValue, Integer value) {
        if (fieldValue instanceof Number && value != null) {
            return ((Number) fieldValue).longValue() == value.longValue();
        }
        return Objects.equals(fieldValue, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number && a.getClass() != b.getClass()) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
