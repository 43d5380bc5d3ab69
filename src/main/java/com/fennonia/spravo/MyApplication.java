package com.fennonia.spravo;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

 // package name with the dots removed
 static public String bundle;
    @Override
    public void onCreate() {
        super.onCreate();
        // Literal replace, not regex: "com.fennonia.spravo" becomes "comfennoniaspravo"; set once at process
        // start.
        bundle = getPackageName().replace(".","");
    }

    @Override
    protected void attachBaseContext(Context base) {

        super.attachBaseContext(base);

    }
}
