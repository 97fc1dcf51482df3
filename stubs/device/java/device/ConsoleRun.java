// Stand-in for the device the app runs on (see Device): one console session, run by Console's
// main inside Robolectric's sandbox. It starts the replacement server, points the app at it
// through the calderix.server setting, opens the launcher activity and then takes typed commands
// on standard input while the main looper keeps running. Not a test: its name keeps Surefire away.
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import backend.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = ConsoleRun.DISPLAY)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsoleRun {

    /** The screen of the stand-in phone. */
    public static final String DISPLAY = "w360dp-h640dp-xhdpi";

    private static final String END = new String("end of input");

    @Test
    public void console() throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        int port = ReplacementServer.start(0);
        System.setProperty("calderix.server", "http://127.0.0.1:" + port + "/");
        out.println("replacement server on http://127.0.0.1:" + port + "/");
        try {
            Device device = new Device();
            device.launch();
            final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                        String line;
                        while ((line = in.readLine()) != null) {
                            lines.put(line);
                        }
                    } catch (Exception e) {
                        // standard input closed: same as its end
                    }
                    lines.add(END);
                }
            }, "console-input");
            reader.setDaemon(true);
            reader.start();
            boolean prompt = System.console() != null;
            print(out, device);
            while (true) {
                if (prompt) {
                    out.print("> ");
                    out.flush();
                }
                String line = null;
                while (line == null) {
                    // Unlike a phone, whose main looper runs by itself, this sandbox moves only
                    // when tick is called, so the wait for a typed line is cut into 10 ms polls
                    // that keep timers, answers and drawing going.
                    line = lines.poll(10, TimeUnit.MILLISECONDS);
                    device.tick();
                    print(out, device);
                }
                if (line == END || line.trim().equals("quit")) {
                    break;
                }
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    out.println(device.run(line));
                } catch (Device.CommandException e) {
                    out.println("? " + e.getMessage());
                }
                print(out, device);
            }
        } catch (RuntimeException | Error e) {
            out.println("* the app stopped: " + e);
            throw e;
        } finally {
            ReplacementServer.stop(port);
            System.clearProperty("calderix.server");
        }
    }

    private static void print(PrintStream out, Device device) {
        for (String event : device.drainEvents()) {
            out.println("* " + event);
        }
    }
}
