// Stand-in for the cabinet controller (货柜控制器), the device that the app's MINA link
// (ui.activity.ConnectionThread) talks to. It speaks the same raw text protocol: each command,
// such as "user,<id>,01,03,0a", is answered with the command and ",ok"; on connect it sends the
// 4-byte frame 01 01 C1 E0, which carries no message.
package cabinet;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CabinetController {
    private final ServerSocket server;
    /** Every command received, in order. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private CabinetController(int port) throws Exception {
        server = new ServerSocket(port);
    }

    /** Starts the stand-in on the port (0: any free one) and returns at once. */
    public static CabinetController start(int port) throws Exception {
        final CabinetController c = new CabinetController(port);
        Thread t = new Thread(c::accept, "cabinet");
        t.setDaemon(true);
        t.start();
        return c;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void accept() {
        while (true) {
            try {
                final Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "cabinet-conn");
                t.setDaemon(true);
                t.start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            out.write(new byte[]{0x01, 0x01, (byte) 0xC1, (byte) 0xE0});
            out.flush();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                String cmd = new String(buf, 0, n, StandardCharsets.UTF_8);
                received.add(cmd);
                System.out.println("cabinet: " + cmd);
                out.write((cmd + ",ok").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (Exception e) {
            System.out.println("cabinet: " + e);
        }
    }

    public void stop() throws Exception {
        server.close();
    }

    /** java cabinet.CabinetController [port]; the app finds it with -Dcabinet.address=127.0.0.1:port */
    public static void main(String[] args) throws Exception {
        CabinetController c = start(args.length > 0 ? Integer.parseInt(args[0]) : 9123);
        System.out.println("cabinet controller stand-in on port " + c.getPort());
        Thread.currentThread().join();
    }
}
