/*
 * Shared instance of a mapper with the same checks as SplashConfigMapper.
 */
package app.sdk.player.callbacks;

public class HotStartSplashConfigMapper extends SplashConfigMapper {
    public static final HotStartSplashConfigMapper INSTANCE = new HotStartSplashConfigMapper();
}
