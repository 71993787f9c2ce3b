/*
 * Downloads one video URL into a given folder in the background, naming the file after the last
 * path segment of the URL. If a non-empty file already exists at that path, no download happens
 * and the file is reported as completed. While downloading, it tells the callback when it starts,
 * logs progress, and deletes the partial file on any failure or cancellation. onPostExecute then
 * reports onCompleted with the file, or onFailed with the original path string. A malformed URL
 * leaves the save file null, so the task ends in onFailed.
 */
package com.mimetor.swapub.udclibrary.util;

import android.content.Context;
import android.os.AsyncTask;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.DownloadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class AsyncDownloadVideoTask extends AsyncTask<Void, Integer, Boolean> {
    public final static String TAG = "AsyncDownloadVideoTask";
    private Context mContext;
    private DownloadCallback mDownloadCallback;
    private String mVideoPath = "";
    private URL mVideoUrl;
    private File mSaveFile;
    private URLConnection mURLConnection;
    private int mFileTotalLength;
    private InputStream mInputStream = null;
    private OutputStream mOutputStream = null;
    private boolean isExecuted = false;

    /**
     * The save path is built from the URL: ".../clip.mp4" with folder /data/v becomes
     * /data/v/clip.mp4.
     */
    public AsyncDownloadVideoTask(Context context, DownloadCallback downloadCallback, String videoPath, File videoFolder) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        try {
            mContext = context;
            mDownloadCallback = downloadCallback;
            mVideoPath = videoPath;
            mVideoUrl = new URL(videoPath);

            String urlStr = mVideoUrl.toString();
            // Everything after the last '/' is kept, query string included, so "b.mp4?x=1" becomes
            // the file name.
            String fileName = urlStr.substring(urlStr.lastIndexOf('/') + 1, urlStr.length());
            String saveLocation = videoFolder.getAbsolutePath() + File.separator + fileName;
            mSaveFile = new File(saveLocation);

        } catch (MalformedURLException e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "Ready to download URL: " + mVideoUrl);
        isExecuted = true;

        if (mSaveFile != null) {
            // A missing or empty file triggers a download; an existing non-empty file skips it,
            // and onStarted is not called in that case.
            if (!mSaveFile.exists() || mSaveFile.length() <= 0){
                try {
                    if (mDownloadCallback != null) {
                        // This callback runs on the AsyncTask worker thread, not the UI thread.
                        mDownloadCallback.onStarted();
                    }
                    mURLConnection = mVideoUrl.openConnection();
                    mURLConnection.connect();
                    // Returns -1 when the server gives no length, which switches progress to raw
                    // byte counts below.
                    mFileTotalLength = mURLConnection.getContentLength();
                    mInputStream = new BufferedInputStream(mURLConnection.getInputStream());
                    DKLog.d(TAG, Trace.getCurrentMethod() + "Save to: " + mSaveFile.getAbsolutePath());
                    DKLog.d(TAG, Trace.getCurrentMethod() + "File Length: " + mFileTotalLength);
                    byte[] buffer = new byte[1024];
                    int totalBytes = 0;
                    int percent = 0, currentPercent = 0;

                    mOutputStream = new FileOutputStream(mSaveFile);

                    while (true) {
                        int byteRead = mInputStream.read(buffer);
                        if (byteRead == -1) {
                            break;
                        } else if (isCancelled()) {
                            throw new InterruptedIOException("Download cancelled");
                        } else {
                            totalBytes += byteRead;
                            if (mFileTotalLength > 0) {
                                // The long cast keeps totalBytes*100 from overflowing an int:
                                // 30,000,000 bytes times 100 is 3e9, which exceeds the int range.
                                // Only changes are published, so 1024 of 204800 bytes gives 0 and
                                // is skipped because currentPercent starts at 0.
                                percent = (int) ((long) totalBytes * 100 / mFileTotalLength);
                                if (percent != currentPercent) {
                                    publishProgress(percent);
                                    currentPercent = percent;
                                }
                            } else {
                                // Unknown content length: report bytes read instead of a percentage
                                publishProgress(totalBytes);
                            }

                            mOutputStream.write(buffer, 0, byteRead);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    // Removing the partial file matters because the existence and length check
                    // above would otherwise treat it as a finished download on the next run.
                    if (mSaveFile != null && mSaveFile.exists()) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "Download failed... delete file " + mSaveFile.getAbsolutePath());
                        mSaveFile.delete();
                    }

                    return false;
                } finally {
                    // Streams are closed on both success and failure, before the method's result
                    // is returned.
                    close();
                }
            }else{
                DKLog.w(TAG, Trace.getCurrentMethod() + "File length : " + mSaveFile.length());
            }
        }

        // True both after a download and when an existing file was reused; false here only when
        // the constructor failed to build the save file.
        return mSaveFile != null;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        DKLog.e(TAG, Trace.getCurrentMethod() + "FINISH: " + mVideoUrl);
        // Runs on the UI thread, so the callback's completion and failure handlers are called
        // there.
        if (result) {
            if (mDownloadCallback != null) {
                mDownloadCallback.onCompleted(mSaveFile);
            }
        } else {
            if (mDownloadCallback != null) {
                mDownloadCallback.onFailed(mVideoPath);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Progress is only logged; the callback is not told about it.
        DKLog.d(TAG, Trace.getCurrentMethod() + values[0]);
        super.onProgressUpdate(values);
    }

    /**
     * The output is flushed and closed before the input; any exception is logged and not rethrown.
     */
    private void close() {
        try {
            if (mOutputStream != null) {
                mOutputStream.flush();
                mOutputStream.close();
            }

            if (mInputStream != null) {
                mInputStream.close();
            }
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
    }

}
