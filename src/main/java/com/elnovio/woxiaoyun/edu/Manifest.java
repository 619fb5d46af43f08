/*
 * Holds, as string constants, the custom permission names declared for this application; all four
 * start with the application id, and MESSAGE adds a push segment.
 */
package com.elnovio.woxiaoyun.edu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.elnovio.woxiaoyun.edu.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.elnovio.woxiaoyun.edu.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.elnovio.woxiaoyun.edu.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.elnovio.woxiaoyun.edu.permission.MIPUSH_RECEIVE";
  }
}
