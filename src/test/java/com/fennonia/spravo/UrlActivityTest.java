/*
 * Drives UrlActivity directly with the url and mode extras that the splash sends, using
 * Robolectric's WebView shadow to play page events. In view mode the page loads hidden behind an
 * overlay until it finishes. In tab mode the page is opened in another app for a result. Each case
 * checks which activity comes next.
 */
package com.fennonia.spravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UrlActivityTest {

    /** UrlActivity as SplashActivity starts it. */
    private static ActivityController<UrlActivity> start(String url, String mode) {
        // The url keeps its mode prefix, as in the splash's answer; the tests expect the activity
        // to strip it before loading.
        Intent intent = new Intent().putExtra("url", url).putExtra("mode", mode);
        // buildActivity runs no lifecycle yet, so each test picks setup() or setup(state).
        return Robolectric.buildActivity(UrlActivity.class, intent);
    }

    private static void assertGoneTo(Class<? extends Activity> next, Activity activity) {
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewShowsThePageOnceItHasFinished() {
        UrlActivity activity = start("view=https://landing.example/?promo", "view").setup().get();
        WebView web = activity.findViewById(R.id.im);
        View overlay = activity.findViewById(R.id.hide);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://landing.example/?promo", shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // The shadow runs no page events itself, so the test calls the client's onPageFinished to
        // make the overlay give way.
        shadow.getWebViewClient().onPageFinished(web, "https://landing.example/?promo");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        // Back from this page is expected to return to the splash, while
        // viewBackLeavesAnyOtherPage shows that another page only finishes.
        activity.onBackPressed();
        assertGoneTo(SplashActivity.class, activity);
    }

    @Test
    public void viewBackLeavesAnyOtherPage() {
        UrlActivity activity = start("view=https://example.org/", "view").setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void viewPageErrorGoesToTheList() {
        UrlActivity activity = start("view=https://example.org/", "view").setup().get();
        WebView web = activity.findViewById(R.id.im);
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, and a failed lookup is expected to
        // send the user to the list.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "https://example.org/");
        assertGoneTo(MainActivity.class, activity);
    }

    @Test
    public void viewRestoresItsSavedState() {
        ActivityController<UrlActivity> first = start("view=https://example.org/a", "view").setup();
        // The extra history entry makes the saved state differ from both intent urls, so the later
        // load can be traced to the state.
        shadowOf((WebView) first.get().findViewById(R.id.im)).pushEntryToHistory("https://example.org/a/visited");
        Bundle state = new Bundle();
        first.saveInstanceState(state);

        // This activity gets a different url, yet it is expected to load the one from the saved
        // state.
        WebView again = start("view=https://example.org/b", "view").setup(state).get().findViewById(R.id.im);
        assertEquals("https://example.org/a/visited", shadowOf(again).getLastLoadedUrl());
    }

    @Test
    public void tabOpensChromeThenGoesToTheList() {
        UrlActivity activity = start("tab=https://example.org/page", "tab").setup().get();
        ShadowActivity.IntentForResult tab = shadowOf(activity).getNextStartedActivityForResult();
        // The data is the url without its tab= prefix, and the result comes back under this
        // request code.
        assertEquals(100, tab.requestCode);
        assertEquals(Intent.ACTION_VIEW, tab.intent.getAction());
        assertEquals("com.android.chrome", tab.intent.getPackage());
        assertEquals("https://example.org/page", tab.intent.getDataString());

        // Delivering RESULT_CANCELED for that intent plays the user leaving the tab, after which
        // the list is expected.
        shadowOf(activity).receiveResult(tab.intent, Activity.RESULT_CANCELED, null);
        assertGoneTo(MainActivity.class, activity);
    }
}
