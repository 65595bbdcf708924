package com.dorrovik.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void gameScreenShowsItsPage() throws Exception {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game.getWebView(), content.getChildAt(0));
        assertEquals("file:///android_asset/index.html", shadowOf(game.getWebView()).getLastLoadedUrl());
        try (InputStream page = game.getAssets().open("index.html")) {
            assertTrue(page.read() > 0);
        }
    }
}
