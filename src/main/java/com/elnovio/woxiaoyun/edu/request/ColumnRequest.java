/*
 * Fetches the user's columns or the recommended columns. Both requests send the same parameters:
 * method 1 with the member sid when logged in, otherwise method 2 with the device id as machine
 * code. Each response replaces the contents of one shared list, which is then handed to the
 * callback.
 */
package com.elnovio.woxiaoyun.edu.request;

import android.content.Context;

import com.net.framework.help.httprequest.RequestParamBean;
import com.net.framework.help.subscribers.ProgressSubscriber;
import com.net.framework.help.utils.EquipmentUtil;
import com.elnovio.woxiaoyun.edu.api.HttpMethods;
import com.elnovio.woxiaoyun.edu.bean.LibraryTypeEntity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有栏目请求
 */
public class ColumnRequest {
    private Context context;
    /**
     * The callback always receives this same list object, so a reference kept by the caller is
     * cleared and refilled by the next response of either request.
     */
    private List<LibraryTypeEntity> libraryColumnList = new ArrayList<>();
    private ColumnCallback columnCallback;

    public ColumnRequest(Context context, ColumnCallback callback) {
        this.context = context;
        this.columnCallback = callback;
    }

    /**
     * 我的栏目请求
     */
    public void myColumnRequest(boolean isShow) {
        RequestParamBean paramBean = new RequestParamBean();
        // Example: logged in gives method=1 plus memberId; logged out gives method=2 plus
        // machineCode, never both.
        paramBean.setInput("method", GobalVariable.isLogin() ? 1 : 2);
        if (GobalVariable.isLogin()) {
            paramBean.setInput("memberId", GobalVariable.loginData.getSid());
        } else {
            paramBean.setInput("machineCode", EquipmentUtil.getInfo().getDeviceId());
        }
        // isShow is given to the ProgressSubscriber along with the context.
        HttpMethods.getInstance().myColumn(new ProgressSubscriber<List<LibraryTypeEntity>>(context,isShow) {
            @Override
            public void onNext(List<LibraryTypeEntity> entityList) {
                super.onNext(entityList);
                // Clear then addAll replaces the previous results instead of appending to them.
                libraryColumnList.clear();
                libraryColumnList.addAll(entityList);
                columnCallback.onColumnListResults(libraryColumnList);
            }
        }, paramBean);
    }

    /**
     * 推荐栏目请求
     */
    public void recomColumnRequest(boolean isShow) {
        RequestParamBean paramBean = new RequestParamBean();
        paramBean.setInput("method", GobalVariable.isLogin() ? 1 : 2);
        if (GobalVariable.isLogin()) {
            paramBean.setInput("memberId", GobalVariable.loginData.getSid());
        } else {
            paramBean.setInput("machineCode", EquipmentUtil.getInfo().getDeviceId());
        }
        // Same parameters as myColumnRequest; only the endpoint differs.
        HttpMethods.getInstance().tjColumnList(new ProgressSubscriber<List<LibraryTypeEntity>>(context,isShow) {
            @Override
            public void onNext(List<LibraryTypeEntity> entityList) {
                super.onNext(entityList);
                // Replaces whatever either request stored last.
                libraryColumnList.clear();
                libraryColumnList.addAll(entityList);
                columnCallback.onColumnListResults(libraryColumnList);
            }
        }, paramBean);
    }

    /**
     * 栏目请求回调
     */
    public interface ColumnCallback {
        void onColumnListResults(List<LibraryTypeEntity> libraryColumnList);
    }
}
