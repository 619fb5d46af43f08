/*
 * Shows a popup where the user picks one VIP fee option from a three-column grid and then starts a
 * purchase. The constructor marks the first entry of the entity's list as selected and stores its
 * id in mSelectId, and item taps move that single selection. The image at getAuth() is fetched
 * through Glide to learn its size. A background thread then waits until iv_vip_function has a
 * width and posts message 1 to mHandler, which sizes the view to the image's aspect ratio and
 * displays it. The open button sends mSelectId to "create.vip" and opens a web page for the
 * returned order number; dismiss and stopThread end the waiting thread.
 */
package com.elnovio.woxiaoyun.edu.ui.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.application.MyApplication;
import com.elnovio.woxiaoyun.edu.bean.SchoolTemplateBuyEntity;
import com.elnovio.woxiaoyun.edu.bean.VIPEntity;
import com.elnovio.woxiaoyun.edu.bean.VIPOpenEntity;
import com.elnovio.woxiaoyun.edu.listener.AnimateFirstDisplayListener;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.adapter.VipFeeAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.dialog.PayDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开通会员
 */

public class PopOpenVip extends BasePopupWindow {

    private List<VIPEntity> mList;
    private ImageView iv_vip_function;
    private VIPOpenEntity mVipOpenEntity;
    private VipFeeAdapter vipFeeAdapter;
    /**
     * Id of the currently selected fee option; open() sends it as the "id" parameter.
     */
    private long mSelectId;
    private BaseActivity mContext;
    /**
     * Bitmap delivered by Glide, used only to read the source width and height in setImageHeight.
     */
    private Bitmap mBitmap;

    public PopOpenVip(Activity context, String vipTime, VIPOpenEntity vipOpenEntity) {
        mContext = (BaseActivity) context;
        this.mVipOpenEntity = vipOpenEntity;
        this.mList = vipOpenEntity.getVip();
        // Precondition: getVip() must hold at least one entry, because the first one is
        // preselected and its id read here.
        mList.get(0).setSelect(true);

        mSelectId = mList.get(0).getId();

        // Must come before the findViewById calls below, which read the inherited view field.
        getLayoutId(context, R.layout.pop_open_vip);
        //title
        TextView tv_open_vip_title = (TextView) view.findViewById(R.id.tv_open_vip_title);
        TextView tv_vip_pop_start = (TextView) view.findViewById(R.id.tv_vip_pop_start);

        // A non-blank vipTime turns the popup into a renewal, with a new title and an expiry line;
        // otherwise the layout's own texts stay.
        if (!StringUtil.isBlank(vipTime)) {
            tv_open_vip_title.setText("VIP续费");
            tv_vip_pop_start.setText("当前" + vipTime + "过期");
        }

        RecyclerView rv_vip_fee = (RecyclerView) view.findViewById(R.id.rv_vip_fee);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Fee options are laid out three per row.
        rv_vip_fee.setLayoutManager(new GridLayoutManager(context, 3));
        vipFeeAdapter = new VipFeeAdapter();
        // Clears every flag and then sets the tapped one, so only one option stays selected; e.g.
        // tapping position 2 of three makes mSelectId the third entry's id. notifyDataSetChanged
        // redraws all items so they reflect the new flags.
        vipFeeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(false);
            }
            mList.get(position).setSelect(true);
            mSelectId = mList.get(position).getId();
            vipFeeAdapter.notifyDataSetChanged();
        });

        rv_vip_fee.setAdapter(vipFeeAdapter);
        vipFeeAdapter.setNewData(mList);

        //图片自适应
        iv_vip_function = (ImageView) view.findViewById(R.id.iv_vip_function);

        // Glide loads the image only as a Bitmap so its dimensions are known; the visible image is
        // set later by ImageLoader in setImageHeight.
        Glide.with(context).load(vipOpenEntity.getAuth()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                mBitmap = resource;
                // Ends any earlier waiting thread before starting a new one, so one poll loop runs
                // at a time.
                stopThread();
                isTrue = true;
                mThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Polls until the view has been laid out with a non-zero width, or until
                        // stopThread clears isTrue. The result goes through mHandler so the layout
                        // change runs on the handler's thread, not on this worker.
                        while (isTrue) {
                            if (iv_vip_function.getWidth() > 0) {
                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                                break;
                            }
                        }
                    }
                });
                mThread.start();
            }
        });

        ImageView iv_vip_dialog_close = (ImageView) view.findViewById(R.id.iv_vip_dialog_close);
        iv_vip_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tv_open_vip_open = (TextView) view.findViewById(R.id.tv_open_vip_open);
        tv_open_vip_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open();
            }
        });

    }

    /**
     * Also stops the polling thread so it no longer waits on a view that has been closed.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        stopThread();
    }

    private Thread mThread;
    /**
     * Volatile so the polling thread sees the false written by stopThread from another thread.
     */
    private volatile boolean isTrue = true;

    /**
     * Clears the flag, interrupts the thread and drops the reference; when no thread exists, only
     * the flag changes.
     */
    public void stopThread() {
        isTrue = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // What 1 is the only message handled, and the polling thread sends it once the
                // view has a width.
                case 1:
                    setImageHeight();
                    break;
            }
        }
    };

    //根据图片计算高度
    private void setImageHeight() {
        // Scales height by the width ratio: a 750x300 bitmap in a 375 px wide view gives 375 / 750
        // * 300 = 150 px, and the int cast drops any fraction. The cast of the layout params
        // requires the view's parent to be a LinearLayout.
        double w = mBitmap.getWidth();
        double h = mBitmap.getHeight();
        double newW = iv_vip_function.getWidth();
        double newH = newW / w * h;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_vip_function.getLayoutParams();
        params.height = (int) newH;
        iv_vip_function.setLayoutParams(params);

        // The image is loaded again by URL through ImageLoader, with a placeholder drawable shown
        // until it arrives.
        ImageLoader.getInstance().displayImage(mVipOpenEntity.getAuth(), iv_vip_function, MyApplication.getDisplayImageStyle().displayImageOptions(R.drawable.arc_trans_bg_gray_edge), new AnimateFirstDisplayListener());

    }

    /**
     * Sends the selected id with version "1.1" to "create.vip". On a result, it parses the order
     * and calls onWXPay right away, so the balance and virtual callbacks are not reached from
     * here.
     */
    private void open() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(mSelectId));
        map.put("version", "1.1");
        UnifyApiRequest.getInstance(context).request("create.vip", map, new UnifyApiObserver() {

            @Override
            public void onResults(String bodyJson) {

                SchoolTemplateBuyEntity buyEntity = GsonUtil.parserTFromJson(bodyJson, SchoolTemplateBuyEntity.class);

                PayDialog.PayConfirmListener mPayConfirmListener = new PayDialog.PayConfirmListener() {
                    @Override
                    public void onWXPay() {
                        String url = "https://m.school.example/pay/app/$";
                        String orderNumber = buyEntity.getOrderNumber();//模板的订单号
                        // String.replace swaps every "$" in the template for the order number;
                        // member parameters are then appended by HttpUrlJoint.
                        url = url.replace("$", orderNumber);
                        JumpReality.jumpWeb(context, HttpUrlJoint.getUrl(url, JumpReality.jumpMemberParams()));
                        dismiss();
                    }

                    @Override
                    public void onBalancePay() {

                    }

                    @Override
                    public void onVirtualPay(int virtualMoney) {

                    }
                };

                mPayConfirmListener.onWXPay();

            }

        });
    }


}
