/*
 * Holds version constants and copies the BuildConfig flags into non-final statics, which code can
 * reassign at runtime without touching BuildConfig.
 */
package com.mimetor.swapub;

public class DevelopeConsts {

    public static final String VERSION_MAJOR = "28";
    public static final int STRING_VERSION = 5202;

    public static boolean isDebug = BuildConfig.isDebug;
    public static boolean isChinaVersion = BuildConfig.isChinaVersion;
    public static boolean isExpoMode = BuildConfig.isExpoMode;
}
