/*
 * Sets up the app at process start in a fixed order. The ad config is loaded first because the
 * loader's appId is read from it, under key oppoAdAppId, with an empty string when absent.
 * OppoAdLoader is then registered and initialized. Last, a user center is initialized and
 * installed as the channel.
 */
package com.obvavo.cocosplayer;

import android.app.Application;

import app.common.util.misc.CommonHelper;
import app.sdk.ads.hub.AdManagers;
import app.sdk.channel.ChannelHolder;
import app.sdk.util.helper.ParamsHolder;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.oppoadapter.ad.OppoAdLoader;
import com.obvavo.oppoadapter.usercenter.OppoUserCenter;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ObvavoAdConfSyncManager conf = ObvavoAdConfSyncManager.getInstance();
        conf.init(this);
        CommonHelper.recordFirstLaunch(this);
        AdManagers.loader = new OppoAdLoader();
        AdManagers.loader.init(this, new ParamsHolder().put("appId", conf.getString("oppoAdAppId", "")));
        OppoUserCenter userCenter = new OppoUserCenter();
        userCenter.initUserCenter(this);
        ChannelHolder.INSTANCE.channel = userCenter;
    }
}
