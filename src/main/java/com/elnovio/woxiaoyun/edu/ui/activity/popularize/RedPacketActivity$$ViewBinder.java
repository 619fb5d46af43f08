/*
 * Wires the red packet screen's views into a RedPacketActivity. bind runs the parent binder first,
 * then looks up each view by resource id through the ButterKnife finder, casts it into the
 * matching field and gives the four clickable views a debouncing listener. Every one of those
 * listeners forwards to the one target.onClick, which tells the views apart by id. unbind runs the
 * parent's unbind and then nulls those same fields. bind must run before any field is read.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity$$ViewBinder;

public class RedPacketActivity$$ViewBinder<T extends RedPacketActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * findRequiredView fails when an id is missing from the layout, so the layout must contain all
     * eleven ids bound here. The quoted description only serves that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.cb_phone_get, "field 'cbPhoneGet' and method 'onClick'");
        target.cbPhoneGet = finder.castView(view, R.id.cb_phone_get, "field 'cbPhoneGet'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has
        // finished dispatching, so a quick double tap reaches onClick once. target is final so the
        // anonymous listener can capture the activity.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.cb_transpond_get, "field 'cbTranspondGet' and method 'onClick'");
        target.cbTranspondGet = finder.castView(view, R.id.cb_transpond_get, "field 'cbTranspondGet'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_packet_money, "field 'tvPacketMoney'");
        target.tvPacketMoney = finder.castView(view, R.id.tv_packet_money, "field 'tvPacketMoney'");
        view = finder.findRequiredView(source, R.id.et_redpacket_total_money, "field 'etRedpacketTotalMoney'");
        target.etRedpacketTotalMoney = finder.castView(view, R.id.et_redpacket_total_money, "field 'etRedpacketTotalMoney'");
        view = finder.findRequiredView(source, R.id.et_fillin_number, "field 'etFillinNumber'");
        target.etFillinNumber = finder.castView(view, R.id.et_fillin_number, "field 'etFillinNumber'");
        view = finder.findRequiredView(source, R.id.tv_receive_random_money, "field 'tvReceiveRandomMoney'");
        target.tvReceiveRandomMoney = finder.castView(view, R.id.tv_receive_random_money, "field 'tvReceiveRandomMoney'");
        view = finder.findRequiredView(source, R.id.cb_change, "field 'cbChange' and method 'onClick'");
        target.cbChange = finder.castView(view, R.id.cb_change, "field 'cbChange'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_blessing_cotent, "field 'etBlessingCotent'");
        target.etBlessingCotent = finder.castView(view, R.id.et_blessing_cotent, "field 'etBlessingCotent'");
        view = finder.findRequiredView(source, R.id.tv_poundage_hint, "field 'tvPoundageHint'");
        target.tvPoundageHint = finder.castView(view, R.id.tv_poundage_hint, "field 'tvPoundageHint'");
        view = finder.findRequiredView(source, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'");
        target.tvNeedPayMoney = finder.castView(view, R.id.tv_need_pay_money, "field 'tvNeedPayMoney'");
        // tvPlugMoney is a plain TextView but still gets a click listener. The activity treats it
        // as the submit button by matching its id.
        view = finder.findRequiredView(source, R.id.tv_plug_money, "field 'tvPlugMoney' and method 'onClick'");
        target.tvPlugMoney = finder.castView(view, R.id.tv_plug_money, "field 'tvPlugMoney'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the eleven fields set in bind, so the activity no longer holds these views.
     * The click listeners stay on the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.cbPhoneGet = null;
        target.cbTranspondGet = null;
        target.tvPacketMoney = null;
        target.etRedpacketTotalMoney = null;
        target.etFillinNumber = null;
        target.tvReceiveRandomMoney = null;
        target.cbChange = null;
        target.etBlessingCotent = null;
        target.tvPoundageHint = null;
        target.tvNeedPayMoney = null;
        target.tvPlugMoney = null;
    }
}
