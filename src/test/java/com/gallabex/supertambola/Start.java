package com.gallabex.supertambola;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app the way the launcher would (with -Dlink=URL, the way a shared link would)
// and prints the URL that the WebView is told to load.
@RunWith(RobolectricTestRunner.class)
public class Start {
    // Starts MainActivity from the link, or as the launcher does when the link is null.
    static MainActivity launch(String link) {
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void start() {
        WebView webView = launch(System.getProperty("link")).findViewById(R.id.webView);
        System.out.println("WebView loads " + shadowOf(webView).getLastLoadedUrl());
    }
}
