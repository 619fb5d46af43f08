/*
 * Runs the member centre screen: the user's profile, a selectable list of VIP plans, and two icon
 * grids of benefits. afterCreate sets up the toolbar and fills the plan list and both grids. It
 * shows the profile from GobalVariable.memberInfo and asks the server once for the plan list with
 * "vip.list". onResume asks for "vip.info" every time the screen returns to the foreground, and
 * that reply decides which views are shown. The stored reply, together with the selection flags on
 * the plan items, tells onClick which level to send to vipBuy. vipBuy requests "vip.buy" and opens
 * the payment page for the returned order number.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.vip;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.widget.imageview.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolTemplateBuyEntity;
import com.elnovio.woxiaoyun.edu.bean.VipActivityBean;
import com.elnovio.woxiaoyun.edu.bean.VipActivityListBean;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.VipListAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.VipOpenAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员中心
 */

public class VipActivity extends BaseActivity {

    /**
     * Filled by VipActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.iv_user_logo)
    CircleImageView ivUserLogo;
    @Bind(R.id.tv_user_name)
    TextView        tv_user_name;
    @Bind(R.id.tv_user_phone)
    TextView        tv_user_phone;
    @Bind(R.id.tv_vip_time)
    TextView        tv_vip_time;
    @Bind(R.id.tv_vip_level)
    TextView        tv_vip_level;
    @Bind(R.id.tv_vip_open)
    TextView        tv_vip_open;
    @Bind(R.id.tv_vip_pay)
    TextView        tv_vip_pay;
    @Bind(R.id.rv_vip_list)
    RecyclerView    rv_vip_list;

    @Bind(R.id.recycler_month)
    RecyclerView recyclerMonth;
    @Bind(R.id.recycler_year)
    RecyclerView recyclerYear;

    /**
     * Adapters for the two benefit grids; their data is fixed and set once in afterCreate.
     */
    private VipOpenAdapter mAdapterMonth;
    private VipOpenAdapter mAdapterYear;

    /**
     * Holds the purchasable plans. After vipList loads and after each item click, only one item
     * carries the selection flag that onClick reads.
     */
    private VipListAdapter   mVipListAdapter;
    /**
     * Set only when a "vip.info" reply arrives; each onResume replaces it, and onClick reads its
     * level.
     */
    private VipActivityBean  mVipActivityBean;
    @Bind(R.id.tv_vip_more)
    TextView                 tv_vip_more;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle("会员中心");
        setTitleTextColor(R.color.white);
        setToolbarBackgroundColor(R.color.bg_black);
        initRecycler();
        // The right toolbar text opens the purchase detail page, with the member parameters from
        // JumpReality joined onto the URL.
        steToolbarRightText("明细");
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl("https://m.school-app.example/vip/buy/detail.htm", JumpReality.jumpMemberParams()));
            }
        });

        mAdapterMonth = new VipOpenAdapter();
        // Four columns: the eight monthly benefits fill two rows and the four yearly benefits fill
        // one row.
        recyclerMonth.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerMonth.setAdapter(mAdapterMonth);
        mAdapterMonth.setNewData(getMonthData());

        mAdapterYear = new VipOpenAdapter();
        recyclerYear.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerYear.setAdapter(mAdapterYear);
        mAdapterYear.setNewData(getYearData());


        // GobalVariable.memberInfo must already be set when this screen opens. The profile is read
        // only here, so it is not refreshed on resume.
        tv_user_name.setText(GobalVariable.memberInfo.getNickName());
        tv_user_phone.setText(GobalVariable.memberInfo.getMobile());
        ImageLoader.getInstance().displayImage(GobalVariable.memberInfo.getAvatar(), ivUserLogo, MyApplication.getDisplayImageStyle().memberDisplayImageOptions(), new AnimateFirstDisplayListener());
        // The plan list loads once per creation, while the membership state in vipInfo reloads on
        // every resume.
        vipList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        vipInfo();
    }

    private void initRecycler(){
        mVipListAdapter = new VipListAdapter();
        mVipListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.ll_open_vip:
                        // Clears every flag before setting the tapped item's flag, which keeps the
                        // list single-select.
                        for (int i=0;i<mVipListAdapter.getData().size();i++){
                            mVipListAdapter.getData().get(i).setSelect(false);
                        }
                        mVipListAdapter.getData().get(position).setSelect(true);
                        mVipListAdapter.notifyDataSetChanged();
                        // Choosing the first plan hides the yearly benefits grid; for example,
                        // tapping position 0 sets it GONE and tapping position 1 shows it.
                        if (position==0){
                            recyclerYear.setVisibility(View.GONE);
                        }else {
                            recyclerYear.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        });
        rv_vip_list.setLayoutManager(new LinearLayoutManager(this));
        rv_vip_list.setAdapter(mVipListAdapter);
    }

    private void vipBuy(int id){
        Map<String, Object> param = new HashMap<>();
        // The chosen level or plan id goes to the server under the key "vipLevel".
        param.put("vipLevel",id);
        UnifyApiRequest.getInstance(context).request("vip.buy", param, new UnifyApiObserver() {
            @Override
            public void onResults(String data) {
                String url = "https://m.school-app.example/pay/app/$";
                SchoolTemplateBuyEntity entity = GsonUtil.parserTFromJson(data, SchoolTemplateBuyEntity.class);
                // Puts the order number in place of the "$" placeholder; for example, an order
                // number "A1" gives ".../pay/app/A1".
                url =  url.replace("$",entity.getOrderNumber());
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url,JumpReality.jumpMemberParams()));
            }
        });
    }

    private void vipList(){
        UnifyApiRequest.getInstance(context).request("vip.list", null, new UnifyApiObserver() {
            @Override
            public void onResults(String data) {
                List<VipActivityListBean> listBeens = GsonUtil.parserListTFromJson(data, VipActivityListBean.class);
                if (listBeens != null && !listBeens.isEmpty()) {
                    // Preselects the first plan so that the pay button has a plan to buy before
                    // the user taps any item.
                    listBeens.get(0).setSelect(true);
                }
                mVipListAdapter.setNewData(listBeens);
            }
        });
    }

    private void vipInfo(){
        UnifyApiRequest.getInstance(context).request("vip.info", null, new UnifyApiObserver() {
            @Override
            public void onResults(String data) {
                mVipActivityBean = GsonUtil.parserTFromJson(data, VipActivityBean.class);
                // For a member, the defaults come first: hide the plan list, show the expiry date,
                // show the level badge and the renew button, and offer the upgrade. The level
                // checks below then adjust these; any level other than 1, 2 or 3 keeps the
                // defaults with no badge text set.
                if ("Y".equals(mVipActivityBean.getIsVip())){
                    rv_vip_list.setVisibility(View.GONE);
                    tv_vip_time.setText("到期时间："+mVipActivityBean.getVipExpireDate());
                    tv_vip_level.setVisibility(View.VISIBLE);
                    tv_vip_open.setVisibility(View.VISIBLE);
                    tv_vip_pay.setText("¥999升级为VIP年卡");
                    // Level 1 is shown the same way as a non-member: plan list visible, no badge,
                    // renew or more, and "马上开通" on the pay button.
                    if (mVipActivityBean.getVipLevel() == 1){
                        rv_vip_list.setVisibility(View.VISIBLE);
                        tv_vip_time.setText("您还不是会员哦！开通享受更多会员权益");
                        tv_vip_level.setVisibility(View.GONE);
                        tv_vip_open.setVisibility(View.GONE);
                        tv_vip_more.setVisibility(View.GONE);
                        recyclerYear.setVisibility(View.GONE);
                        tv_vip_pay.setText("马上开通");
                    }else if (mVipActivityBean.getVipLevel() == 2){
                        tv_vip_level.setText("VIP月卡");
                        tv_vip_level.setBackgroundResource(R.drawable.arc_blue_bg_2);
                        tv_vip_pay.setVisibility(View.VISIBLE);
                        tv_vip_more.setVisibility(View.VISIBLE);
                        recyclerYear.setVisibility(View.VISIBLE);

                    }else if (mVipActivityBean.getVipLevel() == 3){
                        tv_vip_level.setText("VIP年卡");
                        tv_vip_level.setBackgroundResource(R.drawable.arc_orange_bg_2);
                        // Level 3 has nothing to upgrade to, so the pay button and the more text
                        // are hidden.
                        tv_vip_pay.setVisibility(View.GONE);
                        tv_vip_more.setVisibility(View.GONE);
                    }
                }else {
                    // Non-members see the plan list so they can pick a plan, and the
                    // membership-only views are hidden.
                    rv_vip_list.setVisibility(View.VISIBLE);
                    tv_vip_time.setText("您还不是会员哦！开通享受更多会员权益");
                    tv_vip_level.setVisibility(View.GONE);
                    tv_vip_open.setVisibility(View.GONE);
                    tv_vip_more.setVisibility(View.GONE);
                    recyclerYear.setVisibility(View.GONE);
                    tv_vip_pay.setText("马上开通");
                }
            }
        });
    }

    @OnClick({R.id.tv_vip_open,R.id.tv_vip_pay})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_vip_open:
                // Renewing buys the member's current level again.
                vipBuy(mVipActivityBean.getVipLevel());
                break;
            case R.id.tv_vip_pay:
                // A level 2 member upgrades straight to level 3. Everyone else buys the selected
                // plan, using the plan's id as the level.
                if (mVipActivityBean.getVipLevel() == 2){
                    vipBuy(3);
                }else {
                    // Calls vipBuy for each flagged item. With the single-select rule that is at
                    // most one call, and none when the list is empty or has no flag.
                    for (int i=0;i<mVipListAdapter.getData().size();i++){
                        if (mVipListAdapter.getData().get(i).isSelect()){
                            vipBuy(mVipListAdapter.getData().get(i).getId());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds the eight monthly benefit entries, pairing each icon with its text. The list order is
     * the order shown in the grid.
     */
    private List<MenuDataEntity> getMonthData(){
        List<MenuDataEntity> list = new ArrayList<>();
        MenuDataEntity data = new MenuDataEntity();
        data.setIcRes(R.drawable.vip_open_1);
        data.setStrRes(R.string.vip_open_1);
        list.add(data);

        MenuDataEntity data2 = new MenuDataEntity();
        data2.setIcRes(R.drawable.vip_open_2);
        data2.setStrRes(R.string.vip_open_2);
        list.add(data2);

        MenuDataEntity data3 = new MenuDataEntity();
        data3.setIcRes(R.drawable.vip_open_3);
        data3.setStrRes(R.string.vip_open_3);
        list.add(data3);

        MenuDataEntity data4 = new MenuDataEntity();
        data4.setIcRes(R.drawable.vip_open_4);
        data4.setStrRes(R.string.vip_open_4);
        list.add(data4);

        MenuDataEntity data5 = new MenuDataEntity();
        data5.setIcRes(R.drawable.vip_open_5);
        data5.setStrRes(R.string.vip_open_5);
        list.add(data5);

        MenuDataEntity data6 = new MenuDataEntity();
        data6.setIcRes(R.drawable.vip_open_6);
        data6.setStrRes(R.string.vip_open_6);
        list.add(data6);

        MenuDataEntity data7= new MenuDataEntity();
        data7.setIcRes(R.drawable.vip_open_7);
        data7.setStrRes(R.string.vip_open_7);
        list.add(data7);

        MenuDataEntity data8= new MenuDataEntity();
        data8.setIcRes(R.drawable.vip_open_8);
        data8.setStrRes(R.string.vip_open_8);
        list.add(data8);

        return list;
    }

    /**
     * Builds the four yearly benefit entries, in the same way as getMonthData.
     */
    private List<MenuDataEntity> getYearData(){
        List<MenuDataEntity> list = new ArrayList<>();
        MenuDataEntity data = new MenuDataEntity();
        data.setIcRes(R.drawable.vip_open_9);
        data.setStrRes(R.string.vip_open_9);
        list.add(data);

        MenuDataEntity data2 = new MenuDataEntity();
        data2.setIcRes(R.drawable.vip_open_10);
        data2.setStrRes(R.string.vip_open_10);
        list.add(data2);

        MenuDataEntity data3 = new MenuDataEntity();
        data3.setIcRes(R.drawable.vip_open_11);
        data3.setStrRes(R.string.vip_open_11);
        list.add(data3);

        MenuDataEntity data4 = new MenuDataEntity();
        data4.setIcRes(R.drawable.vip_open_12);
        data4.setStrRes(R.string.vip_open_12);
        list.add(data4);

        return list;
    }

}
