/*
 * Opens a store location in an installed map app through the system chooser. getInvokingMap asks
 * the package manager which activities handle a data-only probe intent. It then builds one intent
 * per resolved activity: Baidu Map gets the raw coordinates in an intent: URI, Tencent Map and
 * Amap get coordinates converted by CoordinateConversion.bd_google_encrypt, and any other app gets
 * a plain data URI. Each intent is pinned to its package and the list goes to a chooser. The
 * chooser title, and the toast shown when nothing resolves, come from static fields that the
 * setters change for every later call in the process.
 */
package android.baby.invokingmap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 调用本地地图的工具类
 */

public class InvokingLocalMapUtil {
    /**
     * 使用高德地图时传入的 dev 参数
     */
    private static final int DEV = 0;

    /**
     * 默认的，选择对话框的标题
     */
    private static String dialogTitle = "选择要使用的地图应用";

    /**
     * 默认的，没有安装地图应用的时候提示语
     */
    private static String notInstallMap_Message = "您的手机上未安装地图应用，请先安装";

    public static String getDialogTitle() {
        return dialogTitle;
    }

    /**
     * The title is static, so a new value applies to every later chooser in the process, and no
     * null check is made.
     */
    public static void setDialogTitle(String dialogTitle) {
        InvokingLocalMapUtil.dialogTitle = dialogTitle;
    }

    public static String getNotInstallMap_Message() {
        return notInstallMap_Message;
    }

    public static void setNotInstallMap_Message(String notInstallMap_Message) {
        InvokingLocalMapUtil.notInstallMap_Message = notInstallMap_Message;
    }

    /**
     * 弹出选择框，调用百度、腾讯、高德等本地地图应用
     *
     * @param context        Context
     * @param mLat           必须，纬度    是百度的，不必转换，腾讯和高德需要转换，SDK里以封装
     * @param mLon           必须，经度    是百度的，不必转换，腾讯和高德需要转换，SDK里以封装
     * @param storeName      必须，门店名称
     * @param addressName    选填，地址名或门店地址
     * @param corporationName 必须，公司名
     */
    public static void getInvokingMap(Context context, Double mLat, Double mLon, String storeName, String addressName, String corporationName) {
        //检查有无地图应用
        Intent it = new Intent();
        Uri mUri = Uri.parse("");
        it.setData(mUri);
        // Flags 0 adds no extra filter. The returned list alone decides whether the chooser or the
        // toast appears and which packages get a tailored intent.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(it, 0);
        if (!resInfo.isEmpty()) {
            List<Intent> targetedShareIntents = new ArrayList<>();

            for (ResolveInfo info : resInfo) {
                // Starts with the same data as the probe. The three known packages replace the
                // whole object through Intent.getIntent, and only the fallback branch keeps it and
                // swaps in a new data URI.
                Intent targeted = new Intent();
                Uri uri = Uri.parse("");
                targeted.setData(uri);
                ActivityInfo activityInfo = info.activityInfo;
                try {
                    if (activityInfo.packageName.equals("com.baidu.BaiduMap")) {// 百度地图
                        // Baidu gets latitude and longitude unconverted. Its src parameter joins
                        // corporationName and this app's label with a vertical bar, so
                        // corporationName "Co" and label "Shop" give src=Co|Shop.
                        String baiduUrl = String.format("intent://map/marker?location=%s,%s&" +
                                        "title=%s&content=%s&" +
                                        "src=%s|%s#Intent;" +
                                        "scheme=bdapp;package=com.baidu.BaiduMap;end",
                                mLat, mLon,//纬度，经度
                                storeName,//门店名称
                                addressName,
                                corporationName, context.getResources().getString(context.getApplicationInfo().labelRes));
                        // Intent.getIntent parses the intent: URI form and can throw
                        // URISyntaxException, which the catch below handles.
                        targeted = Intent.getIntent(baiduUrl);
                    } else if (activityInfo.packageName.equals("com.tencent.map")) //腾讯地图
                    {
                        Point point = CoordinateConversion.bd_google_encrypt(mLat, mLon);
                        String tencentUrl = String.format("sosogeo://?q=%s,%s(%s)",
                                point.getLat(),//纬度
                                point.getLng(),//经度
                                storeName);//门店名称
                        targeted = Intent.getIntent(tencentUrl);
                    } else if (activityInfo.packageName.equals("com.autonavi.minimap")) //高德地图
                    {
                        Point point = CoordinateConversion.bd_google_encrypt(mLat, mLon);
                        // Amap's sourceApplication takes addressName and poiname takes storeName,
                        // followed by the converted latitude, longitude and DEV, so the URI always
                        // ends with dev=0.
                        String gaodeUrl = String.format("androidamap://viewMap?" +
                                        "sourceApplication=%s&" +
                                        "poiname=%s&lat=%s&lon=%s&dev=%s",
                                addressName,//地址名
                                storeName,//门店名称
                                point.getLat(),//纬度
                                point.getLng(),//经度
                                DEV);
                        targeted = Intent.getIntent(gaodeUrl);
                    } else {//  其他地图应用
                        Uri muri = Uri.parse(String.format("",
                                mLat, mLon,//纬度，经度
                                storeName));//门店名称
                        targeted.setData(muri);
                    }
                    // Pins the intent to the resolved package. A package that resolves several
                    // activities adds one intent per activity, so it can show up more than once.
                    targeted.setPackage(activityInfo.packageName);
                    targetedShareIntents.add(targeted);
                } catch (URISyntaxException e) {
                    // An intent whose URI fails to parse is left out, so the list may be shorter
                    // than resInfo.
                    e.printStackTrace();
                }
            }

            // The first intent becomes the chooser's main target and is removed so
            // EXTRA_INITIAL_INTENTS does not list it again. With three intents, one is the target
            // and two are extras.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getDialogTitle());
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            context.startActivity(chooserIntent);
        } else {
            Toast.makeText(context, getNotInstallMap_Message(), Toast.LENGTH_SHORT).show();
        }

    }
}
