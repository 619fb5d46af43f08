/*
 * Routes named actions with a Bundle for the push SDK, either by starting PushService with an
 * intent or by queuing a j task on the cn.jiguang.c.f.d instance. One lazily created instance,
 * made under the lock c, holds state that c(Context) fills once: the application context, flags
 * cached from cn.jiguang.f.a.p and q, and whether the current process name equals the package
 * name. Both entry points run that initialisation first. a(Context, String, Bundle) always queues,
 * while b(...) checks JCoreInterface.init and cn.jiguang.c.b.b.c() to choose between queuing and
 * starting the service at once. access$6600 matches an action against entries of the string table
 * z and forwards bundle values to cn.jiguang.c.b.e or Protocol.SendData.
 */
package cn.jiguang.c.d;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.a_2;
import cn.jiguang.service.Protocol;
import cn.jpush.android.service.PushService;

import java.util.Iterator;

public final class i {
    /**
     * Filled once by the static initializer with 25 entries. Every log tag, message prefix, bundle
     * key and action name in this class is read from it by index.
     */
    static final String[] z;
    /**
     * Lock for creating the singleton. It is assigned at the end of the static initializer, so it
     * exists before a() can run.
     */
    private static Object c;
    private static i d_3;
    /**
     * Application context, set by the first c(Context) call, with a fallback in a(Context, String,
     * Bundle).
     */
    Context b_3;
    boolean g_2;
    /**
     * Guard that makes c(Context) do its work only once. It is set as the last step.
     */
    private boolean a_4;
    private boolean e_3;
    private boolean f_3;

    /**
     * The instance is created only inside the lock, so concurrent first calls still yield a single
     * instance.
     */
    public static i a() {
        synchronized (c) {
            if (d_3 == null) {
                d_3 = new i();
            }
        }
        return d_3;
    }

    // Handles an action by name and forwards it to the matching component
    static void access$6600(i owner, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[15]).append(action).append(z[4]).append(bundle).toString());
        // Hands the application context to the e instance before any branch runs, whatever the
        // action.
        cn.jiguang.c.b.e.a().a(owner.b_3);
        if (action.equals(z[7])) {
            // When the long in cn.jiguang.c.b.g.a_4 is 0, both z[7] and z[11] call f() on the e
            // instance. z[11] otherwise sends the transformed byte array with that long as the
            // first argument.
            if (cn.jiguang.c.b.g.a_4.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            }
        } else if (action.equals(z[11])) {
            if (cn.jiguang.c.b.g.a_4.get() == 0L) {
                cn.jiguang.c.b.e.a().f();
            } else {
                byte[] data = cn.jiguang.c.e.a.a.b.a(bundle.getByteArray(z[10]), 1);
                // Bundle.getInt yields 0 when the key is absent, so a missing value is sent as 0
                // rather than failing.
                int value = bundle.getInt(z[19]);
                Protocol.SendData(cn.jiguang.c.b.g.a_4.get(), data, value);
            }
        } else if (z[16].equals(action)) {
            cn.jiguang.c.b.e.a().b(bundle);
        } else if (z[18].equals(action)) {
            cn.jiguang.c.b.e.a().a(bundle);
        } else if (action.equals(z[12])) {
            // getString yields null for a missing key, and that null is passed on unchanged.
            String text = bundle.getString(z[13]);
            a.a();
            a.a(owner.b_3, text, cn.jiguang.c.b.g.a_4.get(), bundle, cn.jiguang.c.b.e.a().b());
        } else if (action.equals(z[14])) {
            String text = bundle.getString(z[13]);
            cn.jiguang.c.b.e.a().a(text, bundle, a_2.f);
        } else if (action.equals(z[9])) {
            String text = bundle.getString(z[13]);
            cn.jiguang.c.b.e component = cn.jiguang.c.b.e.a();
            String unusedValue = a_2.f;
            component.a(text, bundle);
        } else if (action.equals(z[6])) {
            byte[] byteArray = bundle.getByteArray(z[10]);
            int value = bundle.getInt(z[17]);
            String text = bundle.getString(z[13]);
            cn.jiguang.c.b.e.a();
            cn.jiguang.c.b.e.a(byteArray, text, value);
        } else {
            // An unmatched action is only logged and has no other effect.
            cn.jiguang.d.d.g(z[0], new StringBuilder(z[8]).append(action).toString());
        }
    }

    /**
     * The owner argument is ignored, and the result is whether the service start call returned
     * without throwing.
     */
    static boolean access$6800(i owner, Context context, String action, Bundle bundle) {
        return c(context, action, bundle);
    }

    // Returns the name of the current process, or an empty string if it can't be found
    private static String b(Context context) {
        try {
            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(z[21]);
            Iterator iterator = activityManager.getRunningAppProcesses().iterator();

            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
                // Matches on this process's pid and returns the first matching name.
                if (processInfo.pid == myPid) {
                    return processInfo.processName;
                }
            }
        } catch (Throwable e) {
            cn.jiguang.d.d.c(z[0], new StringBuilder(z[20]).append(e.getMessage()).toString());
        }

        return "";
    }

    /**
     * Only the first call does any work, so the stored context and flags reflect the first context
     * passed and later contexts are ignored.
     */
    private void c(Context context) {
        if (!this.a_4) {
            this.b_3 = context.getApplicationContext();
            this.e_3 = cn.jiguang.f.a.p(context);
            if (!this.e_3) {
                cn.jiguang.c.b.b.a_4 = 0;
            }

            // q is consulted only when e_3 is true, so f_3 can be true only when e_3 is.
            this.f_3 = this.e_3 && cn.jiguang.f.a.q(context);
            if (!this.f_3) {
                // Runs whenever f_3 is false, which includes every case where e_3 is false.
                f.a().a(context);
            }

            String processName = b(this.b_3);
            String packageName = this.b_3.getPackageName();
            if (processName != null && packageName != null && this.b_3.getPackageName().equals(processName)) {
                this.g_2 = true;
            } else {
                this.g_2 = false;
            }

            // Set after all steps, so if an earlier step throws, the next call tries the whole
            // initialisation again.
            this.a_4 = true;
        }
    }

    /**
     * A null bundle gives an intent with no extras. Any exception from startService is logged
     * under z[23] or z[24], and the method returns false.
     */
    static boolean c(Context context, String action, Bundle bundle) {
        boolean started = false;

        try {
            Intent intent = new Intent(context, PushService.class);
            intent.setAction(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            context.startService(intent);
            started = true;
        } catch (SecurityException e) {
            cn.jiguang.d.d.h(z[0], new StringBuilder(z[23]).append(e.getMessage()).toString());
        } catch (Throwable e) {
            cn.jiguang.d.d.h(z[0], new StringBuilder(z[24]).append(e.getMessage()).toString());
        }

        return started;
    }

    public final void a(Context context, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[22]).append(action).append(z[4]).append(bundle == null ? z[1] : bundle.toString()).toString());
        this.c(context);
        // Only matters if b_3 is still null after initialisation.
        if (this.b_3 == null) {
            this.b_3 = context.getApplicationContext();
        }

        // Never starts the service directly. It always queues a j task with 1 as its last
        // argument.
        cn.jiguang.c.f.d.a().a(new j(this, context, action, bundle, 1));
    }

    public final boolean a(Context context) {
        this.c(context);
        return this.e_3;
    }

    public final void b(Context context, String action, Bundle bundle) {
        cn.jiguang.d.d.c(z[0], new StringBuilder(z[2]).append(action).append(z[4]).append(bundle == null ? z[1] : bundle.toString()).toString());
        // When initialisation reports false, the call is logged under z[5] and nothing else
        // happens.
        if (!JCoreInterface.init(context, false)) {
            cn.jiguang.d.d.g(z[0], z[5]);
        } else {
            this.c(context);
            if (context == null) {
                cn.jiguang.d.d.g(z[0], z[3]);
            } else if (!cn.jiguang.c.b.b.c()) {
                // Queues a j task with 0 as its last argument when cn.jiguang.c.b.b.c() is false.
                // Otherwise it starts the service immediately and ignores the boolean result.
                cn.jiguang.c.f.d.a().a(new j(this, context, action, bundle, 0));
            } else {
                c(context, action, bundle);
            }
        }

    }

    // Decodes the obfuscated string table
    static {
        String[] encoded = {
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", "",
                "", "", "", "", ""
        };
        String[] decoded = new String[25];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            // The key cycles with the character position through 125, 59, 35, 34, 114. For
            // example, position 7 gives 7 % 5 = 2, so that character is XORed with 35.
            do {
                int key;
                switch (position % 5) {
                    case 0:
                        key = 125;
                        break;
                    case 1:
                        key = 59;
                        break;
                    case 2:
                        key = 35;
                        break;
                    case 3:
                        key = 34;
                        break;
                    default:
                        key = 114;
                        break;
                }
                chars[position] = (char) (key ^ chars[position]);
                position++;
            } while (position < chars.length);
            // Interning makes each table entry the canonical instance of its string.
            decoded[index] = new String(chars).intern();
        }
        z = decoded;
        c = new Object();
    }
}
