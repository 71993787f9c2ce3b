package com.mimetor.swapub.lalaMOVE.config;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Config {
    /**
     * Every pattern uses the device default locale.
     */
    public final static SimpleDateFormat YYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final static SimpleDateFormat HHMM = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 'T' and 'Z' are quoted literals, so no zone conversion happens. For example, 09:05 formats
     * as T09:05:00.000Z.
     */
    public final static SimpleDateFormat HHMMSSZ = new SimpleDateFormat("'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    public final static SimpleDateFormat YYMMDDHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
}
