/*
 * Stand-in for com.saber.stickyheader.stickyData.StickyMainData (library not served), written from
 * this app's callers: the marker interface of the row items (UserPointStatistics.PointCourseInfosBean)
 * that a StickHeaderRecyclerView lists under its headers.
 */
package com.saber.stickyheader.stickyData;

public interface StickyMainData {
}
