/*
 * Base for ad wrappers, whose subclasses fill api in their constructors.
 */
package app.sdk.ads;

import app.sdk.ads.api.AdApi;

public abstract class AdWrapper<A extends AdApi> {
    public A api;
}
