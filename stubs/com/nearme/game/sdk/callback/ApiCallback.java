// Stand-in for the game center SDK's API callback (the real SDK is not in this build).
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String result);

    void onFailure(String message, int code);
}
