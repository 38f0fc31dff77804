package com.selbelix.muiscdownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import musicserver.MusicServer;

/**
 * The start, not a test: starts the stand-in server, then the app as Android does, lets its
 * start-up task run to its end and prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MusicServer server = new MusicServer();
        Host.pointAt(server, System.getProperty("document", "type1"));
        MainActivity activity = Host.create();
        Host.settle();
        TextView search = (TextView) activity.findViewById(R.id.edit_search);
        System.out.println("Search box: " + (search.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing())
            System.out.println("Dialog: " + shadowOf(dialog).getMessage());
        server.stop();
    }
}
