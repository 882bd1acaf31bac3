package com.syvanex.environment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import server.BackendServer;

/**
 * Starts the backend stand-in once per test run and points the app at it; waits for answers by
 * idling the main looper.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** A copy of a stand-in table, taken while no call is changing it. */
    public static com.google.gson.JsonArray rows(BackendServer server, String table) {
        // Holds the server's monitor for the copy; the deep copy can be read after the lock is
        // dropped.
        synchronized (server) {
            return server.table(table).deepCopy();
        }
    }

    /**
     * synchronized, so callers on several threads still start only one server.
     */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = new BackendServer();
                // answers take a network's time, so screens are laid out before they arrive
                server.latencyMillis = 50;
                // Port 0 lets the system pick a free port; the one chosen is written into
                // api.server.
                int port = server.start(0);
                System.setProperty("api.server", "http://127.0.0.1:" + port);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /**
     * Runs the main looper until done() is true or twenty seconds pass; its clock moves a frame
     * (16 ms) each round, as a device's does while it waits, so layout passes come.
     */
    public static void await(java.util.function.BooleanSupplier done) {
        // Twenty seconds of wall time, not of the looper's clock.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer in time");
            }
            // Moves the looper's clock 16 ms and runs what fell due; the real sleep gives the
            // server thread time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs what the final answer posted for now before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
