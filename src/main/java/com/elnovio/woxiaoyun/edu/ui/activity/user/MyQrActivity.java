/*
 * Shows the member's two QR pages in a swipeable pager and lets the user save or share the page
 * currently shown. afterCreate sets up the toolbar and the member count label, then builds the two
 * fragments and the pager. The pager's page-change listener keeps sPosition and the dot indicator
 * in step. saveImage and shareImge branch on sPosition: on page 0 they download a share image
 * through the image loader, and on page 1 they take a screenshot bitmap from MyQrFragment. The
 * progress dialog and the share panel are each created on first use and reused afterwards.
 */
package com.elnovio.woxiaoyun.edu.ui.activity.user;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.net.framework.help.dialog.LoadAnimProgressDialog;
import com.net.framework.help.utils.DateUtil;
import com.net.framework.help.utils.HttpUrlJoint;
import com.net.framework.help.utils.SaveImageUitle;
import com.net.framework.help.widget.FlowIndicator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.logic.JumpReality;
import com.elnovio.woxiaoyun.edu.share.ShareEntry;
import com.elnovio.woxiaoyun.edu.share.SharePerform;
import com.elnovio.woxiaoyun.edu.ui.adapter.MFragmentPagerAdapter;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.fragment.HbQrFragment;
import com.elnovio.woxiaoyun.edu.ui.fragment.MyQrFragment;
import com.elnovio.woxiaoyun.edu.variable.GobalVariable;

import java.util.ArrayList;
import java.util.Date;

/**
 * 我的二维码
 */
public class MyQrActivity extends BaseActivity {
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.flowIndicator)
    FlowIndicator flowIndicator;

    /**
     * Kept apart from the list because the save and share paths for page 1 ask this fragment for
     * its screenshot.
     */
    private MyQrFragment myQrFragment;
    private LoadAnimProgressDialog loadProgressDialog;

    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Index of the selected page, 0 or 1. It starts at 0 to match setCurrentItem(0) and is changed
     * only by onPageSelected.
     */
    private int sPosition;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qr;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        steToolBarTitle(R.string.my_qr_text);
        steToolbarRightText(R.string.share_text);
        setToolbarRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImge();
            }
        });
        // The label shows only a positive count, for example 3 shows "3"; a count of 0 or less
        // hides the label.
        if (GobalVariable.memberInfo.getPerson() > 0) {
            tvNumber.setText(GobalVariable.memberInfo.getPerson() + "");
            tvNumber.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setVisibility(View.GONE);
        }
        // InitFragment must run before InitViewPager, which reads fragmentArrayList and
        // fragmentManager.
        InitFragment();
        InitViewPager();
        // Two dots for the two pages built in InitFragment. The selection starts at sPosition,
        // which is still 0 at this point.
        flowIndicator.setCount(2);
        flowIndicator.setSeletion(sPosition);
    }

    /**
     * 将fragment加入fragment数组
     */
    private void InitFragment() {
        fragmentArrayList = new ArrayList<>();
        Fragment fragment;
        // Index 0 becomes the HbQrFragment and index 1 the MyQrFragment; save and share use the
        // page index in sPosition to tell them apart.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                fragment = new HbQrFragment();
                fragmentArrayList.add(fragment);
            } else {
                myQrFragment = new MyQrFragment();
                fragment = myQrFragment;
                fragmentArrayList.add(fragment);
            }
        }

        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 初始化viewpager
     */
    private void InitViewPager() {
        mViewPager.setAdapter(new MFragmentPagerAdapter(fragmentManager, fragmentArrayList));
        // With two pages the limit is 1, so the pager keeps both fragments alive instead of
        // destroying the one swiped away.
        mViewPager.setOffscreenPageLimit(fragmentArrayList.size() - 1);
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Save and share read sPosition, so they act on the page that was selected last.
                sPosition = position;
                flowIndicator.setSeletion(sPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.ll_save, R.id.ll_partner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_save:
                saveImage();
                break;
            case R.id.ll_partner:
                JumpReality.jumpAppWeb(context, "https://m.edu-app.example/nexus/index.htm");
                break;
        }
    }

    private void saveImage() {
        // Every branch below closes this dialog. For page 0 that happens on load failure,
        // cancellation or completion; for page 1 it happens right after the save attempt.
        showLoadProgressDialog();
        if (sPosition == 0) {
            // HttpUrlJoint.getUrl joins the member parameters from JumpReality.jumpMemberParams
            // onto the share image address before the loader requests it.
            ImageLoader.getInstance().loadImage(HttpUrlJoint.getUrl("https://m.edu-app.example/image/share.htm", JumpReality.jumpMemberParams()), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    dismissProgressDialog();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The file name is the current time as yyyyMMddHHmmss, so saves made in
                    // different seconds get different names.
                    SaveImageUitle.saveImage(context, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), loadedImage);
                    dismissProgressDialog();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    dismissProgressDialog();
                }
            });
        } else {
            Bitmap bmp = myQrFragment.getScreen();
            // A null screenshot skips the save without any message, but the dialog below is still
            // dismissed.
            if (null != bmp) {
                SaveImageUitle.saveImage(context, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), myQrFragment.getScreen());
            }
            dismissProgressDialog();
        }
    }

    /**
     * Uses the same two image sources as saveImage, but writes the image with a SaveImageListener.
     * The share panel opens only inside onSaveComplete, once the file path is known.
     */
    private void shareImge() {
        showLoadProgressDialog();
        if (sPosition == 0) {
            ImageLoader.getInstance().loadImage(HttpUrlJoint.getUrl("https://m.edu-app.example/image/share.htm", JumpReality.jumpMemberParams()), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    dismissProgressDialog();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    SaveImageUitle.saveImage(context, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), loadedImage, new SaveImageUitle.SaveImageListener() {
                        @Override
                        public void onSaveComplete(String imagePath) {
                            dismissProgressDialog();
                            String imagePathUrl = String.format("file://%s", imagePath);
                            ShareEntry.uri = Uri.parse(imagePathUrl);
                            showSharePop().openShare(imagePathUrl, 3);
                        }
                    }, false);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    dismissProgressDialog();
                }
            });
        } else {
            // Page 1 shares the MyQrFragment screenshot directly, and the dialog stays open until
            // onSaveComplete runs.
            SaveImageUitle.saveImage(context, DateUtil.getFormatDateTime(new Date(), "yyyyMMddHHmmss"), myQrFragment.getScreen(), new SaveImageUitle.SaveImageListener() {
                @Override
                public void onSaveComplete(String imagePath) {
                    dismissProgressDialog();
                    String imagePathUrl = String.format("file://%s", imagePath);
                    ShareEntry.uri = Uri.parse(imagePathUrl);
                    showSharePop().openShare(imagePathUrl, 3);
                }
            }, false);
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so repeated saves and shares show
     * the same dialog instance.
     */
    private void showLoadProgressDialog() {
        if (loadProgressDialog == null) {
            loadProgressDialog = new LoadAnimProgressDialog(this);
        }
        loadProgressDialog.showProgressDialog(this);
    }

    /**
     * Does nothing if no save or share has created the dialog yet.
     */
    private void dismissProgressDialog() {
        if (loadProgressDialog != null) {
            loadProgressDialog.dismissProgressDialog();
        }
    }

    private SharePerform sharePerform;

    /**
     * Builds the share panel on the first share and returns the same instance on later calls.
     */
    private SharePerform showSharePop() {
        if (sharePerform == null) {
            sharePerform = new SharePerform(this);
        }
        return sharePerform;
    }
}
