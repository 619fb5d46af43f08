/*
 * Edits the address text of a TutionSiteBean received in the intent, saves it to the server, and
 * hands the refreshed bean back. afterCreate reads the jump type and the bean, sets up the toolbar
 * confirm button, and fills the views. Confirming captures the trimmed text into address and
 * starts saveAddress. The returned id feeds queryAddress, and its response replaces the bean and
 * calls back. back returns the bean with RESULT_OK only when jumpType is 1. For other types,
 * tapping rl_address opens the map jump, and a RESULT_OK with request code 1605 replaces the bean
 * and reloads the views.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.course.release.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.utils.GsonUtil;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.IdBean;
import com.elnovio.woxiaoyun.edu.bean.TutionSiteBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity{
    @Bind(R.id.tv_poi_name)
    TextView tvPoiName;

    @Bind(R.id.et_address)
    EditText etAddress;

    /**
     * Trimmed address text, set in the confirm click just before saveAddress reads it.
     */
    private String address;

    private TutionSiteBean tutionSiteBean;

    /**
     * Read from "tutionsite_type_key", defaulting to 0 when the extra is absent. A value of 1
     * changes both back and the rl_address click.
     */
    private int jumpType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        jumpType = getIntent().getIntExtra("tutionsite_type_key",0);
        tutionSiteBean = getIntent().getParcelableExtra("tutionsite_key");
        steToolBarTitle(R.string.edit_address_text);
        steToolbarRightText(R.string.btn_ok_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                address=etAddress.getText().toString().trim();
                saveAddress();
            }
        });
        loadView();
    }

    private void loadView(){
        tvPoiName.setText(tutionSiteBean.getCoordinate());
        // The edit field shows poi and address joined together. saveAddress sends poi as "" and
        // the whole edited text as address, so the poi part is folded into address on save.
        etAddress.setText(tutionSiteBean.getPoi()+tutionSiteBean.getAddress());
    }

    private void back(){
        if(jumpType==1){
            Intent intent=new Intent();
            intent.putExtra("tutionsite_key",tutionSiteBean);
            setResult(Activity.RESULT_OK,intent);
        }
        // With any jumpType other than 1, no result is set and the screen just closes.
        onBackPressed();
    }

    @OnClick(R.id.rl_address)
    public void onClick(){
        if(jumpType==1){
            // With jumpType 1, the row tap closes the screen without setting a result, unlike
            // back.
            onBackPressed();
        }else{
            JumpReality.jumpAddAddressMap(this,2,tutionSiteBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request code 1605 replaces the bean. Other results leave
        // the current bean and views as they are.
        if(resultCode== Activity.RESULT_OK&&requestCode == 1605){
            tutionSiteBean = data.getParcelableExtra("tutionsite_key");
            loadView();
        }
    }

    private void saveAddress() {
        Map<String,Object> map=new HashMap<>();
        // An id is sent only when it is above 0. A bean with id 0 or less leaves id out of the
        // request.
        if(tutionSiteBean.getId()>0){
            map.put("id",tutionSiteBean.getId());
        }
        map.put("coordinate",tutionSiteBean.getCoordinate());
        map.put("poi","");
        map.put("address",address);
        map.put("lat",tutionSiteBean.getLat());
        map.put("lng",tutionSiteBean.getLng());

        UnifyApiRequest.getInstance(context).request("address.save", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                IdBean idBean=GsonUtil.parserTFromJson(bodyJson,IdBean.class);
                // The new id is stored on the bean before the follow-up query, so the bean keeps
                // it even if that query never answers.
                tutionSiteBean.setId(idBean.getId());
                queryAddress(idBean.getId());
            }
        },true);
    }

    private void queryAddress(int id){
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        UnifyApiRequest.getInstance(context).request("address.query", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                TutionSiteBean iteBean=GsonUtil.parserTFromJson(bodyJson,TutionSiteBean.class);
                // The queried record replaces the whole bean, and back then returns it to the
                // caller with RESULT_OK when jumpType is 1.
                tutionSiteBean=iteBean;
                back();
            }
        },true);
    }
}
