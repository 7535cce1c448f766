/*
 * Robolectric tests of MainActivity that check which URL its WebView loads for a given launch
 * link, how a saved game id carries over between launches, and how the WebViewClient and back
 * button handle navigation. Each launch goes through Start.launch and replaces the activity and
 * webView fields, so client() always reads the newest launch. The saved game outlives a launch
 * within a test, so the order of launches in each test matters.
 */
package com.gallabex.supertambola;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String HOME = "https://game-host.example";

    private MainActivity activity;
    private WebView webView;

    // Launches the app, from a link when one is given, and returns the URL the WebView loads.
    private String launch(String link) {
        activity = Start.launch(link);
        webView = activity.findViewById(R.id.webView);
        return shadowOf(webView).getLastLoadedUrl();
    }

    private WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    @Test
    public void linkOpensItsGame() {
        // The slash before the query is dropped and percent-encoded values pass through unchanged.
        assertEquals(HOME + "?id=a%26b&token=c%3Dd", launch(HOME + "/?id=a%26b&token=c%3Dd"));
    }

    @Test
    public void plainLaunchResumesSavedGame() {
        launch(HOME + "/?id=7");
        assertEquals(HOME + "?id=7", launch(null));
        // An http link to the same host does not replace the saved game, so id 7 is still loaded.
        assertEquals(HOME + "?id=7", launch("http://game-host.example/?id=5"));
        // An empty id clears the saved game, which is why the next plain launch loads only HOME.
        assertEquals(HOME, launch(HOME + "/?id="));
        assertEquals(HOME, launch(null));
        launch(HOME + "/?id=7");
        // A link with no id also clears the saved game.
        launch(HOME + "/");
        assertEquals(HOME, launch(null));
    }

    @Test
    public void pagesOnGameHostBecomeTheSavedGame() {
        launch(null);
        // False lets the WebView load the page itself; only the on-host page becomes the saved
        // game, as the next launch shows.
        assertFalse(client().shouldOverrideUrlLoading(webView, HOME + "/?id=9"));
        assertFalse(client().shouldOverrideUrlLoading(webView, "https://other.example/?id=1"));
        assertEquals(HOME + "?id=9", launch(null));
    }

    @Test
    public void whatsappLinkGoesToAnotherApp() {
        launch(null);
        String share = "whatsapp://send?text=hi";
        assertTrue(client().shouldOverrideUrlLoading(webView, share));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(share, sent.getDataString());

        // With activity checking on, starting an intent that no installed app handles fails, which
        // stands for WhatsApp being absent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(webView).pushEntryToHistory(HOME);
        shadowOf(webView).pushEntryToHistory(HOME + "?id=1");
        assertTrue(client().shouldOverrideUrlLoading(webView, share));
        assertEquals("Whatsapp not installed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void backWalksWebViewHistoryThenCloses() {
        launch(null);
        shadowOf(webView).pushEntryToHistory(HOME);
        shadowOf(webView).pushEntryToHistory(HOME + "?id=1");
        // With two history entries, back steps the WebView back instead of finishing.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
