/*
 * Saves remote media into the app's data directory and reports the outcome to the caller's Handler
 * through Message.arg1. getVideoFilePath builds a time-stamped destination under temp_photos and
 * creates that folder. videoDownload copies the URL's bytes there on the calling thread, while
 * photoDownload has Glide fetch a bitmap and writes it as PNG. Video reports 0 on success and
 * photo reports 1, and both report -1 on failure, so one handler can tell them apart.
 */
package com.mimetor.swapub.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoDownloadUtil {


    public VideoDownloadUtil() {
    }

    /**
     * The name is the current time in milliseconds followed by file_type, which must carry its own
     * dot. For example, time 12345 with ".mp4" gives temp_photos/video_12345.mp4. Two calls in the
     * same millisecond get the same path.
     */
    public String getVideoFilePath(Context context, final String file_type) {
        final String ADAPFORMPHOTO = "/temp_photos/";
        final String path = ContextCompat.getDataDir(context).getAbsolutePath() + ADAPFORMPHOTO;
        new File(path).mkdirs();
        String videoFilePath = ContextCompat.getDataDir(context).getAbsolutePath() + ADAPFORMPHOTO + "video_" + System.currentTimeMillis() + file_type;
        return videoFilePath;
    }

    /**
     * Does blocking network and file I/O, so it must not run on the main thread. The finally block
     * below sends the handler exactly one message whether the copy succeeds or fails.
     */
    public void videoDownload(Handler handler, String videoUrl, String video_file_path) {

        InputStream is = null;
        boolean copied = false;
        try {
            is = new URL(videoUrl).openStream();
            URL url = new URL(videoUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            if (con != null) {
                File file = new File(video_file_path);
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buff = new byte[1024];
                    int count = 0;
                    if (is != null) {
                        // Copies up to 1024 bytes at a time until read reports end of stream.
                        while ((count = is.read(buff)) > 0) {
                            fos.write(buff, 0, count);
                        }
                    }
                } finally {
                    // Closing in finally releases the file even when a read or write throws; that
                    // IOException also skips setting copied to true.
                    fos.close();
                }

            }
            copied = true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The handler gets arg1 0 once the whole video is copied, and -1 when opening or
            // copying it failed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Message msg = new Message();
            msg.arg1 = copied ? 0 : -1;
            handler.sendMessage(msg);

        }

    }

    /**
     * Glide loads asynchronously. The handler gets arg1 1 after the PNG is written, and -1 if the
     * load or the write fails.
     */
    public void photoDownload(Context context, Handler handler, String photoUrl, final String photoFilePath) {
        Glide.with(context)
                .asBitmap()
                .load(photoUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        try {
                            File file = new File(photoFilePath);
                            FileOutputStream fos = new FileOutputStream(file);
                            // PNG is lossless, so the quality value 90 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                            fos.flush();
                            fos.close();
                            Message msg = new Message();
                            msg.arg1 = 1;
                            handler.sendMessage(msg);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed(null);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        Message msg = new Message();
                        msg.arg1 = -1;
                        handler.sendMessage(msg);
                    }
                });


    }


}
