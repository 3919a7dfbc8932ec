/*
 * Robolectric tests point MainActivity and ServiceManager at a MockWebServer URL and check the
 * result: the body on success, and the failure message for a 404 or a stalled reply.
 */
package com.minovel.mansour;

import static android.os.Looper.getMainLooper;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebServiceManagerTest {
    MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // Runs AsyncTask background work inline on the calling thread, so only the posted result
        // is left for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Queues one reply and returns an intent whose data is the server's root URL, the only part
     * the components read.
     */
    Intent serve(MockResponse reply) {
        server.enqueue(reply);
        return new Intent(null, Uri.parse(server.url("/").toString()));
    }

    String shown(MockResponse reply) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, serve(reply)).setup().get();
        // Drains the main looper so the posted result reaches the activity before its text is
        // read.
        shadowOf(getMainLooper()).idle();
        return activity.textView.getText().toString();
    }

    @Test
    public void activityShowsBody() {
        assertEquals("hello", shown(new MockResponse().setBody("hello")));
    }

    @Test
    public void activityShowsFailureOn404AndStall() {
        assertEquals("Request failed", shown(new MockResponse().setResponseCode(404).setBody("gone")));
        // Headers delayed by 11 seconds are expected to count as a failure, just like the 404.
        assertEquals("Request failed", shown(new MockResponse().setBody("late").setHeadersDelay(11, SECONDS)));
    }

    @Test
    public void serviceToastsBodyAndStops() {
        // startCommand(0, 1) passes flags 0 and startId 1 to onStartCommand.
        ServiceManager service = Robolectric.buildService(ServiceManager.class, serve(new MockResponse().setBody("hi")))
                .create().startCommand(0, 1).get();
        shadowOf(getMainLooper()).idle();
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // Checks that refreshView's stopSelf call ran.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
