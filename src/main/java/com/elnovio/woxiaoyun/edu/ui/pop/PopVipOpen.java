/*
 * Shows a VIP purchase popup with two lists: a four-column grid of benefit tiles and a vertical
 * list of VIP levels loaded by the "vip.list" request. The constructor's type, VIP_OPEN_MONTH or
 * VIP_OPEN_YEAR, picks the first tile set and which loaded level starts selected. Outside year
 * mode, tapping a level makes it the only selected one and switches the tiles between the
 * eight-tile and twelve-tile sets. The buy button sends "vip.buy" for the selected level, opens
 * the payment page for the returned order and closes the popup.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.MenuDataEntity;
import com.elnovio.woxiaoyun.edu.bean.SchoolTemplateBuyEntity;
import com.elnovio.woxiaoyun.edu.bean.VipActivityListBean;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.VipListAdapter;
import com.elnovio.woxiaoyun.edu.ui.adapter.VipOpenAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：VIP开通
 */
public class PopVipOpen extends BasePopupWindow {

    /**
     * Values for the constructor's type argument. Month selects the first loaded level and shows
     * eight tiles; year selects the second and shows twelve.
     */
    public static final String VIP_OPEN_MONTH = "vip_open_month";
    public static final String VIP_OPEN_YEAR = "vip_open_year";
    private VipOpenAdapter mAdapter;
    private VipListAdapter mVipListAdapter;
    private RecyclerView rv_vip_list;
    private TextView tv_buy_vip;
    private RecyclerView recycler;
    /**
     * Set before initRecycler runs, because that method reads it to decide whether taps on levels
     * are handled.
     */
    private String mType;

    public PopVipOpen(Activity context, String type) {
        // The lookups below read the inherited view, so this call has to come first.
        getLayoutId(context, R.layout.pop_vip_open);
        mType = type;
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        rv_vip_list = (RecyclerView) view.findViewById(R.id.rv_vip_list);
        // Runs after mType is assigned and rv_vip_list is found, since initRecycler uses both.
        initRecycler();
        tv_buy_vip = (TextView) view.findViewById(R.id.tv_buy_vip);
        tv_buy_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls vipBuy for each entry marked selected. Tap handling clears every other
                // flag before it marks one, so a tap leaves a single mark. Before vip.list
                // returns, the list is empty and nothing is sent.
                for (int i = 0; i < mVipListAdapter.getData().size(); i++) {
                    if (mVipListAdapter.getData().get(i).isSelect()) {
                        vipBuy(mVipListAdapter.getData().get(i).getId());
                    }
                }
            }
        });
        mAdapter = new VipOpenAdapter();
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        recycler.setAdapter(mAdapter);
        mAdapter.setNewData(getMonthData());
        // With any other type, the eight-tile set from the line above stays in place.
        if (type.equals(VIP_OPEN_MONTH)) {
            mAdapter.setNewData(getMonthData());
        } else if (type.equals(VIP_OPEN_YEAR)) {
            mAdapter.setNewData(getYearData());
        }
        vipList();
    }

    private void initRecycler() {
        mVipListAdapter = new VipListAdapter();
        // In year mode no tap listener is set, so the selection stays on the entry that vipList
        // marked.
        if (!mType.equals(VIP_OPEN_YEAR)) {
            mVipListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_open_vip:
                            // Clears every flag first so that only the tapped level stays
                            // selected, which the buy loop relies on.
                            for (int i = 0; i < mVipListAdapter.getData().size(); i++) {
                                mVipListAdapter.getData().get(i).setSelect(false);
                            }
                            mVipListAdapter.getData().get(position).setSelect(true);
                            // A level whose id is 3 shows the twelve-tile set. Any other id shows
                            // the eight tiles.
                            if (mVipListAdapter.getData().get(position).getId() == 3) {
                                mAdapter.setNewData(getYearData());
                            } else {
                                mAdapter.setNewData(getMonthData());
                            }
                            // Redraws all rows so the cleared selections show as well.
                            mVipListAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
        }
        rv_vip_list.setLayoutManager(new LinearLayoutManager(context));
        rv_vip_list.setAdapter(mVipListAdapter);
    }

    private void vipList() {
        // Sends no parameters, and each result replaces the level list in the adapter.
        UnifyApiRequest.getInstance(context).request("vip.list", null, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                List<VipActivityListBean> bean = GsonUtil.parserListTFromJson(bodyJson, VipActivityListBean.class);
                // Selection is by position: month marks index 0 and year marks index 1, so the
                // response is expected to hold at least that many entries.
                if (mType.equals(VIP_OPEN_MONTH)) {
                    bean.get(0).setSelect(true);
                } else if (mType.equals(VIP_OPEN_YEAR)) {
                    bean.get(1).setSelect(true);
                }
                mVipListAdapter.setNewData(bean);
            }
        });
    }

    private void vipBuy(int id) {
        Map<String, Object> param = new HashMap<>();
        // The id of the selected list entry is sent as vipLevel.
        param.put("vipLevel", id);
        UnifyApiRequest.getInstance(context).request("vip.buy", param, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {
                SchoolTemplateBuyEntity schoolTemplateBuyEntity = GsonUtil.parserTFromJson(bodyJson, SchoolTemplateBuyEntity.class);
                // Replaces the $ in the payment address with the returned order number, appends
                // the member parameters and opens the result through JumpReality.jumpWeb.
                String postTempUrl = "https://m.shop.example/pay/app/$".replace("$", schoolTemplateBuyEntity.getOrderNumber());
                JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(postTempUrl, JumpReality.jumpMemberParams()));
                // The popup closes only after the payment page has been handed off.
                dismiss();
            }
        });
    }

    /**
     * Builds a new list on each call, pairing the vip_open_1 to vip_open_8 drawables with the
     * strings of the same names. Because of this, no two adapters share one list.
     */
    private List<MenuDataEntity> getMonthData() {
        List<MenuDataEntity> list = new ArrayList<>();
        MenuDataEntity menuDataEntity1 = new MenuDataEntity();
        menuDataEntity1.setIcRes(R.drawable.vip_open_1);
        menuDataEntity1.setStrRes(R.string.vip_open_1);
        list.add(menuDataEntity1);
        MenuDataEntity menuDataEntity2 = new MenuDataEntity();
        menuDataEntity2.setIcRes(R.drawable.vip_open_2);
        menuDataEntity2.setStrRes(R.string.vip_open_2);
        list.add(menuDataEntity2);
        MenuDataEntity menuDataEntity3 = new MenuDataEntity();
        menuDataEntity3.setIcRes(R.drawable.vip_open_3);
        menuDataEntity3.setStrRes(R.string.vip_open_3);
        list.add(menuDataEntity3);
        MenuDataEntity menuDataEntity4 = new MenuDataEntity();
        menuDataEntity4.setIcRes(R.drawable.vip_open_4);
        menuDataEntity4.setStrRes(R.string.vip_open_4);
        list.add(menuDataEntity4);
        MenuDataEntity menuDataEntity5 = new MenuDataEntity();
        menuDataEntity5.setIcRes(R.drawable.vip_open_5);
        menuDataEntity5.setStrRes(R.string.vip_open_5);
        list.add(menuDataEntity5);
        MenuDataEntity menuDataEntity6 = new MenuDataEntity();
        menuDataEntity6.setIcRes(R.drawable.vip_open_6);
        menuDataEntity6.setStrRes(R.string.vip_open_6);
        list.add(menuDataEntity6);
        MenuDataEntity menuDataEntity7 = new MenuDataEntity();
        menuDataEntity7.setIcRes(R.drawable.vip_open_7);
        menuDataEntity7.setStrRes(R.string.vip_open_7);
        list.add(menuDataEntity7);
        MenuDataEntity menuDataEntity8 = new MenuDataEntity();
        menuDataEntity8.setIcRes(R.drawable.vip_open_8);
        menuDataEntity8.setStrRes(R.string.vip_open_8);
        list.add(menuDataEntity8);
        return list;
    }

    /**
     * Starts from a fresh getMonthData list and appends tiles 9 to 12, which gives twelve tiles.
     * The month set is not changed, because each call builds its own list.
     */
    private List<MenuDataEntity> getYearData() {
        List<MenuDataEntity> list = getMonthData();
        MenuDataEntity menuDataEntity1 = new MenuDataEntity();
        menuDataEntity1.setIcRes(R.drawable.vip_open_9);
        menuDataEntity1.setStrRes(R.string.vip_open_9);
        list.add(menuDataEntity1);
        MenuDataEntity menuDataEntity2 = new MenuDataEntity();
        menuDataEntity2.setIcRes(R.drawable.vip_open_10);
        menuDataEntity2.setStrRes(R.string.vip_open_10);
        list.add(menuDataEntity2);
        MenuDataEntity menuDataEntity3 = new MenuDataEntity();
        menuDataEntity3.setIcRes(R.drawable.vip_open_11);
        menuDataEntity3.setStrRes(R.string.vip_open_11);
        list.add(menuDataEntity3);
        MenuDataEntity menuDataEntity4 = new MenuDataEntity();
        menuDataEntity4.setIcRes(R.drawable.vip_open_12);
        menuDataEntity4.setStrRes(R.string.vip_open_12);
        list.add(menuDataEntity4);
        return list;
    }
}
