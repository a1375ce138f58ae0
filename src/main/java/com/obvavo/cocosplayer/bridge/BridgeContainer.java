/*
 * Holds the game Activity given to init and turns each GameMessage into a JavaScript call
 * evaluated on that Activity's UI thread; init must run before send.
 */
package com.obvavo.cocosplayer.bridge;

import android.app.Activity;

import app.sdk.player.message.GameMessage;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;

import java.util.Arrays;

// Hands game messages to the game's JS as cc.game.emit(name, data, type), on the activity's thread.
public final class BridgeContainer {
    private static Activity activity;

    public static void init(Activity gameActivity) {
        activity = gameActivity;
    }

    public static void send(GameMessage<?> message) {
        String args = new JSONArray(Arrays.asList(message.name, message.data, message.type)).toString();
        // Stripping the JSON array brackets leaves JSON-escaped, comma-separated arguments. For
        // example, ["win",1,"t"] becomes cc.game.emit("win",1,"t").
        String script = "cc.game.emit(" + args.substring(1, args.length() - 1) + ")";
        activity.runOnUiThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}
