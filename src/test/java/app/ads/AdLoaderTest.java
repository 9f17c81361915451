/*
 * Robolectric tests of AdLoader.load through a Recorder callback. They cover argument and thread
 * checks that throw before loading, a successful load whose ad is then shown, and a failure
 * reported through onAdFailedToLoad. A final case uses a blank ad unit id, whose exception is
 * logged rather than thrown once two static flags are set. Asynchronous results are drained by
 * idling the main looper before asserting.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.re0;
import com.google.android.gms.internal.ads.st;
import com.google.android.gms.internal.ads.zr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/1000000002";

    private final Context context = RuntimeEnvironment.getApplication();

    private final AdRequest request = new AdRequest.Builder().build();

    /**
     * Keeps the last ad and the last error it received; the type argument is AdLoader, so the
     * loaded ad is itself an AdLoader that the tests show.
     */
    private static final class Recorder extends LoadCallback<AdLoader> {
        AdLoader ad;
        LoadAdError error;

        @Override
        public void onAdLoaded(AdLoader ad) {
            this.ad = ad;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            this.error = error;
        }
    }

    @Test
    public void nullArgumentsAndOtherThreadsAreRefusedBeforeAnyWork() throws Exception {
        Recorder callback = new Recorder();
        // Each call passes exactly one null, and the message names that argument.
        assertEquals("Context cannot be null.", assertThrows(NullPointerException.class,
                () -> AdLoader.load(null, AD_UNIT_ID, request, callback)).getMessage());
        assertEquals("AdUnitId cannot be null.", assertThrows(NullPointerException.class,
                () -> AdLoader.load(context, null, request, callback)).getMessage());
        assertEquals("AdRequest cannot be null.", assertThrows(NullPointerException.class,
                () -> AdLoader.load(context, AD_UNIT_ID, null, callback)).getMessage());
        assertEquals("LoadCallback cannot be null.", assertThrows(NullPointerException.class,
                () -> AdLoader.load(context, AD_UNIT_ID, request, null)).getMessage());

        List<Throwable> thrown = new ArrayList<>();
        // Called off the main thread, load must throw; the exception is collected and join waits
        // for the thread, so the assertions see it.
        Thread other = new Thread(() -> {
            try {
                AdLoader.load(context, AD_UNIT_ID, request, callback);
            } catch (Throwable t) {
                thrown.add(t);
            }
        });
        other.start();
        other.join();
        assertTrue(thrown.get(0) instanceof IllegalStateException);
        assertEquals("#008 Must be called on the main UI thread.", thrown.get(0).getMessage());
    }

    @Test
    public void onTheMainThreadTheAdLoadsAndShows() {
        Recorder callback = new Recorder();
        AdLoader.load(context, AD_UNIT_ID, request, callback);
        // Idling runs the work posted to the main looper, so the callback has fired before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(callback.error);
        List<String> events = new ArrayList<>();
        callback.ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                events.add("dismissed");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                events.add("shown");
            }
        });
        // The assertion requires show(null) to report shown and then dismissed before it returns.
        callback.ad.show(null);
        assertEquals(List.of("shown", "dismissed"), events);

        // On the main thread with the flags unset, a blank ad unit id throws IllegalStateException
        // straight from load instead of reaching the callback.
        assertThrows(IllegalStateException.class, () -> AdLoader.load(context, " ", request, new Recorder()));
    }

    @Test
    public void aMalformedAdUnitIdFailsThroughTheCallback() {
        Recorder callback = new Recorder();
        // A malformed id is not thrown but reported: after idling, only the error is set.
        AdLoader.load(context, "not-an-ad-unit", request, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(callback.ad);
        assertNotNull(callback.error);
    }

    @Test
    public void onTheExecutorAnIllegalStateExceptionIsReportedUnderItsLabel() throws Exception {
        // The static flags stay set for the rest of the process unless cleared, so finally
        // restores them even when the wait fails.
        st.i.value = true;
        zr.ta.value = true;
        try {
            AdLoader.load(context, " ", request, new Recorder());
            // Waits up to ten seconds for an empty task submitted to re0.b, and a TimeoutException
            // fails the test if it has not run by then.
            re0.b.submit(() -> { }).get(10, TimeUnit.SECONDS);
        } finally {
            st.i.value = false;
            zr.ta.value = false;
        }
        // The same blank id no longer throws; the test requires a log under tag Ads with message
        // InterstitialAd.load that carries an IllegalStateException.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream()
                .anyMatch(log -> log.msg.equals("InterstitialAd.load")
                        && log.throwable instanceof IllegalStateException));
    }
}
