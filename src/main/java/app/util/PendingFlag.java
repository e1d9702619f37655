/*
 * Keeps a static flag that isPending reads and recycle clears; nothing in this class sets it to
 * true.
 */
package app.util;

/**
 * A flag that the game screen reports to Unity on resume, then clears.
 */
public class PendingFlag {
    private static boolean pending;

    public static boolean isPending() {
        return pending;
    }

    public static void recycle() {
        pending = false;
    }
}
