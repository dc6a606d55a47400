// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): the service that runs a job.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A service that does the work of a scheduled job. FirebaseJobDispatcher creates an instance,
 * attaches it to the application context and calls onStartJob on the main thread.
 */
public abstract class JobService extends Service {

    /**
     * Starts the job's work.
     *
     * @return true while work goes on asynchronously, false when it is already done
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * Called when the job must stop before it finished. This stand-in never stops a job.
     *
     * @return true when the job should be retried
     */
    public abstract boolean onStopJob(JobParameters job);

    /**
     * Tells the dispatcher that the job's work is over. With needsReschedule the job is scheduled
     * again under its retry strategy.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        if (needsReschedule) {
            job.mDispatcher.reschedule(job.mJob);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Attaches this instance to the given context and starts the job.
     */
    void runJob(Context context, JobParameters job) {
        attachBaseContext(context);
        onStartJob(job);
    }
}
