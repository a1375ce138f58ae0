package httpdns.core;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.*;
import android.os.Build;
import android.util.Base64;
import com.heytap.nearx.taphttp.core.HeyCenter;
import httpdns.core.gslb.*;
import httpdns.server.HttpDnsServer;
import java.net.InetAddress;
import java.util.*;
import java.util.concurrent.*;
import netlib.core.*;
import netlib.core.api.*;
import netlib.core.device.GslbLogger;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class HttpDnsCoreTest {
    static ExecutorService ex = Executors.newSingleThreadExecutor();
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("dns", 0);
    HeyCenter center = new HeyCenter(app, new Logger(LogLevel.LEVEL_DEBUG));
    HttpDnsDao dao = HttpDnsDao.create(app, null, "t", "CN");
    BlockingQueue<String> stats = new LinkedBlockingQueue<>();
    HttpDnsServer server = new HttpDnsServer(
            "{'g.test':{set:'s1',port:443,ips:['127.0.0.2','127.0.0.3']},localhost:{ips:['127.0.0.9']}}");

    @After
    public void tearDown() {
        server.close();
    }

    HttpDnsCore core(boolean requireSet, String... white) {
        center.regComponent(DeviceInfo.class, new GslbLogger(app, center.getLogger(), "dev"));
        HttpDnsCore core = new HttpDnsCore(center, new Env(GslbEnv.RELEASE, "CN", server.getUrl()),
                new Config(true, asList(white), requireSet, "1.0", "ch", "7"),
                new Settings(true, "cn", "t", "s", (h, ip, b) -> stats.add(h + ip + b.getErrorPeriod())),
                dao, prefs, null, ex);
        flush();
        return core;
    }

    void flush() {
        CompletableFuture.runAsync(() -> {}, ex).join();
    }

    String lookup(String host) {
        return center.lookup(host).toString();
    }

    int fails(int i) {
        return dao.getAddressInfo("g.test").getIpList().get(i).getFailCount();
    }

    void gslb(String value) {
        center.onResponse("http://g.test/", Map.of("TAP-GSLB", value));
        flush();
    }

    @Test
    public void build() {
        core(false, "g.test");
        Object manager = GslbManager.instance;
        assertEquals("[/127.0.0.2, /127.0.0.3]", lookup("g.test"));
        core(false, "other.test");
        assertSame(manager, GslbManager.instance);
        assertEquals(1, dao.getWhiteList().size());
    }

    @Test
    public void lookup() throws Exception {
        HttpDnsCore c = core(false, "g.test");
        lookup("g.test");
        assertEquals("s1", dao.getAddressInfo("g.test").getSet());
        String system = asList(InetAddress.getAllByName("localhost")).toString();
        assertEquals(system, lookup("localhost"));
        c.addWhiteList("localhost");
        assertEquals("[/127.0.0.9]", lookup("localhost"));
        prefs.edit().putBoolean("gslb_force_local_dns_localhost", true).commit();
        assertEquals(system, lookup("localhost"));
    }

    @Test
    public void whiteListAndDnsStrategy() {
        prefs.edit().putLong("dn_list_pull_time", 1).commit();
        HttpDnsCore c = core(false, "a.test");
        assertFalse(c.isWhiteDomain("a.test"));
        c.addWhiteList("a.test");
        assertTrue(core(false).isWhiteDomain("a.test"));
        assertEquals(asList(1, 0), asList(c.dnsStrategy("a.test"), c.dnsStrategy("b.test")));
        GslbManager.httpDnsAvailable = true;
        assertEquals(1, c.dnsStrategy("b.test"));
        HeyCenter.regService(IpAddressVerifier.class, host -> Character.isDigit(host.charAt(0)));
        assertEquals(0, c.dnsStrategy("127.0.0.5"));
    }

    @Test
    public void markIpResult() {
        HttpDnsCore c = core(false, "g.test", "localhost");
        lookup("g.test");
        c.markIpResult("g.test", 80, "127.0.0.2", false, "x");
        c.markIpResult("g.test", 443, "127.0.0.2", false, "x");
        flush();
        assertEquals(asList(1, 0), asList(fails(0), fails(1)));
        c.markIpResult("g.test", null, "127.0.0.2", true, "");
        assertEquals(0, fails(0));
        core(true).markIpResult("localhost", null, "", false, "x");
        flush();
        assertNull(dao.getAddressInfo("localhost"));
        c.markIpResult("localhost", null, "", false, "x");
        flush();
        assertNotNull(dao.getAddressInfo("localhost"));
    }

    @Test
    public void reportRequestResult() throws Exception {
        HttpDnsCore c = core(false);
        c.reportRequestResult("one", "1", 1, false, false, "");
        c.reportRequestResult("g.test", "1", 2, true, false, "");
        assertEquals("g.test1true", stats.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void requestHeaders() {
        core(false, "g.test");
        lookup("g.test");
        assertEquals("{TAP-SET=s1, TAP-GSLB=0,0, Route-Data=" + Base64.encodeToString(String.join("\u0001", "1",
                "dev", "1.0", Build.DISPLAY, Build.VERSION.RELEASE, "ch", "7").getBytes(), 2) + "}",
                center.requestHeaders("http://g.test/a").toString());
        assertEquals("", center.requestHeaders("http://n/").get("TAP-SET"));
        prefs.edit().putBoolean("gslb_force_local_dns_g.test", true).commit();
        assertEquals("[TAP-GSLB, LOCAL-DNS, Route-Data]", center.requestHeaders("http://g.test/").keySet().toString());
        assertTrue(center.requestHeaders("file:///x").isEmpty());
    }

    @Test
    public void gslbCommandsRunOncePerHost() {
        HttpDnsCore c = core(false);
        gslb("host_ver=3;global_ver=5;local_dns=1;httpdns=1");
        assertEquals("3,5", center.requestHeaders("http://g.test/").get("TAP-GSLB"));
        assertTrue(prefs.getBoolean("gslb_force_local_dns_g.test", false) && GslbManager.httpDnsAvailable);
        Map<String, String> running = c.getGslbHandler().getRunningCommands();
        running.put("g.test", "busy");
        gslb("local_dns=0;httpdns=0");
        assertTrue(GslbManager.httpDnsAvailable);
        running.clear();
        gslb("local_dns=0;httpdns=0");
        assertFalse(prefs.contains("gslb_force_local_dns_g.test") || GslbManager.httpDnsAvailable);
        assertTrue(running.isEmpty());
    }
}
