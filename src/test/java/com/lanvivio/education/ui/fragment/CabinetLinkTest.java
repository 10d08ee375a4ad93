/*
 * Tests the cabinet link end to end against a CabinetController running on a free local port. The
 * cabinet.address system property points the link at that controller. Before each test, connect
 * stops any sending threads left by earlier tests, then starts HomeFragment's connection and
 * sending threads as the app does and waits until the connection thread is done. MyModule's
 * commands then travel to the controller. The tests check the frames it received, in order, and
 * the value each promise resolved with. MainActivity.returnMessage is static, so each run resets
 * it.
 */
package com.lanvivio.education.ui.fragment;

import android.app.Application;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanvivio.education.ui.activity.ConnectionThread;
import com.lanvivio.education.ui.activity.MainActivity;
import com.lanvivio.education.ui.activity.MyModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cabinet.CabinetController;

import static org.junit.Assert.*;

/** The cabinet link: MyModule's commands go through HomeFragment's sending thread and the MINA codec to the controller stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CabinetLinkTest {

    /**
     * Started fresh for each test and stopped in close. received records each command it got, in
     * order.
     */
    private CabinetController cabinet;
    private HomeFragment home;
    private MyModule module;
    /**
     * A one-element array written by each promise's resolve callback. The reject side is null, so
     * a command is expected to resolve.
     */
    private final String[] resolved = new String[1];

    @Before
    public void connect() throws Exception {
        // home screens of earlier tests in this JVM left their sending threads waiting on the same queue
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            // A sending thread is found by the SendCommandRun frame in its stack. Interrupting it
            // and joining it makes sure it has ended before the new sending thread starts, so no
            // command is taken by a thread of an earlier test.
            if (Arrays.toString(t.getValue()).contains("HomeFragment$SendCommandRun")) {
                t.getKey().interrupt();
                t.getKey().join();
            }
        }
        // Port 0 asks for any free port; getPort gives the one actually chosen.
        cabinet = CabinetController.start(0);
        // Set before the connection thread starts, so the link goes to this controller and not to
        // a real cabinet.
        System.setProperty("cabinet.address", "127.0.0.1:" + cabinet.getPort());
        // Resets the static reply left by an earlier test. The first test asserts that it is still
        // empty.
        MainActivity.returnMessage = "";
        // as HomeFragment.initData joins them
        home = new HomeFragment();
        home.connectionThread = new ConnectionThread();
        home.connectionThread.start();
        home.sendThread = new Thread(home.new SendCommandRun());
        home.sendThread.start();
        // Waits for the connection attempt to end before any command is sent.
        home.connectionThread.join();
        Thread.sleep(300); // the controller's 0101C1E0 frame comes and is dropped
        module = new MyModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void close() throws Exception {
        // The order is: stop the sender, drop the link, stop the controller, then clear the
        // address, so the next test starts from nothing.
        home.sendThread.interrupt();
        home.connectionThread.disConnect();
        cabinet.stop();
        System.clearProperty("cabinet.address");
    }

    @Test
    public void commandReachesControllerAndReplyComesBack() throws Exception {
        assertEquals("", MainActivity.returnMessage);
        // The controller answers a command with that command followed by ",ok", and getNam
        // resolves with that reply.
        module.getNam("user,7,01,03,01", new PromiseImpl(args -> resolved[0] = (String) args[0], null));
        assertEquals(Arrays.asList("user,7,01,03,01"), cabinet.received);
        assertEquals("user,7,01,03,01,ok", resolved[0]);
    }

    @Test
    public void openGzOpensEveryBoxInOrder() throws Exception {
        // Resolves with "开箱成功7", the cabinet number added after the success text.
        module.openGz("7", new PromiseImpl(args -> resolved[0] = (String) args[0], null));
        // Gives the last frames time to reach the controller before its list is compared.
        Thread.sleep(300);
        List<String> expected = new ArrayList<>();
        // Fourteen boxes: 00 to 06, then 0a to 10. 07 to 09 are not among them.
        for (String box : "00 01 02 03 04 05 06 0a 0b 0c 0d 0e 0f 10".split(" ")) {
            expected.add("user,7,01,03," + box);
        }
        assertEquals(expected, cabinet.received);
        assertEquals("开箱成功7", resolved[0]);
        // the link drops: the next command has no answer ("0"), not the last box's
        home.connectionThread.disConnect();
        // Blocks until the session has closed, so the next command meets a link that is down.
        home.connectionThread.getSession().getCloseFuture().awaitUninterruptibly();
        module.getNam("user,7,01,03,01", new PromiseImpl(args -> resolved[0] = (String) args[0], null));
        // With no answer, the promise resolves "0" instead of repeating the last box's reply.
        assertEquals("0", resolved[0]);
    }
}
