package com.elnovio.woxiaoyun.edu.bean;

/**
 * getPlayUrl 接口返回的播放地址. 应用只用到类型本身, 不读取其中的字段.
 */
public class PlayUrlEntity {
}
