// Stand-in for the device the app runs on (see Device): the console's entry point. Robolectric
// needs its sandbox, so main runs the one-method class ConsoleRun through JUnit; commands come on
// standard input (screen, tap ID, type ID TEXT, swipe DIR [ID], back, wait MS, shot FILE.png, quit).
// Started by `mvn -q test-compile exec:exec@start` (pom.xml, exec-maven-plugin).
package device;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class Console {

    private Console() {
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(ConsoleRun.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
