package com.selbelix.muiscdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selbelix.muiscdownloader.util.Constant;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import musicserver.MusicServer;

/** Does the host's part: points the app at the stand-in server and starts MainActivity as Android does. */
class Host {

    private static PausedExecutorService executor;

    /** Points Constant's two URLs at the server: its init check and its data document NAME. */
    static void pointAt(MusicServer server, String document) {
        Constant.INIT_CHECK_URL = server.base + "/init.do";
        Constant.DATA_CHECK_URL = server.base + "/data/" + document;
    }

    /** Creates MainActivity from the manifest and runs its lifecycle; its tasks wait for settle(). */
    static MainActivity create() {
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the waiting background tasks and what they post to the main thread, until none is left. */
    static void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
    }
}
