package com.pelrerel.commonlibs.utils;

public class Constant {
    // 跟随构建类型：app 的 BuildConfig.DEBUG 为 false（正式版），本库不能依赖 app 包，故写为常量 false
    public static final boolean LOG_PRINT = false;//是否打印日志、显示调试Toast
    public static final boolean IS_DEBUG = false;//是否使用测试环境地址
}
