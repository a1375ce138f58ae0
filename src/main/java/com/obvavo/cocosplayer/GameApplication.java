package com.obvavo.cocosplayer;

import android.app.Application;

import app.sdk.channel.ChannelHolder;

import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.oppoadapter.usercenter.OppoUserCenter;

public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ObvavoAdConfSyncManager.getInstance().init(this);
        OppoUserCenter userCenter = new OppoUserCenter();
        userCenter.initUserCenter(this);
        ChannelHolder.INSTANCE.channel = userCenter;
    }
}
