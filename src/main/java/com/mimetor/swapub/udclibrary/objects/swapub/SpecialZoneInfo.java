package com.mimetor.swapub.udclibrary.objects.swapub;

import com.google.gson.annotations.SerializedName;

/**
 * A special zone a push or deep link opens (its JSON rides in the "SpecialZone" extra): the search
 * key of the zone's products, its banner image and its title. Read by Gson.
 */
public class SpecialZoneInfo {
    @SerializedName("SearchKey")
    private String searchKey;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("Title")
    private String title;

    public String getSearchKey() {
        return searchKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
