/*
 * Decides whether the pickup date and time held in the shared QuotationData singleton lie more
 * than 30 minutes ahead of now.
 */
package com.mimetor.swapub.lalaMOVE.service;

import com.mimetor.swapub.lalaMOVE.config.Config;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;

import java.text.ParseException;
import java.util.Date;

public class LaLaMoveService {

    private static LaLaMoveService service;
    private QuotationData bean;

    public LaLaMoveService(){
        bean = QuotationData.getInstance();
    }

    public static LaLaMoveService getInstance(){
        if(service==null){
            service = new LaLaMoveService();
        }
        return service;
    }

    public boolean verificationDate(){
        try {
            long diffMins;
            // Formatting and re-parsing the current time drops any fields the pattern lacks, so
            // both dates compare at the same precision.
            Date d1 = Config.YYMMDDHHMM.parse(Config.YYMMDDHHMM.format(new Date()));
            Date d2 = Config.YYMMDDHHMM.parse(bean.getDate() + " " + bean.getTime());
            // 毫秒ms
            diffMins = d2.getTime() - d1.getTime();
            long diffMin = 24 * 60 * 60 * 1000;
            //天
            long diffDays = diffMins / diffMin;
            diffMin = 60 * 60 * 1000;
            //時
            long diffHours = (diffMins - diffDays * 24 * diffMin) / diffMin;
            //分
            long diffMinutes = (diffMins - diffDays * 24 * diffMin - diffHours * diffMin) / (60 * 1000);
            // Returns false for a time 30 minutes or less ahead, and for any past time, since all
            // three parts are then zero or negative; for example, 45 minutes ahead gives 0 days, 0
            // hours and 45 minutes, so the method returns true.
            if (diffDays < 1){
                if (diffHours < 1){
                    if (diffMinutes <= 30){
                        return false;
                    }
                }
            }
            return true;
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        // Reached only when parsing fails, which counts as not valid.
        return false;
    }
}
