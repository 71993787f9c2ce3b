package com.mimetor.swapub.lalaMOVE.config;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Config {
    /**
     * Every pattern uses the device default locale.
     */
    public final static SimpleDateFormat YYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public final static SimpleDateFormat HHMM = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * 'T' and 'Z' are quoted literals; the time is formatted in UTC to match the 'Z' label. For
     * example, 09:05 UTC formats as T09:05:00.000Z.
     */
    public final static SimpleDateFormat HHMMSSZ = new SimpleDateFormat("'T'HH:mm:ss.SSS'Z'", Locale.getDefault());

    static {
        HHMMSSZ.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    public final static SimpleDateFormat YYMMDDHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
}
