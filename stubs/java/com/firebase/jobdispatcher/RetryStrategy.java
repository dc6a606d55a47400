// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): the retry policy of a job.
package com.firebase.jobdispatcher;

/**
 * Retry policy of a job. This stand-in never retries a job (a job never asks to be rescheduled),
 * so the policy is only accepted.
 */
public final class RetryStrategy {

    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
