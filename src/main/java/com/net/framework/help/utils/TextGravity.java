/*
 * Names the side of a TextView's text where an icon goes.
 */
package com.net.framework.help.utils;

/**
 * 图标在文字的哪一边
 */
public enum TextGravity {
    LEFT,
    TOP
}
