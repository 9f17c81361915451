/*
 * Builds object pools that create on demand. Each pool wraps a bounded androidx SynchronizedPool
 * in a FactoryPool, which falls back to a Factory when nothing is idle, clears or sets the
 * released flag on Poolable objects, and runs a Resetter before handing each object back.
 * createPool uses a no-op resetter, and createListPool supplies ArrayLists that are cleared on
 * release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public abstract class FactoryPools {
    /**
     * Shared by every createPool pool, so released objects return unchanged.
     */
    private static final Resetter NOOP_RESETTER = new Resetter() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    private static Pools.Pool withFactory(Pools.Pool pool, Factory factory) {
        return wrapPool(pool, factory, FactoryPools.defaultResetter());
    }

    private static Pools.Pool wrapPool(
            Pools.Pool pool, Factory factory, Resetter resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    private static Resetter defaultResetter() {
        return NOOP_RESETTER;
    }

    public static Pools.Pool createPool(int maxSize, Factory factory) {
        return withFactory(new Pools.SynchronizedPool(maxSize), factory);
    }

    public static Pools.Pool createListPool() {
        // Holds at most 20 idle lists.
        return createListPool(20);
    }

    public static Pools.Pool createListPool(int maxSize) {
        return FactoryPools.wrapPool(new Pools.SynchronizedPool(maxSize),
                new Factory() {
                    @Override
                    public List create() {
                        return new ArrayList();
                    }
                }, new Resetter() {
                    // Reused lists come back empty, just like freshly created ones.
                    @Override
                    public void reset(Object object) {
                        ((List) object).clear();
                    }
                });
    }

    public interface Resetter {
        void reset(Object object);
    }

    public interface Factory {
        Object create();
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    private static final class FactoryPool implements Pools.Pool {
        private final Factory factory;
        private final Resetter resetter;
        private final Pools.Pool pool;

        FactoryPool(Pools.Pool pool, Factory factory, Resetter resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public Object acquire() {
            // The wrapped pool gives null when empty, so a new object is made; acquire returns
            // null only if the factory does.
            Object result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Set on every acquire, reused or new, so the PoolState shows the object is in use.
            if (result instanceof Poolable) {
                ((Poolable) result).getPoolState().setReleased(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(Object object) {
            if (object instanceof Poolable) {
                ((Poolable) object).getPoolState().setReleased(true /*isReleased*/);
            }
            // Reset happens before the object is offered back, so even one the full pool refuses
            // is already reset; the result is the wrapped pool's answer, false when it is full.
            resetter.reset(object);
            return pool.release(object);
        }
    }
}
