/*
 * Checks FactoryPools through the Pools.Pool interface. createPool builds with its factory only
 * when the pool is empty and flips each Poolable's PoolState on release and acquire.
 * createListPool clears lists on release.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    private static final class Item implements FactoryPools.Poolable {
        final PoolState state = new PoolState();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void acquireBuildsWhenEmptyAndHandsBackReleasedObjectsMarked() {
        // A one-element array lets the lambda count factory calls.
        int[] built = {0};
        Pools.Pool pool = FactoryPools.createPool(1, () -> {
            built[0]++;
            return new Item();
        });

        Item first = (Item) pool.acquire();
        assertEquals(1, built[0]);
        assertFalse(first.state.isReleased());

        assertTrue(pool.release(first));
        assertTrue(first.state.isReleased());
        // The released object comes back marked in use, and the factory count stays at 1.
        assertSame(first, pool.acquire());
        assertFalse(first.state.isReleased());
        assertEquals(1, built[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsAreClearedOnReleaseEvenWhenThePoolIsFull() {
        Pools.Pool pool = FactoryPools.createListPool(1);
        List<String> kept = (List<String>) pool.acquire();
        List<String> extra = (List<String>) pool.acquire();
        kept.add("a");
        extra.add("b");

        assertTrue(pool.release(kept));
        // With capacity 1 and kept already pooled, extra is refused, yet release still empties it.
        assertFalse(pool.release(extra));
        assertTrue(extra.isEmpty());
        // The list acquired is kept, which was emptied when it was released.
        assertTrue(((List<String>) pool.acquire()).isEmpty());
    }
}
