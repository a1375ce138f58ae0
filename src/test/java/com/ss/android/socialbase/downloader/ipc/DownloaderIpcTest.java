/*
 * Checks that each downloader binder wrapper forwards calls and results through real Parcel
 * transactions, using remote so asInterface builds a proxy. Local callbacks append to got, and the
 * final order of got shows which calls arrived and with what values. It also covers config
 * validation, ids that only a ConfigSource supplies, how a sink failure surfaces in-process and
 * across a Parcel, and binder arguments that may be null.
 */
package com.ss.android.socialbase.downloader.ipc;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.*;
import client.host.api.download.core.listener.*;
import com.ss.android.socialbase.downloader.aidl.*;
import com.ss.android.socialbase.downloader.exception.DownloadException;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloaderIpcTest {
    /**
     * Filled in call order by the lambdas and by L.notifyPaths.
     */
    List<Object> got = new ArrayList<>();
    /**
     * Id 7 and url "u" are the values L's handlers test against.
     */
    DownloadTask task = new DownloadTask(7, "u");

    // Hides the local interface, so asInterface builds the Stub.Proxy and calls cross a Parcel.
    public static IBinder remote(IInterface local) {
        return new Binder() {
            protected boolean onTransact(int c, Parcel d, Parcel r, int f) throws RemoteException {
                return local.asBinder().transact(c, d, r, f);
            }
        };
    }

    /**
     * One class backs several binders, so the same rules serve notifier, listener and config
     * tests.
     */
    class L implements Notifier, TaskListener, Config {
        String json = "{}";
        public void notifyPaths(List<String> p) { got.add(p); }
        public boolean isEnabled() { return true; }
        public boolean handleStart(DownloadTask t) { return t.id == 7; }
        /**
         * Retry is true only for an empty url, so the shared task gives false.
         */
        public boolean handleRetry(DownloadTask t) { return t.url.isEmpty(); }
        public boolean handleFinish(DownloadTask t) { return t.url.equals("u"); }
        public String getConfig() { return json; }
        /**
         * Stores the JSON's own string form, so getConfig returns what JSONObject printed.
         */
        public void setConfig(JSONObject j) { json = j.toString(); }
    }

    /**
     * Only this ConfigSource subclass supplies ids; a ConfigBinder over plain L returns null.
     */
    class S extends L implements ConfigSource {
        public int[] getIds() { return new int[] {1}; }
    }

    @Test
    public void bindersForward() throws Exception {
        IActionCallback.Stub.asInterface(remote(new ActionCallbackBinder(() -> got.add(1)))).onAction();
        // The limiter halves its argument: 10 gives 5 after the round trip.
        assertEquals(5, ILimiter.Stub.asInterface(remote(new LimiterBinder(r -> (int) r / 2))).limit(10));
        var n = INotifier.Stub.asInterface(remote(new NotifierBinder(new L())));
        n.notifyPaths(List.of("a"));
        assertTrue(n.isEnabled());
        // The range is index times 10 plus count: 2 and 3 give 23.
        assertEquals(23, IRangeProvider.Stub.asInterface(remote(new RangeProviderBinder((i, c) -> i * 10L + c))).getRange(2, 3));
        assertTrue(IReadyState.Stub.asInterface(remote(new ReadyStateBinder(() -> true))).isReady());
        // Appends url, id, message, code and source in that order: "u", 7, "x", 3, 9 gives
        // "u7x39".
        ITaskDispatcher.Stub.asInterface(remote(new TaskDispatchBinder((t, e, f) -> got.add(t.url + t.id + e.getMessage() + e.code + f))))
            .dispatch(task, new DownloadException(3, "x"), 9);
        var l = ITaskListener.Stub.asInterface(remote(new TaskListenerBinder(new L())));
        assertTrue(l.handleStart(task) && !l.handleRetry(task) && l.handleFinish(task));
        // A null first string must survive parcelling and give a null Uri.
        var u = IUriResolver.Stub.asInterface(remote(new UriResolverBinder((a, b) -> a == null ? null : Uri.parse(a + b))));
        assertEquals(Uri.parse("h:x"), u.resolveUri("h:", "x"));
        assertNull(u.resolveUri(null, "x"));
        // Order shows the action callback ran first, then notifyPaths, then the dispatch.
        assertEquals(List.of(1, List.of("a"), "u7x39"), got);
    }

    @Test
    public void configTakesValidJsonAndIdsOnlyFromSource() throws Exception {
        var c = IConfig.Stub.asInterface(remote(new ConfigBinder(new L())));
        // Only valid JSON replaces the config; the empty and malformed strings after it leave
        // {"a":1} in place.
        c.setConfig("{\"a\":1}");
        c.setConfig("");
        c.setConfig("{a");
        assertEquals("{\"a\":1}", c.getConfig());
        assertNull(c.getIds());
        assertArrayEquals(new int[] {1}, IConfig.Stub.asInterface(remote(new ConfigBinder(new S()))).getIds());
    }

    // In-process the cause is kept; across a Parcel only its text arrives (Robolectric, as
    // Binder.execTransact, writes the exception into the reply).
    @Test
    public void sinkFailureIsIllegalArgument() throws Exception {
        var b = new SinkBinder(new Sink() {
            public void handle(DownloadTask t) throws DownloadException { throw new DownloadException(t.id, t.url); }
            public boolean canHandle(DownloadTask t) { return t.id == 7; }
        });
        var s = ISink.Stub.asInterface(remote(b));
        assertTrue(s.canHandle(task));
        assertEquals(new DownloadException(7, "u").toString(), assertThrows(IllegalArgumentException.class, () -> s.handle(task)).getMessage());
        // Called directly without a Parcel, the DownloadException with code 7 stays as the cause.
        assertEquals(7, ((DownloadException) assertThrows(IllegalArgumentException.class, () -> b.handle(task)).getCause()).code);
    }

    @Test
    public void remoteCallbacksAreWrapped() throws Exception {
        // The checker runs the callback if one arrives and returns whether it did.
        var s = ISizeChecker.Stub.asInterface(remote(new SizeCheckBinder((c, t, cb) -> {
            if (cb != null) cb.onAction();
            return cb != null;
        })));
        // A local ActionCallbackBinder passed through the proxy reaches the checker as a working
        // callback, adding 1 to got.
        assertTrue(s.checkSize(1, 2, new ActionCallbackBinder(() -> got.add(1))));
        assertFalse(s.checkSize(1, 2, null));
        // Attach succeeds only for a non-null notifier that reports itself enabled.
        var st = ITaskStatus.Stub.asInterface(remote(new TaskStatusBinder(n -> n != null && n.isEnabled())));
        assertTrue(st.attachNotifier(new NotifierBinder(new L())));
        assertFalse(st.attachNotifier(null));
        // Attaching a notifier does not call notifyPaths, so got holds only the callback's 1.
        assertEquals(List.of(1), got);
    }
}
