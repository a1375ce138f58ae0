/*
 * Returns an activity's content view, android.R.id.content, cast to FrameLayout as its root
 * layout.
 */
package app.sdk.ads.hub;

import android.app.Activity;
import android.widget.FrameLayout;

public class LayoutProvider {
    public FrameLayout getRootLayout(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
