/*
 * Tests DataParsing directly, with no activity. Each test parses the type1 document of a fresh
 * local MusicServer into a DataData with Gson, then changes single fields.
 */
package com.selbelix.muiscdownloader.datapar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.selbelix.muiscdownloader.data.DataData;
import com.selbelix.muiscdownloader.data.MusicInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import musicserver.MusicServer;

public class DataParsingTest {

    private MusicServer server;
    private DataData data;

    @Before
    public void startServer() throws Exception {
        server = new MusicServer();
        data = new Gson().fromJson(server.document("type1"), DataData.class);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void unknownParsingTypeGivesNoList() {
        // A parsing type that is not handled makes distribute return null, not an empty list.
        data.setParsingType(3);
        assertNull(new DataParsing().distribute(data, "rain"));
    }

    @Test
    public void onlyRelativeLinksGetTheEndPoint() {
        // The search result and the song page here carry absolute hrefs, and both must come back
        // unchanged, unlike the relative links on the server's own site pages.
        server.serve("/elsewhere/search", "<ul><li class=\"song\"><span class=\"title\">Far Away</span>"
                + "<a class=\"page\" href=\"http://music.example/song/9\">Listen</a></li></ul>");
        server.serve("/elsewhere/song", "<a id=\"file\" href=\"https://cdn.example/far-away.mp3\">Download</a>");
        // The template's %s is replaced by the query, so the search goes to /elsewhere/search.
        data.setInitUrl(server.base + "/elsewhere/search?q=%s");
        List rows = new DataParsing().distribute(data, "far");
        assertEquals("http://music.example/song/9", ((MusicInfoData) rows.get(0)).getDownLoadUrl());
        assertEquals("https://cdn.example/far-away.mp3", new DataParsing().getFileDownUrl1(server.base + "/elsewhere/song", data));
    }
}
