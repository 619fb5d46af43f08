/*
 * Checks the arithmetic, price entry, date and request-error rules with direct calls, asserting
 * exact results under the Robolectric runner so widgets and toasts work without a device. Each
 * test stands alone and shares no state.
 */
package com.elnovio.woxiaoyun.edu;

import com.elnovio.woxiaoyun.edu.api.ApiException;
import com.elnovio.woxiaoyun.edu.utils.BigDecimalUtils;
import com.elnovio.woxiaoyun.edu.utils.DoubleUtil;
import com.elnovio.woxiaoyun.edu.widget.datepick.widget.DateUtils;
import com.elnovio.woxiaoyun.edu.widget.edittext.PriceEditText;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules that the money, price, date and request jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void moneyIsExactAndRoundsHalfUp() {
        // Plain double subtraction gives 0.19999999999999998 here, so a zero tolerance only passes
        // if sub works in decimal arithmetic.
        assertEquals(0.2, DoubleUtil.sub(0.3, 0.1), 0);
        // One third at scale 2 must come back as exactly 0.33, not as 0.333… trimmed by the
        // assertion's tolerance.
        assertEquals(0.33, DoubleUtil.divide(1, 3, 2), 0);
        // doubleTrans drops trailing zeros: 10.50 gives "10.5" and 10.0 gives plain "10", with no
        // dot left behind.
        assertEquals("10.5", BigDecimalUtils.doubleTrans(10.50));
        assertEquals("10", BigDecimalUtils.doubleTrans(10.0));
        // 0.125 is exact in binary, so this pins the tie rule: half-up gives "0.13" where
        // half-even would give "0.12".
        assertEquals("0.13", BigDecimalUtils.format(0.125, 2));
    }

    @Test
    public void priceTakesOneDotAndTwoDecimals() {
        PriceEditText price = new PriceEditText(RuntimeEnvironment.getApplication());
        // Characters go in one at a time, as typing does. The trace is "." to "0.", "5" to "0.5",
        // "x" dropped, the second dot dropped, "6" to "0.56", then "7" dropped as a third decimal.
        for (char c : ".5x.67".toCharArray()) {
            price.getText().append(c);
        }
        assertEquals("0.56", price.getText().toString());
        price.setText("");
        // After a lone leading zero, the second "0" and the "7" are refused and only the dot is
        // taken, which leaves "0.".
        for (char c : "007.".toCharArray()) {
            price.getText().append(c);
        }
        assertEquals("0.", price.getText().toString());
        // A trailing dot with no decimals reads back as the plain number.
        assertEquals("0", price.getStringPrice());
    }

    @Test
    public void datesCountMinutesAndMonthsFromOne() {
        // nextDate keeps the time of day and moves one day on, so the gap counts 24 × 60 = 1440
        // minutes.
        assertEquals(60 * 24, DateUtil.getDiffForYMDHM("2026-12-17 08:30:00",
                DateUtil.getFormatDateTime(DateUtil.nextDate("2026-12-17 08:30:00"), "yyyy-MM-dd HH:mm:ss")));
        // The difference is signed, end minus start: an end one minute earlier gives -1.
        assertEquals(-1, DateUtil.getDiffForYMDHM("2026-12-17 08:31:00", "2026-12-17 08:30:00"));
        // The month goes in counting from 1, so 12 means December, and getMoth gives the same 12
        // back.
        Date date = DateUtils.getDate(2026, 12, 17, 0, 0);
        assertEquals(12, DateUtils.getMoth(date));
        assertEquals(17, DateUtils.getDay(date));
        // The weekday follows java.util.Calendar numbering, where Sunday is 1.
        assertEquals(5, DateUtils.getWeek(date)); // a Thursday
    }

    @Test
    public void requestErrorsToastWhatWentWrong() {
        // No context is passed in, and the error toasts below still appear.
        ProgressSubscriber<Object> subscriber = new ProgressSubscriber<>(null, false);
        // A ConnectException is replaced by a fixed network message instead of its own text.
        subscriber.onError(new ConnectException());
        assertEquals("网络中断，请检查您的网络状态", ShadowToast.getTextOfLatestToast());
        // A server error's message is shown exactly as given.
        subscriber.onError(new ApiException("该手机号未注册"));
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts first means the null check below can't be met by an earlier toast.
        ShadowToast.reset();
        subscriber.onError(new ApiException(""));
        assertNull(ShadowToast.getLatestToast());
    }
}
