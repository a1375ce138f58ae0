/*
 * Style names read by toAdIds, which falls back to MULTI_STYLE.
 */
package app.sdk.ads;

public enum AdStyle {
    FIRST_STYLE, SECOND_STYLE, THIRD_STYLE, FOURTH_STYLE, FIFTH_STYLE, MULTI_STYLE
}
