package com.dorrovik.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.game.tpfy.R;

import java.io.InputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * lastAdTime is static, so a value set by an earlier test could remain; zeroing it lets the
     * checks "> 0" and "equals 0" show what this test did.
     */
    @Before
    public void clearLastAdTime() {
        Ads.lastAdTime = 0;
    }

    @After
    public void restore() {
        Constants.canShowAds = true;
        TTAdNative.nextLoad = TTAdNative.Answer.FILL;
        TTNativeExpressAd.nextRenderFails = false;
    }

    @Test
    public void gameScreenShowsItsPage() throws Exception {
        MainActivity game = open();
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game.getWebView(), content.getChildAt(0));
        assertEquals("file:///android_asset/index.html", shadowOf(game.getWebView()).getLastLoadedUrl());
        // Also proves the page asset exists and starts with a non-zero byte: read() gives -1 at
        // end of stream and 0 to 255 otherwise.
        try (InputStream page = game.getAssets().open("index.html")) {
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void backShowsAdOverlayAndBackAgainClosesIt() {
        MainActivity game = open();
        ShadowWebView webView = shadowOf(game.getWebView());
        // The first Back shows the placeholder and pauses the WebView.
        back(game);
        FrameLayout container = game.findViewById(R.id.native_container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        assertTrue(webView.wasOnPauseCalled());
        // Still one load, the one begun from onCreate, so showing the ad did not start another.
        assertEquals(1, loads());

        // The second Back closes the overlay, records the close time, resumes the WebView and
        // begins the next load.
        back(game);
        assertNull(game.findViewById(R.id.native_insert_ad_root));
        assertTrue(Ads.lastAdTime > 0);
        assertTrue(webView.wasOnResumeCalled());
        assertEquals(2, loads());
    }

    @Test
    public void tapClosesOverlayTwoSecondsLater() {
        MainActivity game = open();
        back(game);
        ((ViewGroup) game.findViewById(R.id.native_container)).getChildAt(0).performClick();
        // A tap does not close at once: at 1999 ms the overlay root is still attached, and the
        // next millisecond crosses the two-second delay.
        idleFor(1999);
        assertNotNull(game.findViewById(R.id.native_insert_ad_root));

        idleFor(1);
        assertNull(game.findViewById(R.id.native_insert_ad_root));
        assertTrue(Ads.lastAdTime > 0);
        assertEquals(2, loads());
    }

    @Test
    public void dislikeClosesOverlayAtOnceAndReloadsLater() {
        MainActivity game = open();
        back(game);
        ((ViewGroup) game.findViewById(R.id.native_container)).getChildAt(0).performLongClick();
        assertNull(game.findViewById(R.id.native_insert_ad_root));
        assertTrue(Ads.lastAdTime > 0);
        assertTrue(shadowOf(game.getWebView()).wasOnResumeCalled());

        // The reload still waits two seconds after the dislike.
        idleFor(2000);
        assertEquals(2, loads());
    }

    @Test
    public void renderFailureClosesOverlayAndReloadsLater() {
        MainActivity game = open();
        // Set after open(), so the load from onCreate still fills and the failure comes when Back
        // renders the ad.
        TTNativeExpressAd.nextRenderFails = true;
        back(game);
        assertNull(game.findViewById(R.id.native_insert_ad_root));
        // A failed render never counts as a shown ad, so lastAdTime keeps the zero set in
        // clearLastAdTime.
        assertEquals(0, Ads.lastAdTime);
        idleFor(1999);
        assertEquals(1, loads());

        idleFor(1);
        assertEquals(2, loads());
    }

    @Test
    public void loadErrorIsRetriedTenSecondsLater() {
        // Set before open(), so the load from onCreate is the one that fails; its retry begins at
        // exactly 10000 ms.
        TTAdNative.nextLoad = TTAdNative.Answer.ERROR;
        MainActivity game = open();
        idleFor(9999);
        assertEquals(1, loads());

        idleFor(1);
        assertEquals(2, loads());
        back(game);
        assertNotNull(game.findViewById(R.id.native_container));
    }

    @Test
    public void backBeforeAnyAdShowsNothingAndLoadsAgain() {
        // NONE means the first load never answers; Back then shows nothing and begins a second
        // load.
        TTAdNative.nextLoad = TTAdNative.Answer.NONE;
        MainActivity game = open();
        back(game);
        assertNull(game.findViewById(R.id.native_insert_ad_root));
        assertEquals(2, loads());
    }

    @Test
    public void withoutAdsNothingLoadsAndBackIsNotTaken() {
        Constants.canShowAds = false;
        MainActivity game = open();
        back(game);
        assertNull(game.findViewById(R.id.native_insert_ad_root));
        // No log under the ad tag at all means no load began.
        assertTrue(ShadowLog.getLogsForTag("crazyNativeAds").isEmpty());
    }

    private static MainActivity open() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(0);
        return game;
    }

    private static void back(MainActivity game) {
        // Only ACTION_DOWN is sent, which is what reaches onKeyDown.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs every message due by then; delayed
        // posts fire only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static long loads() {
        return ShadowLog.getLogsForTag("crazyNativeAds").stream()
                .filter(log -> log.msg.equals("load begin")).count();
    }
}
