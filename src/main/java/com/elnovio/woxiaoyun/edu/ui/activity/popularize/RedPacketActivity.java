/*
 * Red packet setup screen: the user enters an amount, a count and a blessing, picks a claim
 * condition and a random or fixed mode, and sees the payable sum including the fee. afterCreate
 * reads the extras and installs this activity as the TextWatcher of the three inputs.
 * afterTextChanged reparses amount and count on every edit, recalculates the payable sum and
 * enables the submit view only when both are positive. onClick keeps the claim condition and the
 * mode. Submitting sends the last computed payMoney and the raw count text; the server reply
 * becomes a PayParamEntity that is handed to PayThirdParty.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.popularize;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.FloatDecimalUtil;
import com.net.framework.help.utils.InputMethodUitle;
import com.net.framework.help.utils.KCStringUtils;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.pay.PayParamEntity;
import com.elnovio.woxiaoyun.edu.pay.PayThirdParty;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

/**
 * 红包设置
 */
public class RedPacketActivity extends BaseActivity implements TextWatcher {

    @Bind(R.id.cb_phone_get)
    CheckBox cbPhoneGet;
    @Bind(R.id.cb_transpond_get)
    CheckBox cbTranspondGet;
    @Bind(R.id.tv_packet_money)
    TextView tvPacketMoney;
    @Bind(R.id.et_redpacket_total_money)
    EditText etRedpacketTotalMoney;
    @Bind(R.id.et_fillin_number)
    EditText etFillinNumber;
    @Bind(R.id.tv_receive_random_money)
    TextView tvReceiveRandomMoney;
    @Bind(R.id.cb_change)
    CheckBox cbChange;
    @Bind(R.id.et_blessing_cotent)
    EditText etBlessingCotent;
    @Bind(R.id.tv_poundage_hint)
    TextView tvPoundageHint;
    @Bind(R.id.tv_need_pay_money)
    TextView tvNeedPayMoney;
    @Bind(R.id.tv_plug_money)
    TextView tvPlugMoney;

    private long contentId;
    private int hongbaoCount;//红包总数量
    /**
     * Static, so all instances share it: this is the last computed base amount before the fee. The
     * order sends this value in fen, not the fee-inclusive figure.
     */
    public static float payMoney;//支付金额
    private float inputMoney = 0;//用户输入的金额
    /**
     * Held as a float parsed from the count text. It is 0 when that text is blank or cannot be
     * parsed.
     */
    private float number = 0;//用户输入的红包个数
    /**
     * Fee as a fraction of the amount: 0.01 is displayed as 1% and adds one percent to the payable
     * sum.
     */
    private float poundageRate;//手续费
    /**
     * Changed only by the cb_change branch of onClick. Until that branch runs, 2 is sent.
     */
    private int hongbaoType = 2;//红包类型:1:固定金额(单个金额); 2:随机金额(红包总金额)
    private int getType = 1; //领取条件:1:转发后可领取红包；2:手机号登陆后可领取
    private String blessingCotent;

    private PayThirdParty pay;
    /**
     * Static raw text of the count field, refreshed on every edit and sent unconverted as count.
     */
    public static String redpacketNumber;
    public static boolean isHongbaoPayS;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_red_packet;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // getExtras() must not be null, so the launching intent has to carry extras. Bundle
        // getters return 0 for missing keys.
        contentId = getIntent().getExtras().getLong("CONTENTID_KEY");
        poundageRate = getIntent().getExtras().getFloat("POUNDAGE_KEY");
        hongbaoCount = getIntent().getExtras().getInt("HONGBAOCOUNT_KEY");
        int  type = getIntent().getExtras().getInt("HONGBAOTYPE_KEY");
        // A claim type of 0, which is also what a missing extra reads as, falls back to 1.
        if(0==type){
            type=1;
        }
        getType =type;

        steToolBarTitle(R.string.redpacket_setting_text);

        InputMethodUitle.showSoftKeyboard(etRedpacketTotalMoney);
        etRedpacketTotalMoney.addTextChangedListener(this);
        etFillinNumber.addTextChangedListener(this);
        etBlessingCotent.addTextChangedListener(this);
        // A positive cap is shown in the hint, and the same cap is checked again on submit.
        if(hongbaoCount>0) {

            etFillinNumber.setHint(KCStringUtils.getTextString(context,R.string.fillin_number_re_text,hongbaoCount+""));
        }else{

            etFillinNumber.setHint(R.string.fillin_number_text);
        }
        //显示手续费
        if(poundageRate!=0){

            // The rate times 100 is passed through subZeroAndDot, given a percent sign and put
            // into the hint string.
            tvPoundageHint.setText(KCStringUtils.getTextString(context,R.string.poundage_hint_text,StringUtil.subZeroAndDot((poundageRate*100)+"")+"%"));
            tvPoundageHint.setVisibility(View.VISIBLE);
        }else{

            tvPoundageHint.setVisibility(View.GONE);
        }
        // At this point both inputs are still 0, so the payable text starts at the 0.00
        // placeholder.
        refreshNeedPayMoneyView(cbChange.isChecked());//实时刷新手续费的加成显示
    }

    /**
     * In random mode the entered figure is the total; in fixed mode it is per packet and is
     * multiplied by the count. Example: fixed 2 × 5 packets gives payMoney 10; with rate 0.01 that
     * becomes 10 + 0.1 = 10.1, formatted by getFormatValue. A payMoney of 0 or less leaves 0.00.
     */
    private void refreshNeedPayMoneyView(boolean isRandom) {

        String needPayMoney="0.00";
        if(isRandom){//随机金额
            payMoney = inputMoney;
        }else{//指定金额
            // A zero count gives 0 without calling mul.
            payMoney = number==0?0:FloatDecimalUtil.mul(inputMoney,number);
        }
        if(payMoney>0){
            if(poundageRate!=0) {
                needPayMoney=FloatDecimalUtil.getFormatValue(payMoney + poundageRate * payMoney);
            }else{
                needPayMoney=FloatDecimalUtil.getFormatValue(payMoney);
            }
        }
        tvNeedPayMoney.setText(KCStringUtils.getTextString(context,R.string.unit_rmb_text,needPayMoney));
    }

    /**
     * The two claim checkboxes act as a radio pair: each click forces its own box on and the other
     * off, so tapping a checked box cannot clear it.
     */
    @OnClick({R.id.cb_phone_get, R.id.cb_transpond_get, R.id.cb_change, R.id.tv_plug_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_phone_get://手机登陆后领取
                cbPhoneGet.setChecked(true);
                cbTranspondGet.setChecked(false);
                getType = 2;
                break;
            case R.id.cb_transpond_get:// 转发后可领取
                cbPhoneGet.setChecked(false);
                cbTranspondGet.setChecked(true);
                getType= 1;
                break;
            case R.id.cb_change:// 切换随机/固定金额
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state, and checked means random total mode.
                if(cbChange.isChecked()){

                    hongbaoType=2;
                    cbChange.setText(R.string.change_fixed_money_text);
                    tvReceiveRandomMoney.setText(R.string.receive_random_money_text);
                    tvPacketMoney.setText(R.string.total_money_text);
                }else{

                    hongbaoType=1;
                    cbChange.setText(R.string.change_random_money_text);
                    tvReceiveRandomMoney.setText(R.string.receive_fixed_money_text);
                    tvPacketMoney.setText(R.string.single_money_text);
                }
                refreshNeedPayMoneyView(cbChange.isChecked());
                break;
            case R.id.tv_plug_money:
                // The cap applies only when a positive cap came in the extras. Example: cap 10
                // with count 12 shows the toast and sends nothing; cap 0 never blocks.
                if(hongbaoCount>0 && hongbaoCount<number){//当有红包数量时才校验
                    UIUtils.shortToast(KCStringUtils.getTextString(context,R.string.e_number_re_text,hongbaoCount + ""));
                    return;
                }
                String blessing=etBlessingCotent.getText().toString().trim();
                // An empty or whitespace-only blessing is replaced by the default string resource
                // before it is stored for the request.
                if(StringUtil.isBlank(blessing)){
                    blessing=getString(R.string.blessing_cotent_text);
                }
                blessingCotent=blessing;
                submitRedPacket();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * All three fields share this watcher, so any edit, including one to the blessing, reparses
     * both amount and count.
     */
    @Override
    public void afterTextChanged(Editable s) {

        String redpacketTotalMoney = etRedpacketTotalMoney.getText().toString().trim();
         redpacketNumber= etFillinNumber.getText().toString().trim();
        if(!StringUtil.isBlank(redpacketTotalMoney)){
            try {
                // Text that cannot be parsed, such as a lone ".", sets 0 instead of throwing.
                inputMoney=Float.valueOf(redpacketTotalMoney);
            } catch (NumberFormatException e) {
                inputMoney=0;
            }
        }else{
            inputMoney=0;
        }
        if(!StringUtil.isBlank(redpacketNumber)){
            try {
                number=Float.valueOf(redpacketNumber);
            } catch (NumberFormatException e) {
                number=0;
            }
        }else{
            number=0;
        }
        refreshNeedPayMoneyView(cbChange.isChecked());//实时刷新手续费的加成显示
        // The red and grey backgrounds mirror the enabled state set here.
        if(inputMoney>0  && number>0){//输入都不为空
            plugMoneyEnabled(true);
        }else{//输入为空
            plugMoneyEnabled(false);
        }
    }

    private void plugMoneyEnabled(boolean enabled) {
        tvPlugMoney.setEnabled(enabled);
        if(enabled){
            tvPlugMoney.setBackgroundResource(R.drawable.arc_red_bg);
        }else{
            tvPlugMoney.setBackgroundResource(R.drawable.arc_gary_bg);
        }

    }

    //提交下单
    private void submitRedPacket(){
        // method is fixed at 1. memberId is read from the global login data, which must be set
        // before submitting.
        RequestParamBean json  = new RequestParamBean();
        json.setInput("contentId",contentId);
        json.setInput("method", 1);
        json.setInput("memberId", GobalVariable.loginData.getSid());
        json.setInput("hongbaoType",hongbaoType);//红包类型
        json.setInput("getType",getType);//领取条件
        // Sent in fen: payMoney times 100, so 10.5 becomes 1050. The fee is not included.
        json.setInput("money",FloatDecimalUtil.mul(payMoney,100));// 金额(分)
        json.setInput("count",redpacketNumber);//红包个数
        json.setInput("wishing",blessingCotent);//祝福语

        // Only onNext is overridden here. It is built with the activity context and true.
        HttpEncryptMethods.getInstance().updateHongbao(new ProgressSubscriber<Object>(context,true){
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // The reply arrives as an untyped object, so it is serialised back to JSON and
                // reparsed into PayParamEntity. setAll also keeps the raw JSON on the entity for
                // the payment step.
                Gson json = new Gson();
                String payjson = json.toJson(o);
                PayParamEntity pay =json.fromJson(payjson, PayParamEntity.class);
                pay.setAll(payjson);
                LogUtils.println("红包下单数据=="+pay.toString());
                toPay(pay);
            }
        },json);
    }

    /**
     * PayThirdParty is created on the first payment and reused later. The channel comes from the
     * payType in the server reply.
     */
    private void toPay(PayParamEntity entity) {

        if (null == pay) {
            pay = new PayThirdParty(RedPacketActivity.this);
        }
        pay.startThirdPartyPay(entity.getPayType(), entity);
    }

}
