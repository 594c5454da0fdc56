/*
 * Runs safeRun and logs any Throwable instead of rethrowing it, so a failing task cannot end its
 * thread or executor; failures show only as error logs.
 */
package com.flurry.sdk;

public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            SdkLog.logError("SafeRunnable", "Task failed: " + t);
        }
    }

    public abstract void safeRun();
}
