/*
 * Holds one locale's three follow-link strings and builds a fixed table of them keyed by language
 * tag. Each call to getFollowSwapubLink builds a new map, so a caller can change its copy without
 * affecting other callers.
 */
package com.mimetor.swapub.index.model.profile;

import java.util.LinkedHashMap;

public class FollowSwapubLink {

    private final String fb;
    private final String ig;
    private final String yt;

    public FollowSwapubLink(String fb, String ig, String yt) {
        this.fb = fb;
        this.ig = ig;
        this.yt = yt;
    }

    public String getFb() {
        return fb;
    }

    public String getIg() {
        return ig;
    }

    public String getYt() {
        return yt;
    }

    /**
     * Iteration follows insertion order (zh-Hant, th, vi, en, ja) because the map is a
     * LinkedHashMap. Only zh-Hant fills all three links. th and vi leave the third null, and en
     * and ja leave the last two null, so callers must null-check each getter.
     */
    public static LinkedHashMap<String, FollowSwapubLink> getFollowSwapubLink(){
        LinkedHashMap<String, FollowSwapubLink> map = new LinkedHashMap<>();
        map.put("zh-Hant", new FollowSwapubLink("https://www.facebook.com/example.brand.tw", "https://www.instagram.com/example_brand_tw/", "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID/featured"));
        map.put("th", new FollowSwapubLink("https://www.facebook.com/example.brand.th", "https://www.instagram.com/example_brand_th/", null));
        map.put("vi", new FollowSwapubLink("https://www.facebook.com/example.brand.vn", "https://www.instagram.com/example_brand_vn/", null));
        map.put("en", new FollowSwapubLink("https://www.facebook.com/example.brand.global", null, null));
        map.put("ja", new FollowSwapubLink("https://www.facebook.com/example.brand.jp", null, null));
        return map;
    }
}
