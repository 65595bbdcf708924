/*
 * Each screen is built with Robolectric's full lifecycle, and the main looper is drained after
 * every step, so posted ad answers have run before a view tree is printed. The printout walks the
 * decor view depth-first, two spaces deeper per level, naming views with app resource ids and
 * adding text views' text and size and web views' last URL.
 */
package com.dorrovik.craft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android would and prints what each screen shows: the
 * launcher activity, its splash ad played out, the game screen it starts, and Back pressed twice
 * there. Left out of the test run; README.md gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The launch intent is resolved through the package manager from the manifest's launcher
        // entry for this package name.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.game.tpfy");
        Activity splash = open(launch);
        print("launched", splash);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Activity game = open(shadowOf(splash).getNextStartedActivity());
        print("splash finished: " + splash.isFinishing() + ", started", game);

        for (String press : new String[] {"Back", "Back again"}) {
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // idle() runs only what is already due and does not advance the clock.
            shadowOf(Looper.getMainLooper()).idle();
            print(press, game);
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class comes from the intent's component, so each intent passed in must name
        // its component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(String what, Activity activity) {
        System.out.println("== " + what + ": " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        // App resource ids carry 0x7f in their top byte; framework and generated ids are printed
        // unnamed, as only app ids are looked up by entry name.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            // Width and height are in pixels, as laid out by Robolectric.
            line += " \"" + ((TextView) view).getText() + "\" " + view.getWidth() + "x" + view.getHeight();
        }
        if (view instanceof WebView) {
            line += " " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
