/*
 * Keeps ads for each activity in a packet that holds listeners, apis keyed by ad id in load order,
 * and one state object from stateFactory. preload reads the config of each type, load turns its
 * ids into wrappers through factory, and tryRequest and the subclass show methods build on both.
 */
package app.sdk.ads.manager;

import android.app.Activity;

import app.common.util.misc.CommonHelper;
import app.sdk.ads.AdType;
import app.sdk.ads.AdWrapper;
import app.sdk.util.helper.ParamsHolder;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Supplier;

public class AdApiManager {
    public final List<AdType> types;
    /**
     * An entry stays until AdCleanupTask removes the activity's packet.
     */
    public final Map<Activity, ApiPacket> packets = new HashMap<>();
    private final Supplier<Object> stateFactory;
    private final BiFunction<Activity, ParamsHolder, AdWrapper<?>> factory;

    public AdApiManager(Supplier<Object> stateFactory, BiFunction<Activity, ParamsHolder, AdWrapper<?>> factory,
                        AdType... types) {
        this.stateFactory = stateFactory;
        this.factory = factory;
        this.types = Arrays.asList(types);
    }

    public ApiPacket getApiPacket(Activity activity) {
        // Creates the packet on the first lookup, so even a call that only reads leaves an entry
        // behind.
        return packets.computeIfAbsent(activity, a -> new ApiPacket(stateFactory.get()));
    }

    public void addListener(Activity activity, Object listener) {
        getApiPacket(activity).listeners.add(listener);
    }

    public void preload(Activity activity, boolean force) {
        for (AdType type : types) {
            // Types are loaded in the order given to the constructor, and load skips a type that
            // has no config.
            load(activity, ObvavoAdConfSyncManager.getInstance().getAdConfig(type), force);
        }
    }

    // Makes an api for each id of the bean; force replaces (and destroys) one already made.
    public void load(Activity activity, JSONObject bean, boolean force) {
        if (bean == null) {
            return;
        }
        Map<String, AdWrapper<?>> apis = getApiPacket(activity).apis;
        for (ParamsHolder params : CommonHelper.toAdIds(bean)) {
            String id = params.get("adId", "");
            // Apis are keyed by id alone, so one id listed under two types keeps a single wrapper;
            // with force false and "a" already loaded, the ids "a" and "b" build only "b".
            if (force || !apis.containsKey(id)) {
                AdWrapper<?> old = apis.put(id, factory.apply(activity, params));
                // The view of the replaced wrapper is destroyed only after the new wrapper is
                // stored.
                if (old != null) {
                    old.api.destroy();
                }
            }
        }
    }

    // True when nothing was loaded, so the request was made now.
    public boolean tryRequest(Activity activity) {
        if (!getApiPacket(activity).apis.isEmpty()) {
            return false;
        }
        preload(activity, false);
        return true;
    }

    public static class ApiPacket {
        public final List<Object> listeners = new ArrayList<>();
        /**
         * Insertion order makes the first entry the one loaded earliest, which BannerAdManager
         * shows and selectAd checks first.
         */
        public final Map<String, AdWrapper<?>> apis = new LinkedHashMap<>();
        public final Object state;

        ApiPacket(Object state) {
            this.state = state;
        }
    }
}
