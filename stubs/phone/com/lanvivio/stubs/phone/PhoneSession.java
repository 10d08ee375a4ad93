// The phone's session under Robolectric (see PhoneMain): launches the app and carries out the
// commands read from standard input on its screens.
package com.lanvivio.stubs.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhoneCamera.class)
public class PhoneSession {
    @Test
    public void run() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        System.out.print(phone.describe());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            String[] w = line.trim().split("\\s+", 3);
            System.out.println("> " + line.trim());
            try {
                switch (w[0]) {
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "click": phone.click(line.trim().substring(6)); break;
                    case "back": phone.back(); break;
                    case "open": phone.open(w[1]); break;
                    case "page": {
                        if (w[1].equals("loaded")) phone.pageLoaded();
                        else phone.page(w[1], w.length > 2 ? w[2] : "");
                        break;
                    }
                    case "pull": phone.pull(w[1]); break;
                    case "scroll": phone.scroll(w[1]); break;
                    case "push": {
                        String[] p = line.trim().split("\\s+", 4);
                        phone.push(p[1], p[2], p[3]);
                        break;
                    }
                    case "wait": phone.waitFor(Double.parseDouble(w[1])); break;
                    case "picture": phone.picture(w[1]); break;
                    case "answer": phone.answer(new java.io.File(w[1])); break;
                    default: break;
                }
            } catch (RuntimeException e) {
                System.out.println("  ! " + e);
            }
            System.out.print(phone.describe());
        }
    }
}
