/*
 * Gives all tests one running game. start boots MicroEmulator's headless host once and keeps the
 * MIDlet's canvas. key and tap go through serially, which queues the work with callSerially and
 * blocks the test thread until it has run. menu and open build on key and tap to bring the game to
 * a known screen, and waitFor polls a condition. All test classes share this one canvas, so each
 * test begins wherever the previous one left the game.
 */
package mivevan;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the game once per JVM in MicroEmulator's Headless host (240x400, touch),
 * and runs input on the emulator's event thread, where the game loop runs too.
 */
class Emulator {

    static Angry_Robot midlet;
    static BaseCanvas canvas;

    /**
     * Synchronized so that classes loading at the same time boot the host only once; later calls
     * return the same canvas.
     */
    static synchronized BaseCanvas start() {
        if (canvas == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400",
                    "mivevan.Angry_Robot"});
            midlet = (Angry_Robot) MIDletBridge.getCurrentMIDlet();
            canvas = midlet.canvas;
        }
        return canvas;
    }

    interface Condition {
        boolean holds();
    }

    /**
     * Polls every 10 ms; the assertion fails the calling test once 15 seconds pass with c still
     * false.
     */
    static void waitFor(String what, Condition c) {
        long end = System.currentTimeMillis() + 15000;
        while (!c.holds()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            sleep(10);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs r on the event thread, waits for it and rethrows what it threw. */
    static void serially(final Runnable r) {
        // Single-element arrays let the queued lambda hand its throwable and its completion flag
        // back to the waiting test thread.
        final Throwable[] thrown = new Throwable[1];
        final boolean[] done = {false};
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                r.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            // done is also the monitor. Setting the flag under the lock before notifyAll means the
            // waiter cannot miss the wakeup, even when the task finishes before wait is reached.
            synchronized (done) {
                done[0] = true;
                done.notifyAll();
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        // Errors, JUnit assertion failures among them, are rethrown as they are so they report as
        // failures; other throwables are wrapped.
        if (thrown[0] instanceof Error) {
            throw (Error) thrown[0];
        } else if (thrown[0] != null) {
            throw new RuntimeException(thrown[0]);
        }
    }

    static void key(int code) {
        // Press and release run in one event-thread task, so the game loop on that thread never
        // runs between them.
        serially(() -> {
            canvas.keyPressed(code);
            canvas.keyReleased(code);
        });
    }

    static void tap(int x, int y) {
        serially(() -> {
            canvas.pointerPressed(x, y);
            canvas.pointerReleased(x, y);
        });
    }

    /** Brings the game to the menu from wherever the last test left it. */
    static void menu() {
        waitFor("start", () -> canvas.mState != Constants.STATE_LOGO && canvas.mState != Constants.STATE_SPLASH);
        // A tap near the bottom-right corner answers the sound prompt; ScreensTest shows that x
        // 230 turns the sound off.
        if (canvas.mState == Constants.STATE_SOUND_ONOFF) {
            tap(230, 395);
        }
        long end = System.currentTimeMillis() + 15000;
        // Presses the right soft key every 50 ms until the menu shows, for up to 15 seconds. The
        // pause gives timed states such as the splash time to move on.
        while (canvas.mState != Constants.STATE_MENU) {
            assertTrue("no way back to the menu", System.currentTimeMillis() < end);
            key(Constants.KEY_RIGHT_SOFT);
            sleep(50);
        }
    }

    static void open(int item) {
        menu();
        // Moves down one row per key until item has the focus, then selects it.
        while (canvas.m_pMenuClass.m_pList.getFocusId() != item) {
            key(Constants.KEY_DOWN);
        }
        key(Constants.KEY_SELECT);
    }

    /** Reads a private field of the game's objects. */
    static int field(Object of, String name) {
        // getDeclaredField sees only the object's own class, not its superclasses, and getInt
        // needs an int-compatible field; any failure becomes a RuntimeException.
        try {
            java.lang.reflect.Field f = of.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(of);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
