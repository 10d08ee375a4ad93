package com.lanvivio.education;

import android.webkit.WebView;

import com.lanvivio.education.db.StoreReset;
import com.lanvivio.stubs.phone.Phone;
import com.lanvivio.stubs.server.EduServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the job tests: each test gets a fresh store, a fresh server replacement (its data
 * file's seed), the JVM's proxy pointed at it, and a phone that starts the app from its launcher.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected final Phone phone = new Phone();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        StoreReset.restart();
        server = EduServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopServer() throws InterruptedException {
        phone.finishAll(); // nothing of this test's screens lives on into the next
        server.stop(0);
        // nor do its calls: each one still on its way ends here, so that its answer can't reach the next test's screens
        Phone.client().dispatcher().cancelAll();
        for (int i = 0; i < 1000 && Phone.talking(); i++) Thread.sleep(10);
    }

    /** Starts the app and logs in through LoginActivity's own views, as a user does. */
    protected void login(String jobNumber, String password) {
        phone.launch();
        phone.click("tv"); // 跳过: a skipped splash ignores its timers
        phone.type("et_job_number", jobNumber);
        phone.type("et_pwd", password);
        phone.click("tv_login");
        phone.settle(2000);
    }

    /** The texts that the screen shows, as one string to look for a text in. */
    protected String shown() {
        return phone.texts().toString();
    }

    /** The address of the web page that the screen shows. */
    protected String page() {
        return ((WebView) phone.find("webView")).getUrl();
    }
}
