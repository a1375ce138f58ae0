/*
 * Native placeholder with fluent setters; it shows full-screen unless layoutParams is given, and
 * each show stamps lastNativeShowTime.
 */
package app.sdk.ads.api;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;

import app.sdk.ads.NativeAd;
import app.sdk.util.helper.ParamsHolder;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

public class NativeAdApi extends AdApi {
    public NativeAdApi(Activity activity, ParamsHolder params, NativeAd listener) {
        super(activity, params, "Native", 0xFF2E7D32);
    }

    public NativeAdApi showOptions() {
        return this;
    }

    public NativeAdApi layoutParams(LayoutParams params) {
        // Passing null brings back full-screen behaviour for the next show.
        layoutParams = params;
        return this;
    }

    public NativeAdApi style(int style) {
        // Only the label changes, so style(2) shows "Native 2".
        word = "Native " + style;
        return this;
    }

    @Override
    public void show(ViewGroup parent) {
        // The time is stamped only after the view is attached.
        super.show(parent);
        ObvavoAdConfSyncManager.lastNativeShowTime = System.currentTimeMillis();
    }
}
