/*
 * Stand-in for AndroidX Core's Pools, which Maven Central does not serve: a fixed-size object
 * pool, and the same behind a lock.
 */
package androidx.core.util;

public final class Pools {

    public interface Pool<T> {
        /** An object from the pool, or null when it is empty. */
        T acquire();

        /** False when the pool is full and the object is not kept. */
        boolean release(T instance);
    }

    public static class SynchronizedPool<T> implements Pool<T> {
        private final Object[] pool;
        private int size;

        public SynchronizedPool(int maxPoolSize) {
            // Accepts a size of zero or less, which AndroidX rejects with
            // IllegalArgumentException.
            pool = new Object[maxPoolSize];
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (size == 0) {
                return null;
            }
            size--;
            T instance = (T) pool[size];
            pool[size] = null;
            return instance;
        }

        @Override
        public synchronized boolean release(T instance) {
            if (size == pool.length) {
                return false;
            }
            // Keeps a duplicate, where AndroidX throws IllegalStateException.
            pool[size++] = instance;
            return true;
        }
    }
}
