/*
 * Runs the splash screen against a local MockWebServer that plays the config server. Each test
 * queues an answer, launches the app through Start as a launcher would, and waits for the enter
 * button. It then checks where enter, privacy and no lead. The answer's body is expected to pick
 * the next activity and to be passed on as the url extra, with its prefix as the mode.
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

import java.net.InetAddress;
import java.net.ServerSocket;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Static because the port is chosen once per class: base_domain is fixed when SplashActivity
     * loads, so every test's server must listen on this same port.
     */
    private static int port;
    private final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void pointBaseDomainHere() throws Exception {
        // Binding port 0 lets the system pick a free port, and the socket is closed at once so the
        // server can take that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Read once, when SplashActivity is first loaded.
        System.setProperty("base_domain", "http://127.0.0.1:" + port + "/");
        // Set before any launch so that Start.launch() keeps it instead of its Dalvik default;
        // asksTheConfigServerThenOffersEnter checks that it arrives as the User-Agent.
        System.setProperty("http.agent", "SpravoTest/1.0");
    }

    @Before
    public void serve() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private Activity splash(MockResponse answer) throws Exception {
        return splash(answer, Start.launcherIntent());
    }

    private Activity splash(MockResponse answer, Intent start) throws Exception {
        server.enqueue(answer);
        Activity splash = Start.launch(start);
        Start.awaitEnter(splash);
        return splash;
    }

    private static Intent enter(Activity splash) {
        assertTrue(splash.findViewById(R.id.yes).isShown());
        splash.findViewById(R.id.yes).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next activity started.
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void assertUrlActivity(String url, String mode, Intent intent) {
        assertEquals(UrlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));
        assertEquals(mode, intent.getStringExtra("mode"));
    }

    @Test
    public void asksTheConfigServerThenOffersEnter() throws Exception {
        server.enqueue(new MockResponse().setBody("hello"));
        // Launched without awaitEnter, so the hidden state of yes and privacy can be checked
        // before the answer arrives.
        Activity splash = Start.launch();
        assertEquals(View.GONE, splash.findViewById(R.id.yes).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.privacy).getVisibility());
        Start.awaitEnter(splash);

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The path is the package name with its dots dropped.
        assertEquals("/comfennoniaspravo", request.getPath());
        assertEquals("SpravoTest/1.0", request.getHeader("User-Agent"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.yes).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacy).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.no).getVisibility());
        assertEquals(MainActivity.class.getName(), enter(splash).getComponent().getClassName());
    }

    @Test
    public void enterRoutesByTheAnswer() throws Exception {
        // A 404 sends enter to the list even though its body has the tab form.
        Activity notFound = splash(new MockResponse().setResponseCode(404).setBody("tab=https://example.org/"));
        assertEquals(MainActivity.class.getName(), enter(notFound).getComponent().getClassName());

        Activity tab = splash(new MockResponse().setBody("tab=https://example.org/page"));
        assertUrlActivity("tab=https://example.org/page", "tab", enter(tab));

        Activity view = splash(new MockResponse().setBody("view=https://landing.example/?"));
        assertUrlActivity("view=https://landing.example/?", "view", enter(view));
    }

    @Test
    public void enterWithoutAnAnswerGoesToTheList() throws Exception {
        // With the server down, the request gets no answer, and enter is still expected to lead to
        // the list.
        server.shutdown();
        Activity splash = Start.launch();
        Start.awaitEnter(splash);
        assertEquals(MainActivity.class.getName(), enter(splash).getComponent().getClassName());
    }

    @Test
    public void enterAppendsTheAppLinkTarget() throws Exception {
        Bundle appLink = new Bundle();
        appLink.putString("target_url", "spravo://promo/42");
        Activity splash = splash(new MockResponse().setBody("view=https://landing.example/?"),
                Start.launcherIntent().putExtra("al_applink_data", appLink));
        assertUrlActivity("view=https://landing.example/?promo/42", "view", enter(splash));
    }

    @Test
    public void privacyAndNo() throws Exception {
        Activity splash = splash(new MockResponse().setBody("hello"));
        splash.findViewById(R.id.privacy).performClick();
        assertUrlActivity("view=https://service-host.example/privacy", "view", shadowOf(splash).getNextStartedActivity());

        // No answer is queued for this launch and awaitEnter is skipped, so no is pressed right
        // away; the null check shows that it started the list and nothing else.
        Activity no = Start.launch();
        no.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(no).getNextStartedActivity());
    }
}
