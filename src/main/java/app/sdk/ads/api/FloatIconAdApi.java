/*
 * Icon placeholder of 150 by 150 pixels at the end edge, centred vertically; because it has layout
 * params, it stays until destroy() is called instead of closing on a click.
 */
package app.sdk.ads.api;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout.LayoutParams;
import app.sdk.ads.FloatIconAd;
import app.sdk.util.helper.ParamsHolder;

public class FloatIconAdApi extends AdApi {
    public FloatIconAdApi(Activity activity, ParamsHolder params, FloatIconAd listener) {
        super(activity, params, "Icon", 0xFFC62828);
        layoutParams = new LayoutParams(150, 150, Gravity.END | Gravity.CENTER_VERTICAL);
    }
}
