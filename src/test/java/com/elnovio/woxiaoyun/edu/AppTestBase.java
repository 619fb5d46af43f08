package com.elnovio.woxiaoyun.edu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in (one per JVM, on 127.0.0.1), as the
 * setting edu.server points it there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = Backend.start(0);
            System.setProperty("edu.server", backend.url());
        }
    }

    /**
     * Each test saves its images in its own storage, as on a fresh device: the app keeps the album
     * path of its first save, and names a saved image by the second, so a save of the test before
     * in the same second would stand in the way.
     */
    @Before
    public void ownAlbum() {
        com.net.framework.help.utils.SaveImageUitle.SAVE_ALBUM_PATH = null;
    }


    /**
     * ButterKnife lets one click through until a post on the main looper allows the next; a click at
     * the end of a test whose post never ran would swallow every click of the tests after it.
     */
    @org.junit.Before
    public void letClicksThrough() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        rx.plugins.RxJavaHooks.setOnScheduleAction(action -> {
            busy.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    busy.decrementAndGet();
                }
            };
        });
    }

    /** Rx work (a request and the hand-over of its answer to the main looper) scheduled and not yet done. */
    private static final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();

    /**
     * A test is one run of the app: the answers on their way land in it (not on the next test's looper), and
     * what outlives a run in one JVM (statics, the event bus, the image loader) starts afresh, as in a new process.
     */
    @org.junit.After
    public void endTheRun() throws Exception {
        settle();
        for (Class<?> type : new Class<?>[]{com.elnovio.woxiaoyun.edu.variable.GobalVariable.class,
                com.net.framework.help.manager.JumpManager.class, com.net.framework.help.manager.ActivityStackManager.class,
                com.net.framework.help.manager.SharedPreferencesHelp.class, com.elnovio.woxiaoyun.edu.request.UnifyApiRequest.class,
                com.library.imagepicker.AndroidImagePicker.class}) {
            for (java.lang.reflect.Field f : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(f.getType(), 1), 0));
                }
            }
        }
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
    }

    /** Lets the requests on their way land (their answers handled on the main looper). */
    protected static void settle() {
        waitUntil("the answers on their way", () -> true);
    }

    /** Runs the main looper until the condition holds, then until the work on its way has landed too. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // then the work still on its way lands too (the backend may hold a save before its answer is back)
        end = System.currentTimeMillis() + 15000;
        while (busy.get() > 0 || com.net.framework.help.httprequest.OkHttp3Utils.getOkHttpClient().dispatcher().runningCallsCount() > 0
                || !shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the work on its way after " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A user's tap: it fails on a view that isn't shown or has no size, as a user can't tap those. Then the main
     * looper runs (ButterKnife lets the next tap through only after that).
     */
    protected static void tap(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            shadowOf(Looper.getMainLooper()).idle(); // a window just shown is laid out in its first frame
        }
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) {
            throw new AssertionError("can't tap " + name + ": it isn't shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't tap " + name + ": it has no size");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The activity that the given one started last, started for real. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // a copy, as Android hands each started screen its own (JumpManager reuses one Intent)
            return start(type, new Intent(next));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in through the app's own login screen (as JumpReality.jumpLogin opens it) with the SMS code
     * that the backend sent to the mobile; a new mobile makes a new account. Returns once the session
     * and the member info are the app's, with the login screen (to see where it went next).
     */
    protected static Activity logIn(String mobile) {
        com.elnovio.woxiaoyun.edu.variable.GobalVariable.loginData = null;
        com.elnovio.woxiaoyun.edu.variable.GobalVariable.temp_loginData = null;
        com.elnovio.woxiaoyun.edu.variable.GobalVariable.memberInfo = null;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.elnovio.woxiaoyun.edu.ui.activity.user.LoginActivity.class).putExtra("isReacquire_Key", true);
        Activity login = start(com.elnovio.woxiaoyun.edu.ui.activity.user.LoginActivity.class, intent);
        waitUntil("a temporary session", () -> com.elnovio.woxiaoyun.edu.variable.GobalVariable.temp_loginData != null);
        ((TextView) login.findViewById(R.id.et_phone)).setText(mobile);
        View getCode = login.findViewById(R.id.tv_acquire_captcha);
        tap(getCode);
        waitUntil("the SMS code", () -> !getCode.isEnabled());
        ((TextView) login.findViewById(R.id.et_captcha)).setText(backend.smsCode(mobile));
        tap(login.findViewById(R.id.btn_login));
        waitUntil("the login of " + mobile, () -> com.elnovio.woxiaoyun.edu.variable.GobalVariable.isLogin()
                && com.elnovio.woxiaoyun.edu.variable.GobalVariable.memberInfo != null
                && mobile.equals(com.elnovio.woxiaoyun.edu.variable.GobalVariable.memberInfo.getMobile()));
        return login;
    }

    /** The visible texts of a screen, in layout order. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
