package com.elnovio.woxiaoyun.edu.bean;

/**
 * 拼团模板 实体类
 *
 */

public class DzCollageTemplate {
}
