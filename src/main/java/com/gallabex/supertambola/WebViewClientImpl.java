/*
 * Intercepts WebView navigations. Links starting with whatsapp: are handed to an external app. Any
 * URL containing the game domain has its id saved, so a later launch without a link resumes that
 * game.
 */
package com.gallabex.supertambola;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WebViewClientImpl extends WebViewClient {
    private MainActivity activity = null;

    public WebViewClientImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("whatsapp:")) {
            try {
                Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW);
                whatsAppIntent.setData(Uri.parse(url));
                activity.startActivity(whatsAppIntent);
                return true;

            } catch (Exception e) {
                Log.d("GAMEAPP", "shouldOverrideUrlLoading: loading intent failed");
                Toast.makeText(activity.getApplicationContext(), "Whatsapp not installed", Toast.LENGTH_SHORT).show();
                view.goBack();
                return true;
            }

        }
        // This is a substring match, so any URL that merely mentions the domain counts. A matching
        // URL without an id saves an empty string.
        if (url.contains(GameData.domain)) {
            String gameId = GameData.getGameId(url);
            GameData.saveGameData(activity, activity.getString(R.string.last_game_id), gameId);
        }
        // Returning false lets the WebView load the page itself.
        return false;


    }
}
