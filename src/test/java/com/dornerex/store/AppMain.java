package com.dornerex.store;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: runs AppLauncher under Robolectric and exits with its result. */
public final class AppMain {

    private AppMain() {
    }

    public static void main(String[] args) {
        // Runs only the launch method, not the whole class.
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed, and failure traces go to stderr first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
