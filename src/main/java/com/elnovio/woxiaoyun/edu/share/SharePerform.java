/*
 * Shows a share panel for the current content and routes the user's choice to copying the link,
 * building a poster, or sharing through ShareEntry. Each openShare overload stores the title,
 * description, image, link, mini-program path and browsing id in fields, then calls showSharePop.
 * The panel's callback reads those fields when the user picks a target, so the values from the
 * latest call are used. The panel and the ShareEntry are created on first use and reused
 * afterwards. When the browsing id is positive, a save.share request is sent just before the
 * platform share.
 */
package com.elnovio.woxiaoyun.edu.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.net.framework.help.utils.StringUtil;
import com.net.framework.help.utils.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elnovio.woxiaoyun.edu.R;
import com.elnovio.woxiaoyun.edu.api.unify.UnifyApiObserver;
import com.elnovio.woxiaoyun.edu.bean.ShareEntity;
import com.elnovio.woxiaoyun.edu.request.UnifyApiRequest;
import com.elnovio.woxiaoyun.edu.ui.base.BaseActivity;
import com.elnovio.woxiaoyun.edu.ui.pop.PopShareCreatePoster;
import com.elnovio.woxiaoyun.edu.ui.pop.PopShareCreatePosterForCard;
import com.elnovio.woxiaoyun.edu.ui.pop.SharePop;

import java.util.HashMap;
import java.util.Map;

public class SharePerform {
    private BaseActivity activity;
    private SharePop sharePop;
    private ShareEntry shareEntry;
    private String title;
    private String desc;
    private String imgUrl;
    private String link;
    /**
     * Content code taken from ShareEntity. 4 selects the card poster popup and any other value the
     * regular poster popup.
     */
    private int code;
    private String id;
    private String mainAppUrl;
    /**
     * A positive value sends the save.share request on each platform share; 0, the default in the
     * shorter overloads, skips it.
     */
    private long browsingId;
    /**
     * Handed to ShareEntry at confirm time, so it must be set before the user picks a platform to
     * affect the branch and the follow-up.
     */
    private int shareType;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getShareType() {
        return shareType;
    }

    public SharePerform(BaseActivity activity) {
        this.activity = activity;
    }

    //添加分享方法
    public void openShare(String title, String desc, String imgUrl, String link) {
        // Passes a null mainAppUrl and browsingId 0, so there is no mini-program card and no
        // save.share request.
        openShare(title, desc, imgUrl, link, null, 0L);
    }

    //添加分享方法
    public void openShare(String title, String desc, String imgUrl, String link, String mainAppUrl) {
        openShare(title, desc, imgUrl, link, mainAppUrl, 0L);
    }

    //添加分享方法
    public void openShare(String title, String desc, String imgUrl, String link, String mainAppUrl, long browsingId) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.link = link;
        this.mainAppUrl = mainAppUrl;
        this.browsingId = browsingId;
        // code and id are cleared so a poster made after an earlier entity share does not reuse
        // its values.
        this.code = 0;
        this.id = null;
        showSharePop(false, false);
    }

    //添加分享方法
    public void openShare(String title, String desc, String imgUrl, String link, String mainAppUrl, boolean isCopy, boolean isCreatePoster, long browsingId) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.link = link;
        this.mainAppUrl = mainAppUrl;
        this.browsingId = browsingId;
        this.code = 0;
        this.id = null;
        showSharePop(isCopy, isCreatePoster);
    }

    //分享实体方法
    public void openShare(ShareEntity entity) {
        title = entity.getTitle();
        desc = entity.getDesc();
        imgUrl = entity.getImgUrl();
        link = entity.getLink();
        mainAppUrl = entity.getPageUrl();
        browsingId = entity.getBrowsingId();
        code = entity.getCode();
        id = entity.getId();
        showSharePop(entity.isCopy(), entity.isCreatePoster());
    }

    /**
     * Only link and shareType change here; title, desc, imgUrl and the other fields keep whatever
     * an earlier call stored.
     */
    public void openShare(String link, int shareType) {
        this.link = link;
        this.shareType = shareType;
        showSharePop(false, false);
    }

    private void showSharePop(boolean isCopy, boolean isCreatePoster) {
        if (sharePop == null) {
            // The pop is built only while null, so the mini-program flag, isCopy and
            // isCreatePoster come from the first call. Later calls show the same pop again.
            sharePop = new SharePop(activity, !StringUtil.isBlank(mainAppUrl), isCopy, isCreatePoster, new SharePop.ShareConfirmCallback() {
                @Override
                public void onShareConfirm(SHARE_MEDIA share_media) {
                    // FACEBOOK is the value handled as the copy action: the link is put on the
                    // system clipboard instead of being shared.
                    if (share_media == SHARE_MEDIA.FACEBOOK) {
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(link);
                        UIUtils.shortToast(R.string.copy_url_text);

                    } else if (share_media == SHARE_MEDIA.TWITTER) {
                        // TWITTER is the value handled as the poster action. Only the image,
                        // title, code and id are passed to the poster popup.
                        ShareEntity share = new ShareEntity();
                        share.setImgUrl(imgUrl);
                        share.setTitle(title);
                        share.setCode(code);
                        share.setId(id);
                        if (code == 4) {
                            PopShareCreatePosterForCard popShareCreatePoster = new PopShareCreatePosterForCard(activity, share);
                            popShareCreatePoster.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                            popShareCreatePoster.toggleBright();
                        } else {
                            PopShareCreatePoster popShareCreatePoster = new PopShareCreatePoster(activity, share);
                            popShareCreatePoster.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
                            popShareCreatePoster.toggleBright();
                        }
                    } else {
                        // The save.share record is sent before the share starts, whether or not
                        // the share later succeeds.
                        if (browsingId > 0) {
                            saveShareRequest(share_media);
                        }
                        shareEntry().setShareType(shareType);
                        shareEntry().share(share_media, imgUrl, link, title, desc, mainAppUrl);

                    }
                }
            });
        }
        // Anchored at the first child of the content view, centered at the bottom; toggleBright
        // runs after every show.
        sharePop.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        sharePop.toggleBright();
    }

    /**
     * Lazily created and kept, so every platform share from this object goes through one
     * ShareEntry and its single listener.
     */
    private ShareEntry shareEntry() {
        if (shareEntry == null) {
            shareEntry = new ShareEntry(activity);
        }
        return shareEntry;
    }

    /**
     * Sends the browsing id and the platform name as text; the response body is ignored.
     */
    private void saveShareRequest(SHARE_MEDIA share_media) {
        Map<String, Object> map = new HashMap<>();
        map.put("browsingId", browsingId);
        map.put("shareType", share_media.toString());
        UnifyApiRequest.getInstance(activity).request("save.share", map, new UnifyApiObserver() {
            @Override
            public void onResults(String bodyJson) {

            }
        }, false);
    }
}
