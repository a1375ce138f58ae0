/*
 * Holds the banner container, which starts empty, and BannerAdManager.show reads its value.
 */
package app.sdk.ads.manager.banner;

import android.widget.FrameLayout;

import app.sdk.util.helper.Maybe;

public class BannerState {
    public final Maybe<FrameLayout> container = Maybe.ofNullable(null);
}
