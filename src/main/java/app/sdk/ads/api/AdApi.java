/*
 * Base of every placeholder api. show() builds a fresh TextView from word and color, attaches it
 * and counts the show, and destroy() detaches it. A subclass picks the word and color, and by
 * setting layoutParams it chooses between a sized view and a full-screen one that is tied to the
 * shared showing flag.
 */
package app.sdk.ads.api;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;

import app.sdk.ads.hub.AdManagers;
import app.sdk.util.helper.ParamsHolder;

// No ad network is in this build. An api "loads" at once when made; show() puts a plain
// placeholder (a coloured box with a word) on the activity's root layout, full screen unless
// layout params were given. A full-screen ad keeps displayState().showing set until a click
// closes it.
public abstract class AdApi {
    public final ParamsHolder params;
    /**
     * Goes up by one on each show, and NativeAdManager.selectAd compares it with the loader's cap.
     */
    public int showCount;
    private final Activity activity;
    private final int color;
    String word;
    LayoutParams layoutParams;
    private TextView view;

    AdApi(Activity activity, ParamsHolder params, String word, int color) {
        this.activity = activity;
        this.params = params;
        this.word = word;
        this.color = color;
    }

    public void show() {
        show(AdManagers.layoutProvider().getRootLayout(activity));
    }

    /**
     * Destroying first means a repeat show replaces the old view instead of stacking a second one
     * on top.
     */
    public void show(ViewGroup parent) {
        destroy();
        view = new TextView(activity);
        view.setTag(this);
        view.setText(word);
        view.setTextSize(20);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        // Only full-screen views change the shared flag and close on a click, while sized views
        // stay until destroy() is called.
        if (layoutParams == null) {
            AdManagers.displayState().showing.set(true);
            view.setOnClickListener(v -> destroy());
        }
        parent.addView(view, layoutParams == null ? new LayoutParams(-1, -1) : layoutParams);
        showCount++;
    }

    public void destroy() {
        // Does nothing before the first show or once the view is detached, so calling it again
        // does no harm.
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            if (layoutParams == null) {
                AdManagers.displayState().showing.set(false);
            }
        }
    }
}
