package com.mimetor.swapub.udclibrary.objects;

/**
 * The preview of a link read from the page's meta tags: the requested url, title, description,
 * image and the page's own (og:url) address.
 */
public class LinkParserResult {
    private final String url;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final String realUrl;

    public LinkParserResult(String url, String title, String description, String imageUrl, String realUrl) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.realUrl = realUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRealUrl() {
        return realUrl;
    }
}
