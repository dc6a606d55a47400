// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): runs a scheduled JobService once its network constraint holds.
package com.firebase.jobdispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Schedules jobs in memory. At the start of its trigger window a job runs at once when its
 * constraint holds (a connected network for ON_ANY_NETWORK); otherwise it waits for a
 * CONNECTIVITY_ACTION broadcast after which a network is connected. Running a job means a new
 * instance of its JobService, attached to the application context, gets onStartJob on the main
 * thread.
 */
public final class FirebaseJobDispatcher {

    /** Tags of the jobs still waiting to run, per application. */
    private static final Map<Context, Set<String>> sWaitingTags = new WeakHashMap<>();

    private final Context mContext;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        mContext = driver.mContext;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /**
     * Schedules the job. While a job with the same tag still waits, that one is kept and this one
     * dropped.
     */
    public void mustSchedule(Job job) {
        if (!waitingTags().add(job.mTag)) {
            return;
        }
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> runWhenReady(job), job.mTrigger.mWindowStart * 1000L);
    }

    /**
     * Schedules a job that asked to be rescheduled, to run (once its constraint holds) after the
     * 30 seconds that RetryStrategy.DEFAULT_EXPONENTIAL waits first; later retries wait as long,
     * not longer. While it waits, a new job with its tag is dropped, as for any waiting job.
     */
    void reschedule(Job job) {
        if (waitingTags().add(job.mTag)) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> runWhenReady(job), 30 * 1000L);
        }
    }

    private void runWhenReady(Job job) {
        if (!job.mNeedsNetwork || isNetworkConnected()) {
            run(job);
            return;
        }
        // The broadcast also comes when a network goes away, so the state is checked each time.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isNetworkConnected()) {
                    mContext.unregisterReceiver(this);
                    run(job);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void run(Job job) {
        waitingTags().remove(job.mTag);
        JobService service;
        try {
            service = job.mService.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + job.mService, e);
        }
        service.runJob(mContext, new JobParameters(this, job));
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private Set<String> waitingTags() {
        Set<String> tags = sWaitingTags.get(mContext);
        if (tags == null) {
            tags = new HashSet<>();
            sWaitingTags.put(mContext, tags);
        }
        return tags;
    }
}
