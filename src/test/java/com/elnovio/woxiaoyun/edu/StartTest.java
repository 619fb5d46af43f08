package com.elnovio.woxiaoyun.edu;

import android.Manifest;
import android.app.Activity;

import com.elnovio.woxiaoyun.edu.ui.activity.GuideActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WelcomeActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1, and the README's start command: the app from its launcher against the backend stand-in,
 * printing the screen it reaches.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherGetsASessionThenShowsTheGuide() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        waitUntil("the guide", () -> shadowOf(welcome).peekNextStartedActivity() != null);

        assertFalse(GobalVariable.loginData.getSid().isEmpty());
        Activity reached = follow(welcome);
        System.out.println("Reached " + reached.getClass().getName() + ": "
                + texts(reached.getWindow().getDecorView()));
        assertEquals(GuideActivity.class, reached.getClass());
    }
}
