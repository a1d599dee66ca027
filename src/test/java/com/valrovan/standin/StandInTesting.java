package com.valrovan.standin;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test help: one back-end stand-in per test JVM, and waiting for background work. */
public final class StandInTesting {
    private static BackendStandIn standIn;

    private StandInTesting() {
    }

    /** The stand-in, started on a free port on first use, with this JVM's HTTP pointed at it. */
    public static synchronized BackendStandIn standIn() {
        if (standIn == null) {
            try {
                standIn = BackendStandIn.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return standIn.useAsProxy();
    }

    /** Runs the main looper until the condition holds (background work such as HTTP included). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
