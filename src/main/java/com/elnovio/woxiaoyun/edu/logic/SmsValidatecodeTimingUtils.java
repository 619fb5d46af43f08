/*
 * Runs a resend-code countdown on a TextView through a Handler that posts message 0 to itself once
 * a second. startCountdown sets 60 seconds and queues the first tick. Each tick lowers the count,
 * shows the remaining seconds in the wait text and color, and disables the view. When the count
 * reaches 1 the view shows the resend text again and is enabled. resumeView sets a flag so that
 * the next tick restores the view instead of counting. The text and color setters replace the
 * default resources, and a blank string or a zero id keeps the default.
 */
package com.elnovio.woxiaoyun.edu.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;

/**
 * @ClassName: SmsValidatecodeTimingUtils
 * @Description:短信应验证码60倒计时工具，支持多场景使用
 */
public class SmsValidatecodeTimingUtils {
    private Context context;
    private TextView varietyView;//倒计时控件
    private int mCurrentTime = 0;//当前倒计时剩余秒数
    private boolean isResumeView;//是否停止倒计时并恢复为获取验证码状态
    /**
     * String resource id for the waiting text, formatted with the remaining seconds; 0 selects
     * R.string.wait_captcha_text.
     */
    private int waitCaptcha;
    private String registerResend;
    /**
     * Color resource ids; 0 selects R.color.blue for the resend state and
     * R.color.gray_secondly_color while waiting.
     */
    private int  resendTextcolor, waitTextcolor;


    /**
     * 开始倒计时
     * @param context 上下文
     * @param varietyView 倒计时控件
     */
    public void startCountdown(Context context, TextView varietyView) {
        isResumeView=false;
        this.context = context;
        // Example: the first tick lowers 60 to 59 and shows 59. The tick that lowers 2 to 1 shows
        // 1, and the next tick, about 59 seconds after the start, restores the view.
        mCurrentTime = 60;
        // The message is queued rather than handled inline, so a call on the handler's thread
        // assigns the view on the next line before the first tick reads it.
        mHandler.sendEmptyMessage(0);
        this.varietyView = varietyView;
    }

    /** * 停止倒计时，下一次刷新时恢复为获取验证码状态 */
    public void resumeView() {
        // The flag is only read by a pending tick. After the countdown has already ended, no tick
        // is queued, so this changes nothing until startCountdown clears the flag again.
        isResumeView = true;
    }

    /**
     * 设置可重发时的文字和等待时的文字资源
     */
    public void setText(String registerResend, int waitCaptcha) {
        this.registerResend = registerResend;
        this.waitCaptcha = waitCaptcha;
    }

    /**
     * @param waitTextcolor
     * @Description 设置等待重发时文字的颜色
     */
    public void setWaitTextcolor(int waitTextcolor) {
        this.waitTextcolor = waitTextcolor;
    }

    /**
     * @param resendTextcolor
     * @Description 设置可以点击重发时文字的颜色
     */
    public void setResendTextcolor(int resendTextcolor) {
        this.resendTextcolor = resendTextcolor;
    }



    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (varietyView != null) {
                // This branch posts no further message, so the countdown chain stops here.
                if (isResumeView) {
                    varietyView.setText(StringUtil.isBlank(registerResend) ?
                            UIUtils.getString(R.string.get_code_text) : registerResend);
                    // The resend color is used unless it was set to 0, in which case blue is used.
                    varietyView.setTextColor(UIUtils.getColor(resendTextcolor != 0 ? resendTextcolor : R.color.blue));
                    varietyView.setEnabled(true);
                } else {
                    // When the count is 1 the view goes back to the resend state, and no further
                    // tick is scheduled.
                    if (mCurrentTime == 1) {
                        varietyView.setText(StringUtil.isBlank(registerResend) ?
                                UIUtils.getString(R.string.register_resend_captcha) : registerResend);

                        varietyView.setTextColor(UIUtils.getColor(resendTextcolor != 0 ? resendTextcolor : R.color.blue));
                        varietyView.setEnabled(true);
                    } else {
                        mCurrentTime = mCurrentTime - 1;
                        // The count is lowered before it is displayed, so the first visible number
                        // is 59, not 60.
                        varietyView.setText(KCStringUtils.getTextString(context, waitCaptcha == 0 ? R.string.wait_captcha_text : waitCaptcha, String.valueOf(mCurrentTime)));
                        varietyView.setTextColor(UIUtils.getColor(waitTextcolor != 0 ? waitTextcolor : R.color.gray_secondly_color));
                        varietyView.setEnabled(false);
                        // Clears any queued tick before posting the next one. A restart during a
                        // running countdown therefore keeps a single one-second chain instead of
                        // two.
                        mHandler.removeMessages(0);
                        mHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }

    };

}
