package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache which holds strong references to limited number of objects. When cached object is accessed it is moved to the
 * head of queue. When cache size exceeds limit then least recently used object are deleted from cache.
 * <p>
 * <b>NOTE:</b> This cache uses only strong references for stored Objects.
 */
public class LruMemoryCache {
    /**
     * The map is access-ordered (third argument true), so iteration starts at the least recently
     * used entry. ObjectIntPair.index holds each entry's stored size.
     */
    public final LinkedHashMap<Object, ObjectIntPair> map = new LinkedHashMap(100, 0.75f, true);
    public final long maxSize;
    /**
     * This is the sum of stored sizes. With the default sizeOf of 1, it equals the entry count.
     */
    public long size;

    /**
     * @param maxSize Maximum sum of the sizes of the Objects
     */
    public LruMemoryCache(long maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Returns Object for appropriate key from cache. If Object is not cached for appropriate key then {@code null} is
     * returned.
     */
    public final synchronized Object get(Object key) {
        // A get on an access-ordered map moves a hit to the most-recent end.
        Object obj = null;
        ObjectIntPair exist = this.map.get(key);
        if (exist != null) {
            obj = exist.value;
        }
        return obj;
    }

    /**
     * Subclasses can override this to weight entries. The size is read once per put and stored
     * with the entry.
     */
    public int sizeOf(Object value) {
        return 1;
    }

    /**
     * Adds Object for appropriate key to cache. If cache maximum size is exceeded then least recently used Objects are
     * deleted from cache.
     *
     * @return the previous Object for the key, or {@code null}
     */
    public final synchronized Object put(Object key, Object value) {
        int valueSize = sizeOf(value);
        // A value whose size is at least maxSize is never stored, e.g. maxSize 1 with default
        // sizes. Any existing entry for the key stays in place.
        if (valueSize >= this.maxSize) {
            entryRemoved(key, value);
            return null;
        }

        if (value != null) {
            this.size += valueSize;
        }
        Object previous = null;
        ObjectIntPair exist = this.map.put(key, value == null ? null : new ObjectIntPair(value, valueSize));
        if (exist != null) {
            // The replaced entry's size is subtracted. entryRemoved is called only when the old
            // value does not equal the new one.
            this.size -= exist.index;
            if (!exist.value.equals(value)) {
                entryRemoved(key, exist.value);
            }
            previous = exist.value;
        }
        // Evicts least recently used entries until size is at most maxSize.
        trimToSize(this.maxSize);
        return previous;
    }

    /**
     * Hook that is called on eviction, on replacement with an unequal value and for rejected
     * oversized values.
     */
    public void entryRemoved(Object key, Object elementWeapon) {
    }

    /**
     * If size of cache elements greater then maxSize then least recently used elements are removed from cache
     */
    public final synchronized void trimToSize(long maxSize) {
        while (this.size > maxSize) {
            Iterator<Map.Entry<Object, ObjectIntPair>> iterator = this.map.entrySet().iterator();
            Map.Entry<Object, ObjectIntPair> toRemove = iterator.next();
            ObjectIntPair pair = toRemove.getValue();
            this.size -= pair.index;
            Object key = toRemove.getKey();
            iterator.remove();
            entryRemoved(key, pair.value);
        }
    }
}
