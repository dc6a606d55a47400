// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): when a job may run.
package com.firebase.jobdispatcher;

/**
 * When a job may run, in seconds from scheduling.
 */
public final class Trigger {

    /** Seconds from scheduling until the job may run. */
    final int mWindowStart;

    private Trigger(int windowStart) {
        mWindowStart = windowStart;
    }

    /**
     * The job may run from windowStart to windowEnd seconds after scheduling. This stand-in runs
     * it at the start of the window (or later, when its constraints hold only later).
     */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart);
    }
}
