/*
 * Robolectric tests of the splash screen, WelcomeActivity. After setup it must already have
 * started AudioService and then NotificationService, in that order. Its hand-over to MainActivity
 * must fire at exactly three seconds of main-looper time and not earlier. Pressing back and
 * tearing the screen down must mean no hand-over ever happens.
 */
package com.obvorio.mp3samsung;

import android.content.Intent;

import com.obvorio.mp3samsung.service.AudioService;
import com.obvorio.mp3samsung.service.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void splashStartsBothServicesAndHandsOverToMainAfterThreeSeconds() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowApplication app = shadowOf(splash.getApplication());
        // getNextStartedService takes the oldest started intent off the shadow's queue each call,
        // so these two lines check the start order, not just that both services started.
        assertEquals(AudioService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(NotificationService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // Idling 2900 ms and then 100 more brackets the delay: no intent at 2.9 s, and the
        // MainActivity intent exactly at 3.0 s.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backOnTheSplashLeavesWithoutOpeningTheMainScreen() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        controller.get().onBackPressed();
        // Back and the full teardown both come before the clock moves, so the three seconds idled
        // below pass over the delay the splash set up, and no MainActivity start may come out of
        // it.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
