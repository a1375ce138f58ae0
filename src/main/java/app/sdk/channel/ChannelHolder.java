/*
 * One shared instance, whose channel stays null until something assigns it.
 */
package app.sdk.channel;

public final class ChannelHolder {
    public static final ChannelHolder INSTANCE = new ChannelHolder();

    public ChannelApi channel;
}
