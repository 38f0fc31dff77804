package com.selbelix.muiscdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import musicserver.MusicServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MusicServer server;

    @Before
    public void startServer() throws Exception {
        server = new MusicServer();
        Host.pointAt(server, "type1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void startUpWiresSearchAndList() {
        MainActivity activity = Host.create();
        Host.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_search).getVisibility());
        assertSame(activity, ((ListView) activity.findViewById(R.id.listview)).getOnItemClickListener());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
