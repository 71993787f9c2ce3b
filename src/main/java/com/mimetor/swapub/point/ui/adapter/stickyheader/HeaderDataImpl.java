package com.mimetor.swapub.point.ui.adapter.stickyheader;

import androidx.annotation.LayoutRes;

import com.saber.stickyheader.stickyData.HeaderData;

/**
 * A month header of the point history: its view type, its layout and the month text it shows.
 */
public class HeaderDataImpl implements HeaderData {
    private final int headerType;
    @LayoutRes
    private final int layoutResource;
    private String header;

    public HeaderDataImpl(int headerType, @LayoutRes int layoutResource) {
        this.headerType = headerType;
        this.layoutResource = layoutResource;
    }

    @LayoutRes
    @Override
    public int getHeaderLayout() {
        return layoutResource;
    }

    @Override
    public int getHeaderType() {
        return headerType;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
