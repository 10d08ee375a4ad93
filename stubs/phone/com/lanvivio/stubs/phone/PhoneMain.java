// Starts the app the way a phone does: the server replacement first (the JVM's proxy settings
// point the app's fixed hosts at it), then, under Robolectric, the Application from the manifest
// and the LAUNCHER activity. Prints what the screen shows and takes commands from standard input:
//   show | type <id> <text> | click <id or text> | pull <id> | scroll <id> | back | wait <seconds> | picture <file.png>
//   | push NOTIFICATION_RECEIVED|NOTIFICATION_OPENED <title> <extra JSON>
//   | open <activity class> | page loaded | page <handler> [data]
//   | answer <picture.png> (the camera or album that the app opened hands it back) | quit
package com.lanvivio.stubs.phone;

import com.lanvivio.stubs.server.EduServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

public class PhoneMain {
    public static void main(String[] args) throws Exception {
        int port = EduServer.start(0).getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("server replacement on port " + port);
        Result result = new JUnitCore().run(Request.method(PhoneSession.class, "run"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
