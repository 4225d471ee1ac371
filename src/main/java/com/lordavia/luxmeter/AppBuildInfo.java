/*
 * Holds fixed build settings as compile-time constants: a debug flag, the application and
 * companion pro package identifiers, build type, flavor, version code and version name, and a
 * build suffix.
 */
package com.lordavia.luxmeter;

/**
 * 构建配置常量
 */
public final class AppBuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lordavia.luxmeter.cn";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "tencent";
    public static final int VERSION_CODE = 9;
    public static final String VERSION_NAME = "1.0.5";
    public static final String BUILD_SUFFIX = "";
    public static final String PRO_APPLICATION_ID = "com.lordavia.luxmeter.pro";
}
