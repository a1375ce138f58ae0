package com.obvavo.cocosplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvavo.cocosplayer.component.GameV2Activity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app under Robolectric and runs the examples of the library parts; README names the
 * commands. Surefire does not pick this class up by default.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
        GameV2Activity game = Robolectric.buildActivity(GameV2Activity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        game.initAds();
        game.showBanner();
        game.showNativeAd(100, 0, 500, 300, 1);
        shadowOf(getMainLooper()).idle();
        System.out.println("game received: " + Cocos2dxJavascriptJavaBridge.scripts);
        print(game.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        Object what = view instanceof TextView ? ((TextView) view).getText() + " " + view.getTag().getClass().getSimpleName()
                : view.getClass().getSimpleName();
        System.out.println(indent + what + " " + view.getWidth() + "x" + view.getHeight());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void logExample() {
    }

    @Test
    public void downloaderExample() {
    }

    @Test
    public void httpDnsExample() {
    }
}
