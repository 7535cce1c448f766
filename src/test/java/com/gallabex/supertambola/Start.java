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
    @Test
    public void start() {
        String link = System.getProperty("link");
        Intent intent = link == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        System.out.println("WebView loads " + shadowOf(webView).getLastLoadedUrl());
    }
}
