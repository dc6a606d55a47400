// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): a job description and its Builder.
package com.firebase.jobdispatcher;

/**
 * A job to schedule: the JobService that does the work, its tag, when it may run and what it
 * waits for. Built through FirebaseJobDispatcher.newJobBuilder().
 */
public final class Job {

    final Class<? extends JobService> mService;
    final String mTag;
    final Trigger mTrigger;
    final boolean mNeedsNetwork;

    private Job(Builder builder) {
        mService = builder.mService;
        mTag = builder.mTag;
        mTrigger = builder.mTrigger;
        mNeedsNetwork = builder.mNeedsNetwork;
    }

    /**
     * Builds a Job. The lifetime, recurrence, replace and retry settings are accepted and not
     * kept: every job here runs once (again only when it asks to be rescheduled), is kept in
     * memory, and a job whose tag is already waiting is kept in place of the new one.
     */
    public static final class Builder {

        private Class<? extends JobService> mService;
        private String mTag;
        private Trigger mTrigger = Trigger.executionWindow(0, 0);
        private boolean mNeedsNetwork;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            mService = service;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            mTrigger = trigger;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            mNeedsNetwork = false;
            for (int constraint : constraints) {
                if (constraint == Constraint.ON_ANY_NETWORK) {
                    mNeedsNetwork = true;
                }
            }
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
