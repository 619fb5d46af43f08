package com.net.framework.help.rom;

/**
 * 系统 ROM 类型
 */
public enum Target {
    /** OPPO 的 ColorOS */
    COLOROS,
    /** 其他 */
    OTHER
}
