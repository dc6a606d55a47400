// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): what a running job is given.
package com.firebase.jobdispatcher;

/**
 * Handed to JobService.onStartJob / onStopJob, and back to JobService.jobFinished. The app reads
 * nothing from it.
 */
public final class JobParameters {

    /** The dispatcher that ran the job, and the job itself, for a reschedule. */
    final FirebaseJobDispatcher mDispatcher;
    final Job mJob;

    JobParameters(FirebaseJobDispatcher dispatcher, Job job) {
        mDispatcher = dispatcher;
        mJob = job;
    }
}
