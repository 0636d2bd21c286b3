// Stand-in for Tencent Bugly (com.tencent.bugly.Bugly): no crash reporting, keeps the application context
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {
    public static Context applicationContext;

    private Bugly() { }

    public static void init(Context context, String appId, boolean isDebug) { applicationContext = context.getApplicationContext(); }
}
