package com.dorrovik.craft;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * The game screen: the game's page in a WebView that fills the screen.
 */
public class MainActivity extends Activity {
    private static final String GAME_URL = "file:///android_asset/index.html";

    public static MainActivity m_instance;

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_instance = this;

        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        mWebView.loadUrl(GAME_URL);

        if (Constants.canShowAds) {
            NativeAds.load(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && Constants.canShowAds) {
            // Back toggles the native ad overlay: one press shows it, the next closes it.
            NativeAds.show(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public WebView getWebView() {
        return mWebView;
    }
}
