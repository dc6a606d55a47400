// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): how long a job is kept.
package com.firebase.jobdispatcher;

/**
 * How long a scheduled job is kept. Jobs of this stand-in live in memory, so every job is kept
 * until the process ends.
 */
public final class Lifetime {

    public static final int UNTIL_NEXT_BOOT = 1;

    private Lifetime() {
    }
}
