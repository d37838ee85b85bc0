// Part of the in-memory realtime database replacement: one database's tree, its clock and its
// value listeners. Changes apply at once; listeners hear of them on the main looper.
package N4;

import android.os.Handler;
import android.os.Looper;

import java.time.Clock;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import I4.a_2;
import I4.f_2;
import V4.c_2;
import V4.q_2;
import V4.s_2;

public class m_2 {
    public Clock b = Clock.systemUTC();
    public final s_2 root = new s_2();
    private final List<E_2> registrations = new CopyOnWriteArrayList<>();
    private final Handler mainLooper = new Handler(Looper.getMainLooper());

    /** Runs a database operation. */
    public void k(Runnable operation) {
        // Runs the operation at once on the caller's thread, where the real database queues it on
        // its own run loop, so a change is already in the tree on the next line of a test.
        operation.run();
    }

    /** The node at the path, or null. */
    public s_2 node(h path) {
        s_2 node = root;
        for (String key : path.keys) {
            node = node.children.get(key);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    public void set(h path, Object value) {
        apply(path, value);
        prune(root);
        changed(path);
    }

    /** Sets each child of the path, keeping the others, as one change. */
    public void update(h path, Map<String, Object> children) {
        for (Map.Entry<String, Object> child : children.entrySet()) {
            apply(path.d(c_2.b(child.getKey())), child.getValue());
        }
        prune(root);
        changed(path);
    }

    private void apply(h path, Object value) {
        s_2 parent = root;
        for (String key : path.keys.subList(0, Math.max(0, path.keys.size() - 1))) {
            parent = parent.children.computeIfAbsent(key, k -> new s_2());
            parent.value = null;
        }
        s_2 node = toNode(value);
        if (path.isEmpty()) {
            root.children.clear();
            root.children.putAll(node.children);
        } else if (node.isEmpty()) {
            parent.children.remove(path.keys.get(path.keys.size() - 1));
        } else {
            parent.children.put(path.keys.get(path.keys.size() - 1), node);
        }
    }

    public void setPriority(h path, Object priority) {
        s_2 node = node(path);
        if (node != null) {
            node.priority = priority;
            changed(path);
        }
    }

    public void register(E_2 registration) {
        registrations.add(registration);
        fire(registration);
    }

    public void unregister(I4.o_2 listener) {
        registrations.removeIf(registration -> registration.b == listener);
    }

    private void changed(h path) {
        for (E_2 registration : registrations) {
            if (registration.c.a.related(path)) {
                fire(registration);
            }
        }
    }

    private void fire(E_2 registration) {
        mainLooper.post(() -> {
            if (registrations.contains(registration)) {
                registration.b.onDataChange(snapshot(registration.c));
            }
        });
    }

    private a_2 snapshot(S4.h spec) {
        s_2 node = node(spec.a);
        if (node == null) {
            node = new s_2();
        }
        List<q_2> ordered = V4.m_2.byKey(node);
        String orderBy = spec.b.orderBy;
        if (orderBy != null) {
            // The sort is stable, so children with equal values stay in key order.
            ordered.sort((x, y) -> compareValues(childValue(x, orderBy), childValue(y, orderBy)));
        }
        if (spec.b.d() && ordered.size() > spec.b.a) {
            ordered = spec.b.b == 2 ? ordered.subList(ordered.size() - spec.b.a, ordered.size())
                    : ordered.subList(0, spec.b.a);
            s_2 limited = new s_2();
            for (q_2 child : ordered) {
                limited.children.put(child.a.a, child.b);
            }
            node = limited;
        }
        return new a_2(new V4.m_2(node, ordered), new f_2(this, spec.a));
    }

    private static Object childValue(q_2 child, String key) {
        s_2 node = child.b.children.get(key);
        return node == null ? null : node.value;
    }

    /** Missing values first, then booleans, numbers and strings, each in their own order. */
    private static int compareValues(Object x, Object y) {
        // A child that holds children has no value here, so it sorts with the missing values
        // first, where the real service sorts objects after strings.
        int byKind = Integer.compare(kind(x), kind(y));
        if (byKind != 0 || x == null) {
            return byKind;
        }
        if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof Boolean) {
            return Boolean.compare((Boolean) x, (Boolean) y);
        }
        return x.toString().compareTo(y.toString());
    }

    private static int kind(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : 3;
    }

    private s_2 toNode(Object value) {
        s_2 node = new s_2();
        if (value instanceof Map && I4.m_2.a.equals(value)) {
            // The server timestamp becomes the current millis of clock b, which a test may
            // replace, where the real service writes its own time.
            node.value = b.millis();
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                s_2 childNode = toNode(child.getValue());
                if (!childNode.isEmpty()) {
                    node.children.put(String.valueOf(child.getKey()), childNode);
                }
            }
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            node.value = ((Number) value).longValue();
        } else if (value instanceof Float) {
            node.value = ((Float) value).doubleValue();
        } else {
            node.value = value;
        }
        return node;
    }

    private static void prune(s_2 node) {
        node.children.values().forEach(m_2::prune);
        node.children.values().removeIf(s_2::isEmpty);
    }
}
