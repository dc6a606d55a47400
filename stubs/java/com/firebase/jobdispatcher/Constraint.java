// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): the job constraints.
package com.firebase.jobdispatcher;

/**
 * Conditions a job waits for before it runs.
 */
public final class Constraint {

    /** The job runs only while a network is connected. */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
