/*
 * Stores the last game id in the activity's private preferences and derives a game id from a
 * launch or navigation URL. MainActivity and WebViewClientImpl both use these helpers, and they
 * share the scheme and domain constants and the same preference key.
 */
package com.gallabex.supertambola;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

public class GameData {

    public static final String domain = "game-host.example";
    public static final String scheme = "https";

    public static String getExistingGame(Activity activity, String key) {
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        // Returns an empty string when nothing has been saved, and callers treat that as no game.
        return settings.getString(key, "");
    }

    public static void saveGameData(Activity activity, String key, String data) {
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key, data);
        // commit writes synchronously, so a later getExistingGame call reads the new value.
        edit.commit();
    }

    // Returns the game id, with the token appended as a query part when present.
    public static String getGameId(String launchUrl) {
        final Uri uri = Uri.parse(launchUrl);
        String gameId = uri.getQueryParameter("id");
        if (null != gameId) {
            // Encoding keeps characters such as & or = in the id from breaking the query that
            // MainActivity builds. For example, id "a b" with token "x" becomes a%20b&token=x.
            gameId = Uri.encode(gameId);
            String token = uri.getQueryParameter("token");
            if (null != token) {
                gameId += "&token=" + Uri.encode(token);
            }
        } else {
            gameId = "";
        }
        return gameId;

    }
}
