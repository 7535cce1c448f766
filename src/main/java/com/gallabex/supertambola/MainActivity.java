/*
 * Shows the game site in a WebView. The game comes from the launching https link or, if there is
 * none, from the id saved earlier. JavaScript is on and caching is off, and the back button steps
 * through WebView history before leaving the activity. loadUrl depends on webView, which is
 * assigned inside onCreate's runnable.
 */
package com.gallabex.supertambola;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MainActivity extends AppCompatActivity {

    private WebView webView;
    private MainActivity myActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        turnOnStrictMode();
        super.onCreate(savedInstanceState);

        myActivity = this;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setContentView(R.layout.activity_main);
                webView = findViewById(R.id.webView);

                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                loadUrl();

                // The client is attached after the first load has started. From then on,
                // WebViewClientImpl records game ids from later navigations.
                webView.setWebViewClient(new WebViewClientImpl(myActivity));
            }
        });
    }

    private void turnOnStrictMode() {
    }

    @Override
    public void onBackPressed() {
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    public void loadUrl() {

        Intent intent = getIntent();
        String gameId = "";
        if (null != intent) {
            Uri uri = intent.getData();
            // Only https links choose a game. Other launches, such as an intent with no data,
            // reuse the saved id.
            if (null != uri && GameData.scheme.equals(uri.getScheme())) {
                String url = uri.toString();
                gameId = GameData.getGameId(url);

                // Saves even an empty id, so a link without an id clears the remembered game.
                GameData.saveGameData(this, getString(R.string.last_game_id), gameId);

            } else {
                gameId = GameData.getExistingGame(this, getString(R.string.last_game_id));
            }
            if (!gameId.isEmpty()) {
                gameId = "?id=" + gameId;
            }
        }
        String url = String.format("%s://%s%s", GameData.scheme, GameData.domain, gameId);
        webView.loadUrl(url);
    }
}
