/*
 * Keeps a process-wide handle to the application and builds its dependency graph once, at startup.
 * onCreate stores the instance in a static field and in PublicClass, reads the server url from the
 * manifest metadata into Constants.serverurl, then builds the component from the application, API
 * and preference modules. getInstance and applicationComponent return null until onCreate has run.
 */
package com.cyvetro.zgtgps;

import android.app.Application;

import com.cyvetro.zgtgps.modules.baselib.ApiModule;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.modules.baselib.ApplicationModule;
import com.cyvetro.zgtgps.modules.baselib.DaggerApplicationComponent;
import com.cyvetro.zgtgps.modules.baselib.PreferenceModule;
import com.cyvetro.zgtgps.utils.Constants;
import com.cyvetro.zgtgps.utils.PublicClass;

/**
 * The Application: holds the one ApplicationComponent that every activity, fragment and service
 * builds its own component on.
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate, so it is null for any code that runs before the platform creates the
     * Application.
     */
    private static BaseApplication instance;

    private ApplicationComponent applicationComponent;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PublicClass.baseApplication = this;

        //服务器地址（取自AndroidManifest的MetaData）
        Constants.serverurl = Constants.WebApiRoot(this);

        // Built last in onCreate, after serverurl is set, so every later caller of
        // applicationComponent() gets this one component.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .apiModule(new ApiModule())
                .preferenceModule(new PreferenceModule())
                .build();
    }

    public ApplicationComponent applicationComponent() {
        return applicationComponent;
    }
}
