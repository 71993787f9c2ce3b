/*
 * Limits an editable text to a budget in which each printable ASCII char counts 1 and every other
 * char counts 2, trimming after each change. onTextChanged records where the latest edit ended,
 * and afterTextChanged deletes text ending at that spot, so the newest typed or pasted text is
 * removed first.
 */
package com.mimetor.swapub.udclibrary.util;

import android.text.Editable;
import android.text.TextWatcher;

public class UTF8TextWatcher implements TextWatcher {

	private int maxLenBytes; 
	private int currentEnd = 0;

	public UTF8TextWatcher(int max) {
		setMaxLength(max);
	}

	/**
	 * Set the max length; negative values become 0.
	 */
	public final void setMaxLength(int max) {
		if (max >= 0) {
			maxLenBytes = max;
		} else {
			maxLenBytes = 0;
		}
	}

	public int getMaxLength() {
		return maxLenBytes;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int len,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int len) {
		// Marks the end of the inserted text: pasting 3 chars at index 5 gives 8.
		currentEnd = start + len;
	}

	@Override
	public void afterTextChanged(Editable text) {
		try {
			// Trim in large steps first, then one character at a time
			while (calculateLength(text) > maxLenBytes + 1000) {
				currentEnd = deleteBefore(text, 500);
			}

			while (calculateLength(text) > maxLenBytes + 100) {
				currentEnd = deleteBefore(text, 50);
			}

			while (calculateLength(text) > maxLenBytes + 10) {
				currentEnd = deleteBefore(text, 5);
			}

			while (calculateLength(text) > maxLenBytes) {
				currentEnd = deleteBefore(text, 1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes up to count chars ending at currentEnd, widening the range so no surrogate pair is
	 * split, and returns the new end. When currentEnd is 0, it deletes from the start instead.
	 */
	private int deleteBefore(Editable text, int count) {
		int start = Math.max(0, currentEnd - count);
		int end = currentEnd > 0 ? currentEnd : Math.min(count, text.length());
		if (start > 0 && Character.isLowSurrogate(text.charAt(start))
				&& Character.isHighSurrogate(text.charAt(start - 1))) {
			start--;
		}
		if (end > 0 && end < text.length() && Character.isLowSurrogate(text.charAt(end))
				&& Character.isHighSurrogate(text.charAt(end - 1))) {
			end++;
		}
		text.delete(start, end);
		return start;
	}

	/**
	 * Example: "ab" followed by the euro sign counts 1 + 1 + 2 = 4; a surrogate pair counts 4.
	 */
	protected int calculateLength(CharSequence text) {
		// Printable ASCII counts as 1, everything else as 2
		int length = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 32 || c > 126) {
				length += 2;
			} else {
				length++;
			}
		}
		return length;
	}
}
