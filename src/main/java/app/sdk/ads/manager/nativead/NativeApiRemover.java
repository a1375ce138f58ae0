/*
 * Drops one id from a packet and destroys its view, and an absent key makes remove return null so
 * the call throws.
 */
package app.sdk.ads.manager.nativead;

import app.sdk.ads.manager.AdApiManager;

import java.util.function.Consumer;

public class NativeApiRemover implements Consumer<String> {
    private final AdApiManager.ApiPacket packet;

    public NativeApiRemover(AdApiManager.ApiPacket packet) {
        this.packet = packet;
    }

    @Override
    public void accept(String key) {
        packet.apis.remove(key).api.destroy();
    }
}
