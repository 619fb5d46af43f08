/*
 * Runs the app from its launcher screen through the first-run guide to the main screen, checking
 * the session, each screen reached and the saved first-run marker. Screens are started and
 * followed with the shared test-base helpers, and waits poll for asynchronous work. The path is in
 * order: permissions granted, launcher, guide, then a tap on the guide's last page.
 */
package com.elnovio.woxiaoyun.edu;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.net.framework.help.manager.SharedPreferencesHelp;

import com.elnovio.woxiaoyun.edu.ui.activity.GuideActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.MainActivity;
import com.elnovio.woxiaoyun.edu.ui.activity.WelcomeActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the app from its launcher against the backend stand-in,
 * printing the screen it reaches.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherGetsASessionThenTheGuideLeadsToMain() {
        // These permissions are granted before the launcher starts, so it runs with them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        // The launcher moves on only after its start-up work, so the test waits for it to start
        // the next screen.
        waitUntil("the guide", () -> shadowOf(welcome).peekNextStartedActivity() != null);

        // By the time the launcher moves on, the login data holds a non-empty session id.
        assertFalse(GobalVariable.loginData.getSid().isEmpty());
        Activity reached = follow(welcome);
        System.out.println("Reached " + reached.getClass().getName() + ": "
                + texts(reached.getWindow().getDecorView()));
        // On a first run, the launcher leads to the guide and not straight to the main screen.
        assertEquals(GuideActivity.class, reached.getClass());

        // a tap on the last page of the guide opens Main and keeps the guide from showing again
        ((ViewPager) reached.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The pager creates a page's fragment view only once that page is current, so the lookup
        // is retried until it exists.
        waitUntil("the last page", () -> lastPage(reached) != null);
        tap(lastPage(reached).findViewById(R.id.iv_bg));
        Activity main = follow(reached);
        System.out.println("Reached " + main.getClass().getName() + ": " + texts(main.getWindow().getDecorView()));
        assertEquals(MainActivity.class, main.getClass());
        // Opening the main screen also finishes the guide, so back does not return to it.
        assertTrue(reached.isFinishing());
        // The stored first-run marker must now hold this exact value; 0 is the default when it is
        // absent.
        assertEquals(190102, SharedPreferencesHelp.getInstance(main).getValue("firstCodeRun", 0));
    }

    /**
     * Finds the guide page whose "positionKey" argument is 2, the third and last page. It returns
     * null while that fragment or its view has not been created.
     */
    private static View lastPage(Activity guide) {
        for (Fragment page : ((FragmentActivity) guide).getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("positionKey") == 2) {
                return page.getView();
            }
        }
        return null;
    }
}
