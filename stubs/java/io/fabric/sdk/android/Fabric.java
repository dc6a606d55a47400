// Stand-in for Fabric (io.fabric.sdk.android): Fabric.with starts no kit, there being no crash-reporting service.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
