// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): what a running job is given.
package com.firebase.jobdispatcher;

/**
 * Handed to JobService.onStartJob / onStopJob. The app reads nothing from it.
 */
public final class JobParameters {
}
