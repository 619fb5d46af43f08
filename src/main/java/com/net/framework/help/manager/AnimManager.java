/*
 * Static helpers that apply the library's animation resources: a custom activity transition via
 * overridePendingTransition, and a shake animation loaded with AnimationUtils for a view. The
 * EditText variant also moves focus to the shaken field.
 */
package com.net.framework.help.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.net.framework.help.R;

public class AnimManager {

    public static void getLeftToRight(final Activity context) {
        // Only has effect when called right after startActivity or finish, for that transition.
        context.overridePendingTransition(R.anim.push_left_out, R.anim.push_left_in);
    }

    public static void shakeAnimation(Context context, EditText mImgCode) {
        Animation shakeAnim = AnimationUtils.loadAnimation(context,
                R.anim.shake);
        mImgCode.startAnimation(shakeAnim);
        mImgCode.requestFocus();
    }

    public static void shakeAnimation(Context context, View view) {
        Animation shakeAnim = AnimationUtils.loadAnimation(context,
                R.anim.shake);
        view.startAnimation(shakeAnim);
    }
}
