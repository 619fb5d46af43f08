/*
 * Declares an empty type with no fields or methods, so it carries no data.
 */
package com.elnovio.woxiaoyun.edu.bean;

public class PosterShareBean {
}
