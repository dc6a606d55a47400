// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): the retry policy of a job.
package com.firebase.jobdispatcher;

/**
 * Retry policy of a job. This stand-in runs a job that asks to be rescheduled (jobFinished with
 * needsReschedule) again after the policy's first backoff, 30 seconds, each time.
 */
public final class RetryStrategy {

    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
