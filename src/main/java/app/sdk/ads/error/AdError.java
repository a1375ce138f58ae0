/*
 * Error value with a fixed code and message, while detail can change, so setting detail on a
 * shared constant changes it for every holder.
 */
package app.sdk.ads.error;

public class AdError {
    public static final AdError UNKNOWN_ERROR = new AdError(-1, "unknown error");
    public static final AdError PLATFORM_REQUEST_ERROR = new AdError(1001, "platform request error");

    public final int code;
    public final String message;
    public String detail;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
