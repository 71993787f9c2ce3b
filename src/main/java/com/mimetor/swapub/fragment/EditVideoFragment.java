/*
 * Lets the user pick a cover image for a video. It samples frames from the video whose path was
 * given to setBundle, saves them as square images under .jpg names and shows them in a horizontal
 * list, with the chosen one in a large preview. CoverTask extracts the frames off the main thread
 * and publishes each saved path back to it, where the path is appended to mCoverArrayList and the
 * first becomes the default cover. The chosen path goes both into mCoverPath and into the
 * activity-scoped UploadProductViewModel, and the Next button forwards the video and cover paths
 * to the upload screen. Resuming or showing the fragment starts extraction; pausing or hiding
 * cancels it and clears the list, preview and selection, so each return regenerates the frames.
 */
package com.mimetor.swapub.fragment;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.UploadProductActivity;
import com.mimetor.swapub.adapter.EditVideoViewAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentGridLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.model.UploadProductViewModel;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class EditVideoFragment extends Fragment {

    private final String TAG = EditVideoFragment.class.getSimpleName();

    /**
     * Number of frames to sample; the video duration is split into this many equal steps.
     */
    private static final int COVER_COUNT = 10;

    private Toolbar mToolbar;
    private ImageView mCoverPictureImageView;
    private RecyclerView mPicturesRecycleView;

    private String mVideoPath;
    private String mCoverPath;
    private UploadProductViewModel uploadProductViewModel;

    private EditVideoViewAdapter mEditVideoViewAdapter;
    /**
     * Made with the fragment and released only in onDestroy; initialization points it at the video
     * path on every run.
     */
    private MediaMetadataRetriever mMediaMetadataRetriever = new MediaMetadataRetriever();
    private CoverTask mCoverTask;
    /**
     * Handed to the adapter at construction, and this code only changes it in place with add and
     * clear, never by replacing it.
     */
    private ArrayList<String> mCoverArrayList = new ArrayList<String>();
    private GATracker mTracker;
    private LoadingDialog mLoadingDialog;

    public static EditVideoFragment newInstance() {
        return new EditVideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UdcApplication application = (UdcApplication) getActivity().getApplicationContext();
        mTracker = application.getDefaultTracker();
        // Scoped to the activity, so the cover path stored here is shared with any other fragment
        // of the same activity that asks for this ViewModel class.
        uploadProductViewModel = ViewModelProviders.of(getActivity()).get(UploadProductViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_video_v2, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; onPause has just cleared mCoverTask through recovery, so
        // extraction starts again.
        initialization();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mLoadingDialog = new LoadingDialog(getActivity());
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mCoverPictureImageView = (ImageView) view.findViewById(R.id.imageView_cover_picture);
        mPicturesRecycleView = (RecyclerView) view.findViewById(R.id.recyclerView_pictures);

        mEditVideoViewAdapter = new EditVideoViewAdapter(getActivity().getApplicationContext(), mCoverArrayList, mItemClickListener);
        // A one-row grid that scrolls horizontally, showing the frames side by side.
        mPicturesRecycleView.setLayoutManager(new WrapContentGridLayoutManager(getActivity().getApplicationContext(), 1, LinearLayoutManager.HORIZONTAL, false));
        mPicturesRecycleView.setAdapter(mEditVideoViewAdapter);

        toolbarConfigure();
    }

    private void toolbarConfigure() {

        ToolbarController.setHeaderTitleStringKey(mToolbar, "VideoCoverSelectView_Nav_Title");

        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftButton != null) {
            leftButton.setOnClickListener(view -> {
                // The back and Next buttons act only when the host is UploadProductActivity.
                if (getActivity() instanceof UploadProductActivity) {
                    getActivity().onBackPressed();
                }
            });
        }

        ToolbarController.setRightButtonAndTextResource(getActivity().getApplicationContext(), mToolbar, R.drawable.normal_orange_button, "CameraView_Next_Button")
                .setOnClickListener(view -> {
            if (getActivity() instanceof UploadProductActivity) {
                // mCoverPath is still null here if no frame has been saved yet.
                Bundle bundle = new Bundle();
                bundle.putString("KEY_VIDEO_PATH", mVideoPath);
                bundle.putString("KEY_VIDEO_COVER_PATH", mCoverPath);
                ((UploadProductActivity) getActivity()).changeFragment(UploadProductActivity.FRAGMENT_UPLOAD_PRODUCT, bundle);
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        recovery();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mMediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels extraction, empties the frame list, forgets the chosen cover and blanks the preview.
     * The cover path already in the ViewModel and the frame files on disk are left as they are.
     */
    private void recovery() {
        if (mCoverTask != null) {
            // cancel(true) makes isCancelled true, which doInBackground checks at the start of
            // each loop pass.
            mCoverTask.cancel(true);
            mCoverTask = null;
        }

        if (mCoverArrayList != null && mEditVideoViewAdapter != null) {
            mCoverArrayList.clear();
            mCoverPath = null;
            mEditVideoViewAdapter.notifyDataSetChanged();
        }

        if (mCoverPictureImageView != null) {
            mCoverPictureImageView.setImageDrawable(null);
        }
    }

    public void setBundle(Bundle bundle) {
        if (bundle != null) {
            mVideoPath = bundle.getString("KEY_VIDEO_PATH");
        }
    }

    private void initialization() {
        // Nothing happens until setBundle has supplied a non-empty video path.
        if (mVideoPath == null || mVideoPath.isEmpty()) return;
        mMediaMetadataRetriever.setDataSource(mVideoPath);

        // A finished task stays in mCoverTask until recovery clears it, so extraction runs once
        // per resume or show.
        if (mCoverTask == null) {
            mCoverArrayList.clear();
            showLoadingDialog(TAG);
            mCoverTask = new CoverTask();
            mCoverTask.execute();
        }
    }

    private EditVideoViewAdapter.OnRecyclerViewItemClickListener mItemClickListener = new EditVideoViewAdapter.OnRecyclerViewItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes mCoverArrayList directly, the same list the adapter displays.
            mCoverPath = mCoverArrayList.get(position);
            mCoverPictureImageView.setImageURI(Uri.fromFile(new File(mCoverPath)));
            uploadProductViewModel.setCoverPath(mCoverPath);
        }
    };

    private class CoverTask extends AsyncTask<Void, String, Void> {

        /**
         * Counts saved frames; the loop ends when it reaches COVER_COUNT.
         */
        private int mThumbnailCount = 0;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // total duration in milliseconds
                long duration = Long.parseLong(mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // Duration 12000 ms gives frameTime 1200, so frames are taken at 0, 1200 and so on
                // up to 10800, ten in all. Under 10 ms, frameTime is 0 and every sample is taken
                // at 0.
                long frameTime = duration / COVER_COUNT;
                long i = 0;
                do {

                    if (isCancelled()) return null;

                    // Each seek option is tried in turn: the closest frame, then the closest sync
                    // frame, the next and the previous one, and the first that yields a saved file
                    // counts. If all four fail, the loop stops early with fewer than COVER_COUNT
                    // frames.
                    if (buildCoverPicture(i, MediaMetadataRetriever.OPTION_CLOSEST))
                        ;
                    else if (buildCoverPicture(i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC))
                        ;
                    else if (buildCoverPicture(i, MediaMetadataRetriever.OPTION_NEXT_SYNC))
                        ;
                    else if (buildCoverPicture(i, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC))
                        ;
                    else break;
                    mThumbnailCount++;
                    i += frameTime;
                    if (i > duration) i = duration;
                }
                while (mThumbnailCount < COVER_COUNT);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        private boolean buildCoverPicture(long i, int option_value) {

            //ME will operate by microsecond but here i use millisecond
            Bitmap bitmap = mMediaMetadataRetriever.getFrameAtTime(i * 1000, option_value);
            // A null frame means this seek option failed, so the caller moves on to the next
            // option. Sample 1200 ms is requested as 1,200,000 microseconds.
            if (bitmap == null) return false;

            Bitmap square = Utilities.createSquaredBitmap(getActivity().getApplicationContext(), bitmap);
            if (square != null) {
                // The name carries the sample time in milliseconds, e.g. video_cover_1200.jpg
                // under temp_videos in the app's data directory, so a later run at the same times
                // writes over the earlier files.
                String path = ContextCompat.getDataDir(getActivity().getApplicationContext()).getAbsolutePath() + "/temp_videos/" + "video_cover_" + i + ".jpg";
                String saved_path = Utilities.saveBitmapToFile(square, path);
                // An empty returned path counts as a failed save, and the caller then tries the
                // next seek option.
                if (!saved_path.isEmpty())
                    publishProgress(path);
                else
                    return false;
            } else
                return false;
            return true;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            DKLog.d(TAG, Trace.getCurrentMethod() + "mThumbnailCount: " + mThumbnailCount);

            String cover_path = values[0];
            mCoverArrayList.add(cover_path);
            // Only the first frame published while no cover is chosen becomes the default cover,
            // and it is shown and stored in the ViewModel; later frames are only added to the
            // list.
            if (mCoverPath == null && mCoverArrayList.size() > 0) {
                mCoverPath = mCoverArrayList.get(0);
                mCoverPictureImageView.setImageURI(Uri.fromFile(new File(mCoverPath)));
                uploadProductViewModel.setCoverPath(mCoverPath);
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            hideLoadingDialog(TAG);
            // The adapter is notified once, after extraction, so frames added during progress
            // appear in the list only at this point.
            mEditVideoViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tags let several jobs share one loading dialog; hideLoadingDialog closes it 100 ms after the
     * last tag is removed.
     */
    private void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(100L);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            // Hiding resets the adapter's selection to the first item and clears everything;
            // showing again regenerates the frames. Both paths need onViewCreated to have built
            // the adapter.
            mEditVideoViewAdapter.setmSelectedItem(0);
            recovery();
        } else initialization();
    }
}
