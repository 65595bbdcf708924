package com.dorrovik.craft;

import android.app.Activity;
import android.os.Bundle;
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
    }

    public WebView getWebView() {
        return mWebView;
    }
}
