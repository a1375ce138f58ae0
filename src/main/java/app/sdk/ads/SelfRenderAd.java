/*
 * It has no constructor of its own, so api stays null until something assigns it.
 */
package app.sdk.ads;

import app.sdk.ads.api.SelfRenderAdApi;

public class SelfRenderAd extends AdWrapper<SelfRenderAdApi> {
}
