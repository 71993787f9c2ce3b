/*
 * Stand-in for com.saber.stickyheader.stickyData.HeaderData (library not served), written from
 * this app's callers: a section header of a StickHeaderRecyclerView. The app builds its headers as
 * HeaderDataImpl(headerType, layoutResource) (PointsMallViewModel); the adapter uses the type as the
 * header rows' view type and inflates the layout for the header pinned at the top.
 */
package com.saber.stickyheader.stickyData;

import androidx.annotation.LayoutRes;

public interface HeaderData {
    @LayoutRes
    int getHeaderLayout();

    int getHeaderType();
}
