/*
 * Adds or removes a column by code through HttpEncryptMethods. The user is identified by member
 * sid when logged in, or by device id otherwise. Both requests build the same parameters and
 * differ only in the endpoint and in which callback method runs on success.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.EquipmentUtil;
import com.elnovio.woxiaoyun.edu.api.HttpEncryptMethods;
import com.elnovio.woxiaoyun.edu.api.HttpResultCom;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

//添加/删除板块
public class EditColumnRequest {

    private Context context;
    private EditColumnCallback editColumnCallback;

    public EditColumnRequest(Context context, EditColumnCallback editColumnCallback) {
        this.context = context;
        this.editColumnCallback = editColumnCallback;
    }

    //添加板块
    public void addColumnRequest(String columnCode, boolean isShow) {
        RequestParamBean requestParamBean = new RequestParamBean();
        // method is 1 for a logged-in user and 2 for a guest, and the next branch adds the
        // matching identity field, so the two checks must stay in step.
        requestParamBean.setInput("method", GobalVariable.isLogin()?1:2);
        if (GobalVariable.isLogin()) {
            requestParamBean.setInput("memberId", GobalVariable.loginData.getSid());
        } else {
            requestParamBean.setInput("machineCode", EquipmentUtil.getInfo().getDeviceId());
        }
        requestParamBean.setInput("code", columnCode);

        // ProgressSubscriber shows progress when isShow is true; this class calls the callback
        // only from onNext.
        HttpEncryptMethods.getInstance().addColumn(new ProgressSubscriber<HttpResultCom>(context, isShow) {

            @Override
            public void onNext(HttpResultCom resultCom) {
                super.onNext(resultCom);
                editColumnCallback.onAddColumnSucceed();
            }
        }, requestParamBean);
    }

    //删除板块
    public void deleteColumnRequest(String columnCode, boolean isShow) {
        RequestParamBean requestParamBean = new RequestParamBean();
        // Same identity rule as in addColumnRequest: sid when logged in, device id otherwise.
        requestParamBean.setInput("method", GobalVariable.isLogin()?1:2);
        if (GobalVariable.isLogin()) {
            requestParamBean.setInput("memberId", GobalVariable.loginData.getSid());
        } else {
            requestParamBean.setInput("machineCode", EquipmentUtil.getInfo().getDeviceId());
        }
        requestParamBean.setInput("code", columnCode);

        HttpEncryptMethods.getInstance().deleteColumn(new ProgressSubscriber<HttpResultCom>(context, isShow) {

            @Override
            public void onNext(HttpResultCom resultCom) {
                super.onNext(resultCom);
                editColumnCallback.onDeleteColumnSucceed();
            }
        }, requestParamBean);
    }

    /**
     * Success callbacks only; this class never calls either one on error.
     */
    public interface EditColumnCallback{
        //添加板块成功
        void onAddColumnSucceed();
        //删除板块成功
        void onDeleteColumnSucceed();
    }
}
