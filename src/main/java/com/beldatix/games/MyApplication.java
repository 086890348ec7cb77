/*
 * Installs MultiDex in attachBaseContext, before onCreate, so classes in secondary dex files can
 * load.
 */
package com.beldatix.games;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        android.support.multidex.MultiDex.install(this);
    }
}
