// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): the driver over Play services.
package com.firebase.jobdispatcher;

import android.content.Context;

/**
 * Stands for the Play-services scheduler. Here it only carries the context that
 * FirebaseJobDispatcher schedules in.
 */
public final class GooglePlayDriver {

    final Context mContext;

    public GooglePlayDriver(Context context) {
        mContext = context.getApplicationContext();
    }
}
