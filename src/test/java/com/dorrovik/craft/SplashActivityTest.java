package com.dorrovik.craft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.game.tpfy.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @After
    public void restore() {
        Constants.canShowAds = true;
        TTAdNative.nextLoad = TTAdNative.Answer.FILL;
    }

    @Test
    public void splashAdPlaysThenGameScreenOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        idleFor(3000);
        assertGameScreenStarted(splash);
    }

    @Test
    public void loadErrorOpensGameScreenOnceResumed() {
        TTAdNative.nextLoad = TTAdNative.Answer.ERROR;
        // Only create() runs, so the error answer delivered by idleFor(0) arrives before the
        // activity is resumed and no start is seen yet.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        idleFor(0);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // The game screen starts only once start and resume have run.
        controller.start().resume();
        assertGameScreenStarted(controller.get());
    }

    @Test
    public void noAnswerFallsBackAfterThreeSecondsAndStartsGameScreenOnce() {
        TTAdNative.nextLoad = TTAdNative.Answer.NONE;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(2500);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The fallback message and the SDK's own timeout both end the splash at three seconds.
        idleFor(500);
        assertGameScreenStarted(splash);
        // getNextStartedActivity removes what it returns, so an empty queue here shows only one
        // start happened although two paths fired.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backAndHomeAreConsumed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Both keys return true, meaning they are consumed, and the splash keeps running.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void withoutAdsGoesStraightToGameScreen() {
        Constants.canShowAds = false;
        // create() alone is enough: with ads off the game screen starts during onCreate.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertGameScreenStarted(splash);
    }

    @Test
    public void needUmengSetsIsUmeng() {
        // Cleared first so the assertion proves needUmeng set it.
        Constants.isUmeng = false;
        Constants.needUmeng();
        assertTrue(Constants.isUmeng);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertGameScreenStarted(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
