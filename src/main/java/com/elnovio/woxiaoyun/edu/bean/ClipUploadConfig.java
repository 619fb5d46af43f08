/*
 * Carries two settings, the int scale and the originalImage flag, through a Parcel. The int is
 * written first and the flag second as one byte, and the Parcel constructor reads them in that
 * order.
 */
package com.elnovio.woxiaoyun.edu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片裁剪上传模式参数配置类
 *
 */
public class ClipUploadConfig implements Parcelable {
    //目标缩放比例
    private int scale;
    //是否上传原图
    private boolean originalImage;

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isOriginalImage() {
        return originalImage;
    }

    public void setOriginalImage(boolean originalImage) {
        this.originalImage = originalImage;
    }

    /**
     * Leaves scale at 0 and originalImage false; nothing here checks that scale is positive.
     */
    public ClipUploadConfig() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scale);
        // true is stored as byte 1 and false as 0; readByte() != 0 restores the flag on the other
        // side.
        dest.writeByte(this.originalImage ? (byte) 1 : (byte) 0);
    }

    protected ClipUploadConfig(Parcel in) {
        this.scale = in.readInt();
        this.originalImage = in.readByte() != 0;
    }

    /**
     * Declared with the unqualified Creator, which resolves to Parcelable.Creator through the
     * implemented interface.
     */
    public static final Creator<ClipUploadConfig> CREATOR = new Creator<ClipUploadConfig>() {
        @Override
        public ClipUploadConfig createFromParcel(Parcel source) {
            return new ClipUploadConfig(source);
        }

        @Override
        public ClipUploadConfig[] newArray(int size) {
            return new ClipUploadConfig[size];
        }
    };
}
