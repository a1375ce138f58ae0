package com.obvavo.cocosplayer;

import android.content.Context;

import com.heytap.nearx.taphttp.core.HeyCenter;

import httpdns.core.Config;
import httpdns.core.Env;
import httpdns.core.GslbEnv;
import httpdns.core.HttpDnsCore;
import httpdns.core.HttpDnsDao;
import httpdns.core.gslb.Settings;
import httpdns.server.HttpDnsServer;
import netlib.core.LogLevel;
import netlib.core.Logger;
import netlib.core.api.DeviceInfo;
import netlib.core.device.GslbLogger;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric and runs the examples of the library parts; README names the
 * commands. Surefire does not pick this class up by default.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    @Test
    public void start() {
    }

    @Test
    public void logExample() {
    }

    @Test
    public void downloaderExample() {
    }

    @Test
    public void httpDnsExample() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        try (HttpDnsServer server = new HttpDnsServer("{'game.test':{set:'s1',ips:['127.0.0.2','127.0.0.3']}}")) {
            System.out.println("HTTP DNS server stand-in at " + server.getUrl());
            // The default server setting; Env could name one instead.
            System.setProperty("httpdns.server.release", server.getUrl());
            Logger log = new Logger(LogLevel.LEVEL_WARNING);
            HeyCenter center = new HeyCenter(app, log);
            center.regComponent(DeviceInfo.class, new GslbLogger(app, log, "demo-device"));
            ExecutorService executor = Executors.newSingleThreadExecutor();
            new HttpDnsCore(center, new Env(GslbEnv.RELEASE, "CN", null),
                    new Config(true, Arrays.asList("game.test"), false, "1.0", "demo", "1"),
                    new Settings(false, "cn", "demo", "", null), HttpDnsDao.create(app, log, "demo", "CN"),
                    app.getSharedPreferences("httpdns", Context.MODE_PRIVATE), null, executor);
            executor.submit(() -> { }).get();
            for (String host : new String[] {"game.test", "localhost"}) {
                System.out.println(host + " -> " + center.lookup(host)
                        + ", request headers " + center.requestHeaders("http://" + host + "/"));
            }
            executor.shutdown();
        }
    }
}
