/*
 * Holds a single volatile flag, so a release marked on one thread is seen when another thread
 * checks it.
 */
package app.pool;

/**
 * Whether a {@link FactoryPools.Poolable} object sits released in its pool or is in use.
 */
public final class PoolState {
    private volatile boolean released;

    public void setReleased(boolean isReleased) {
        released = isReleased;
    }

    public boolean isReleased() {
        return released;
    }
}
