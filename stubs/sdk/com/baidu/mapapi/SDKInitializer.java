// Stand-in for the Baidu Map SDK's SDKInitializer: keeps the application context, loads no native code.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    // Stand-in: the context BitmapDescriptorFactory.fromResource reads resources with.
    public static Context getContext() {
        return context;
    }
}
