// Stand-in for the game center SDK's exit callback (the real SDK is not in this build).
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
