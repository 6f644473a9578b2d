/*
 * Gives every test fresh static state and sends AsyncTask work to a paused executor. Helpers build
 * and start the activity, find its home fragment, reach the app's preferences, seed stored ids and
 * run the held work. The activity comes up with setup(), and any server a test created is stopped
 * afterwards.
 */
package com.mivevel.VideoConverter.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mivevel.VideoConverter.IdsServer;
import com.mivevel.VideoConverter.MainActivity;
import com.mivevel.VideoConverter.R;
import com.mivevel.VideoConverter.Utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Starts MainActivity as the app does; the ids fetch waits in executor until fetchIds()
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainFragment fragment;
    IdsServer server;
    final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void reset() {
        // These statics outlive a single test in the same JVM, so taps or a mode left by an
        // earlier test would change the counts.
        MainActivity.clickCount = 0;
        AppUtils.mode = 0;
        // AsyncTasks now queue in executor instead of running on a background thread, so each test
        // chooses when the fetch happens.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void stopServer() {
        if (server != null) {
            // Stopped after each test so the next one can start a server on the same ids_url.
            server.stop();
        }
    }

    static String idsUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.ids_url);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    void storeIds() {
        // apply() updates the in-memory preferences at once, so a start() right after already sees
        // both ids.
        prefs().edit().putString("BANNER", "stored-banner")
                .putString("INTERSTITIAL", "stored-interstitial").apply();
    }

    void start() {
        // setup() takes the activity through create, start and resume, so the fragment added in
        // onCreate is in the container by the time it is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragment = (MainFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    void fetchIds() {
        // Runs the background part of the held tasks first, then idles the main looper so their
        // results are delivered on the UI thread.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
