/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.elnovio.woxiaoyun.edu.bean;

import java.io.Serializable;

public class WXVipBean implements Serializable {
}
