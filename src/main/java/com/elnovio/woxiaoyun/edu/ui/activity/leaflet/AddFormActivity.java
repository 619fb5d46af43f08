/*
 * Edits the form section of a leaflet. It reads a LeafletInputBean from the intent and shows its
 * title, button name, button colour and field list. The user can pick one of eight colours, add,
 * edit or remove fields, and rename the submit button. Field and name edits go to FormEditActivity
 * with request codes 2 (new field), 3 (field at postion) and 4 (button name), and onActivityResult
 * merges each reply. Confirm validates the inputs, writes them into the same bean and returns it
 * as Gson JSON under "inputContenKey".
 */
package com.elnovio.woxiaoyun.edu.ui.activity.leaflet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.net.framework.help.widget.ClearEditText;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.bean.FormBean;
import com.elnovio.woxiaoyun.edu.bean.LeafletInputBean;
import com.elnovio.woxiaoyun.edu.ui.adapter.FormAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddFormActivity extends BaseActivity implements FormAdapter.FormClickListener{

    @Bind(R.id.et_form_name)
    ClearEditText etFormName;

    @Bind(R.id.tv_form_btnname)
    TextView tvFormBtnname;

    @Bind(R.id.ib_color_blue)
    ImageButton ibColorBlue;

    @Bind(R.id.ib_color_cyan)
    ImageButton ibColorCyan;

    @Bind(R.id.ib_color_green)
    ImageButton ibColorGreen;

    @Bind(R.id.ib_color_yellow)
    ImageButton ibColorYellow;

    @Bind(R.id.ib_color_red)
    ImageButton ibColorRed;

    @Bind(R.id.ib_color_purple)
    ImageButton ibColorPurple;

    @Bind(R.id.ib_color_gary)
    ImageButton ibColorGary;

    @Bind(R.id.ib_color_black)
    ImageButton ibColorBlack;

    @Bind(R.id.ll_form_btnname)
    LinearLayout llFormBtnname;


    /**
     * Index into colorList of the chosen button colour. It is -1 when the bean's stored colour is
     * not in the list, and confirm then leaves the stored colour untouched.
     */
    private  int  btnBgColorPosition;

    /**
     * Index of the field being edited, saved before request 3 is launched so the reply replaces
     * that entry of formList.
     */
    private   int  postion;
    private   LeafletInputBean   leafletInputBean;

    private   FormAdapter   formAdapter;

    /**
     * Shared with FormAdapter by reference, so changes made here appear after notifyDataSetChanged
     * without passing the adapter a new list.
     */
    private List<FormBean>   formList=new ArrayList<>();
    private List<String>   colorList=new ArrayList<>();

    /**
     * The order of colorList matters: indexes 0 to 7 must line up with the colour cases in onClick
     * and setCheckedBtnBgColor, because the chosen index selects the string saved into the bean.
     */
    private void  initData(){
        //38ACFE    13B4B0     22AB38     F29701    FD3333   6339CC     9F9F9F   1B1B1B
        colorList.add("#38ACFE");
        colorList.add("#13B4B0");
        colorList.add("#22AB38");
        colorList.add("#F29701");
        colorList.add("#FD3333");
        colorList.add("#6339CC");
        colorList.add("#9F9F9F");
        colorList.add("#1B1B1B");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_form;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        // The caller must supply a Parcelable under "leafletInputKey" whose getForm() is non-null,
        // since initView and confirm read and write it directly.
        leafletInputBean=getIntent().getExtras().getParcelable("leafletInputKey");

        // initData must fill colorList before initView runs, because initView looks up the stored
        // colour with indexOf; in the other order the lookup returns -1 and no colour is marked.
        initData();
        configRecyclerView();
        steToolBarTitle(R.string.e_form_text);
        steToolbarRightImage(R.drawable.ic_ok);

        initView();
    }

    private void  initView(){
        etFormName.setText(leafletInputBean.getForm().getTitle());
        tvFormBtnname.setText(leafletInputBean.getForm().getButtonName());

        // indexOf needs an exact string match. "#FD3333" gives 4 and marks the red button, while a
        // null or differently written colour gives -1, matches no case, and leaves every button on
        // its normal icon.
        setCheckedBtnBgColor(colorList.indexOf(leafletInputBean.getForm().getButtonColor()));

        // Copies the bean's fields into formList, so edits stay local until confirm writes them
        // back with setForm.
        formList.addAll(leafletInputBean.getForm().getForm());

        bindAdapter();
    }

    @OnClick({R.id.ib_color_blue,R.id.ib_color_cyan,R.id.ib_color_green,R.id.ib_color_yellow,
            R.id.ib_color_red,R.id.ib_color_purple,R.id.ib_color_gary,R.id.ib_color_black,R.id.ll_form_btnname,
            R.id.iv_right,R.id.ll_add_form})
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.iv_right://确定

                // The checks run in order: name, field count, button name. The first failure shows
                // its toast and returns, leaving the bean unchanged.
                String  inputName=etFormName.getText().toString().trim();

                if(StringUtil.isBlank(inputName)){
                    UIUtils.shortToast(R.string.form_name_null);
                    return;
                }

                if(formList.size()==0){
                    UIUtils.shortToast(R.string.add_from_item_null);
                    return;
                }

                String  btnName=tvFormBtnname.getText().toString().trim();

                if(StringUtil.isBlank(btnName)){
                    UIUtils.shortToast(R.string.btn_in_name_null);
                    return;
                }

                leafletInputBean.getForm().setForm(formList);
                leafletInputBean.getForm().setTitle(inputName);
                leafletInputBean.getForm().setButtonName(btnName);
                // Skipped when the stored colour was not found and the user picked none, so the
                // original value survives.
                if(btnBgColorPosition>=0){
                    leafletInputBean.getForm().setButtonColor(colorList.get(btnBgColorPosition));
                }

                Intent   intent=new Intent();
                Bundle   bundle=new Bundle();
                // The edited bean goes back as JSON text, not as a Parcelable, so whoever handles
                // this result decodes JSON from "inputContenKey".
                bundle.putString("inputContenKey", new Gson().toJson(leafletInputBean));
                intent.putExtras(bundle);

                setResult(Activity.RESULT_OK, intent);

                // setResult is called before leaving through onBackPressed so that the result is
                // attached to this activity.
                onBackPressed();

                break;

            case R.id.ib_color_blue:
                // Each colour button passes its fixed index into colorList, from 0 for
                // ib_color_blue to 7 for ib_color_black.
                setCheckedBtnBgColor(0);

                break;

            case R.id.ib_color_cyan:
                setCheckedBtnBgColor(1);

                break;

            case R.id.ib_color_green:
                setCheckedBtnBgColor(2);

                break;

            case R.id.ib_color_yellow:
                setCheckedBtnBgColor(3);

                break;

            case R.id.ib_color_red:
                setCheckedBtnBgColor(4);

                break;

            case R.id.ib_color_purple:
                setCheckedBtnBgColor(5);

                break;

            case R.id.ib_color_gary:
                setCheckedBtnBgColor(6);

                break;

            case R.id.ib_color_black:
                setCheckedBtnBgColor(7);
                break;

            case R.id.ll_form_btnname:
                setFormBtnnameContent();
                break;

            case R.id.ll_add_form:
                // A null bean means a new field: setFormContent then uses request code 2, and the
                // reply is appended instead of replacing an entry.
                setFormContent(null);

                break;

        }

    }

    /**
     * 选中颜色并设置按钮背景
     * @param  position  colorList 中的下标
     */
    private void  setCheckedBtnBgColor(int position){

        // The index is stored before the switch runs; an index with no matching case changes no
        // icons and no background.
        btnBgColorPosition=position;

        switch (position){
            case   0:
                setBtnBgColor(ibColorBlue,R.drawable.ic_blue_press,R.drawable.blue_form_bg_6dp);
                break;

            case  1:
                setBtnBgColor(ibColorCyan,R.drawable.ic_cyan_press,R.drawable.cyan_form_bg_6dp);
                break;

            case  2:
                setBtnBgColor(ibColorGreen,R.drawable.ic_green_press,R.drawable.green_form_bg_6dp);
                break;

            case  3:
                setBtnBgColor(ibColorYellow,R.drawable.ic_yellow_press,R.drawable.yellow_form_bg_6dp);
                break;

            case  4:
                setBtnBgColor(ibColorRed,R.drawable.ic_red_press,R.drawable.red_form_bg_6dp);
                break;

            case  5:
                setBtnBgColor(ibColorPurple,R.drawable.ic_purple_press,R.drawable.purple_form_bg_6dp);
                break;

            case  6:
                setBtnBgColor(ibColorGary,R.drawable.ic_gray_press,R.drawable.gray_form_bg_6dp);
                break;

            case  7:
                setBtnBgColor(ibColorBlack,R.drawable.ic_black_press,R.drawable.black_form_bg_6dp);
                break;
        }
    }


    private void setBtnBgColor(ImageButton imageButton,int resid,int bgRes){

        // All eight buttons are reset to their normal icons first. After the call, only the chosen
        // button shows its pressed icon, and the button-name row takes the matching background.
        ibColorBlue.setImageResource(R.drawable.ic_blue_normal);
        ibColorCyan.setImageResource(R.drawable.ic_cyan_normal);
        ibColorGreen.setImageResource(R.drawable.ic_green_normal);
        ibColorYellow.setImageResource(R.drawable.ic_yellow_normal);
        ibColorRed.setImageResource(R.drawable.ic_red_normal);
        ibColorPurple.setImageResource(R.drawable.ic_purple_normal);
        ibColorGary.setImageResource(R.drawable.ic_gray_normal);
        ibColorBlack.setImageResource(R.drawable.ic_black_normal);

        imageButton.setImageResource(resid);
        llFormBtnname.setBackgroundResource(bgRes);
    }

    private  void setFormContent(FormBean  formBean){

        Intent  intent=new Intent();
        Bundle  bundle=new Bundle();
        // typKey 1 makes FormEditActivity show the required switch. The request code is 3 when an
        // existing bean is passed and 2 when it is null.
        bundle.putParcelable("formKey",formBean);
        bundle.putInt("typKey",1);
        intent.putExtras(bundle);
        intent.setClass(this, FormEditActivity.class);

        startActivityForResult(intent,   formBean==null?2:3);
    }
    private  void setFormBtnnameContent(){

        // Wraps the current button label in a temporary FormBean so FormEditActivity can reuse its
        // name field. typKey 2 skips the required-switch setup, and request 4 sends the reply to
        // the label only.
        FormBean  formBean=new FormBean();
        formBean.setName(tvFormBtnname.getText().toString());

        Intent  intent=new Intent();
        Bundle  bundle=new Bundle();
        bundle.putParcelable("formKey",formBean);
        bundle.putInt("typKey",2);
        intent.putExtras(bundle);
        intent.setClass(this, FormEditActivity.class);

        startActivityForResult(intent,   4);
    }

    private void bindAdapter(){
        // The adapter is built once around formList and attached to recyclerView; later calls only
        // notify it, which redraws the whole list.
        if(formAdapter ==null){
            formAdapter =new FormAdapter(formList,this);
            recyclerView.setAdapter(formAdapter);
        }
        formAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFormItemClick(int postion) {
        // Opens the editor only when isAllowEdit() returns false; otherwise the tap does nothing.
        if(!formList.get(postion).isAllowEdit()){
            this.postion=postion;
            setFormContent( formList.get(postion));
        }
    }

    @Override
    public void onFormRemoveItemClick(int postion) {
        // Removes the field by index and refreshes the list through the shared adapter.
        formList.remove(postion);
        bindAdapter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled edits and null replies are ignored, so formList and the label stay as they
        // were. Request 2 appends, 3 overwrites the entry at postion, and 4 copies only the name
        // into the button label.
        if(resultCode== Activity.RESULT_OK&&data!=null){
            FormBean  formBean= data.getParcelableExtra("formKey");
            if(requestCode==2){
                formList.add(formBean);
                bindAdapter();
            }else if(requestCode==3){
                formList.set(postion,formBean);
                bindAdapter();
            }else  if(requestCode==4){
                tvFormBtnname.setText(formBean.getName());
            }
        }

    }


}
