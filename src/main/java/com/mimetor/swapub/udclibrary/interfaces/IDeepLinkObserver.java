/*
 * Callback that takes a deep-link Uri and moves to the matching page.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.net.Uri;

public interface IDeepLinkObserver {
	public void pageForwardProcess(Uri uri);
}
