/*
 * Shows a user's avatar as a Fresco image, with a level badge and an online-status dot. All of
 * these come from the inflated layout_avatar_view. The setters record the user ID and then call
 * setUserInfo, which builds the avatar URL from that ID and loads it. setUserInfo also attaches a
 * click handler that opens the profile page, then calls checkUserLevel. checkUserLevel resolves
 * the badge from the stored level, or from GlobalConst's shared level map, or from an asynchronous
 * GetUserLevel request. The response to that request comes back through mApiCallback into
 * setUserLevel, which writes the level back to the shared map. The badge is sized to a third of
 * the view's width and height.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.index.ui.fair.data.FairData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUserLevel;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.CUser;
import com.mimetor.swapub.udclibrary.objects.swapub.SimpleUserInfo;

public class AvatarView extends RelativeLayout {
    private String TAG = AvatarView.class.getSimpleName();

    /* member variables */
    private ImageView onlineHint;


    /**
     * -1 means no user. checkUserLevel and the click handler treat any ID of zero or less as no
     * user.
     */
    private int mUserId = -1;
    /**
     * -1 means the level is unknown, and checkUserLevel then looks it up.
     */
    private int mUserLevel = -1;
    /**
     * This is read only by the click handler, which sends a tracking event when the name is
     * non-empty.
     */
    private String mUserName = "";

    private SimpleDraweeView mImageAvatar;
    private ImageView mImageUserLevel;
    /**
     * The click handler casts this to Activity to open the profile page. setActivity replaces it.
     */
    private Context mContext;
    /**
     * When this is non-null, a click passes the full account to TransferProfilePage; otherwise
     * only mUserId is passed.
     */
    private AccountInfo mAccountInfo;
    private FairData.OwnerBean mOwnerBean;

    private boolean isForSwapubUse = false;

    @Deprecated
    public void setForSwapubUse(boolean forSwapubUse) {
        isForSwapubUse = forSwapubUse;
    }

    /**
     * Level 0 hides the badge and 1 shows it. Any other value leaves the badge's visibility as it
     * was.
     */
    private class UserLevel {
        public static final int NONE = 0;
        public static final int BASIC = 1;
    }

    private int mViewWidth = -1;
    private int mViewHeight = -1;

    /**
     * Receives the GetUserLevel result; onRefresh takes the same path as onRespond.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "mUserId = " + mUserId);
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            try {
                // The response is expected to be a bare integer. For example, "1" shows the badge
                // and caches the level. Text that is not a number is only printed, so the level
                // stays as it was before the request.
                int level = Integer.parseInt(response);
                setUserLevel(level);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
        }
    };

    /* constructor */
    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because it creates mImageUserLevel, and the badge sizing below
        // needs it.
        init(context);

        /* Get original android::layout_width and android::layout_height */
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
        // These are the raw layout_width and layout_height values. They are -1 when the attribute
        // is absent, or the platform's negative constants for match_parent and wrap_content.
        mViewWidth = a.getLayoutDimension(0, -1);
        mViewHeight = a.getLayoutDimension(1, -1);
        a.recycle();

        /* adjust the layout of mImageUserLevel */
        ViewGroup.LayoutParams userLevelLayoutParam = mImageUserLevel.getLayoutParams();
        // For example, a declared size of 120x120 px gives a 40x40 px badge. A negative dimension
        // divided by 3 in integer arithmetic gives 0.
        userLevelLayoutParam.width = mViewWidth / 3;
        userLevelLayoutParam.height = mViewHeight / 3;
        mImageUserLevel.setLayoutParams(userLevelLayoutParam);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_avatar_view, this);
        mImageAvatar = (SimpleDraweeView) findViewById(R.id.imageView_avatar);
        mImageUserLevel = (ImageView) findViewById(R.id.imageView_user_level);
        onlineHint = findViewById(R.id.online_hint);
    }

    /**
     * The level is cached under the current mUserId. Callers therefore assign mUserId before
     * calling this, or the entry lands under the previous user.
     */
    public void setUserLevel(int userLevel) {
        this.mUserLevel = userLevel;
        switch (this.mUserLevel) {
            case UserLevel.NONE:
                mImageUserLevel.setVisibility(GONE);
                break;
            case UserLevel.BASIC:
                mImageUserLevel.setVisibility(VISIBLE);
                break;
        }

        /* Save online user level to global data */
        if (this.mUserLevel != -1) {
            GlobalConst.addUserLevelMap(mUserId, mUserLevel);
        }
    }

    /**
     * A null info is ignored, and any exception from the getters is printed and swallowed. Because
     * mUserId is set first, setUserInfo sees an unchanged ID and keeps the level that was just
     * set.
     */
    public void setAccountInfo(AccountInfo info, boolean clickable) {
        if (info == null){
            return;
        }
        try {

            this.mAccountInfo = info;

            String userName = mAccountInfo.getName();
            int level = mAccountInfo.getLevel();

            this.mUserId = mAccountInfo.getID();
            setUserLevel(level);
            setUserInfo(mAccountInfo.getID(), userName, false, clickable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The single-argument form makes the avatar clickable.
     */
    public void setAccountInfo(AccountInfo info) {
        setAccountInfo(info, true);
    }




    /**
     * This follows the same flow as the AccountInfo overload, but it leaves mAccountInfo
     * untouched. If an AccountInfo was set earlier, a click still opens that account.
     */
    public void setAccountInfo(FairData.OwnerBean info, boolean clickable) {
        if (info == null){
            return;
        }
        try {

            this.mOwnerBean = info;

            String userName = mOwnerBean.getName();
            int level = mOwnerBean.getLevel();

            this.mUserId = mOwnerBean.getID();
            setUserLevel(level);
            setUserInfo(mOwnerBean.getID(), userName, false, clickable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAccountInfo(FairData.OwnerBean info) {
        setAccountInfo(info, true);
    }





    /**
     * There is no null check here, and the avatar is always made clickable through the
     * two-argument setUserInfo.
     */
    public void setSimpleUserInfo(SimpleUserInfo info){
        String userName = info.getName();
        int level = info.getLevel();
        this.mUserId = info.getID();
        setUserLevel(level);
        setUserInfo(info.getID(), userName);
    }

    /**
     * The lookup order is: no user hides the badge; a known level is re-applied; otherwise the
     * shared map is checked; a miss there sends a network request.
     */
    private void checkUserLevel() {
        if (mUserId <= 0) {
            mImageUserLevel.setVisibility(GONE);
            return;
        }

        if (mUserLevel != -1) {
            setUserLevel(mUserLevel);
        } else {
            int userLevel = GlobalConst.getUserLevel(mUserId);
            // A map miss stores -1, so a second call before the response arrives sends another
            // request.
            mUserLevel = userLevel;
            if (userLevel == -1) {
                new GetUserLevel(mContext, mApiCallback, mUserId).startExecute();
            } else {
                setUserLevel(userLevel);
            }
        }
    }

    /**
     * Callers pass an Activity here when the constructing context cannot be cast to Activity for
     * the profile page.
     */
    public void setActivity(Activity activity) {
        mContext = activity;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        /* adjust the layout of mImageUserLevel */
        ViewGroup.LayoutParams userLevelLayoutParam = mImageUserLevel.getLayoutParams();
        userLevelLayoutParam.width = params.width / 3;
        userLevelLayoutParam.height = params.height / 3;
        mImageUserLevel.setLayoutParams(userLevelLayoutParam);
    }

    public ImageView getImageView() {
        return mImageAvatar;
    }

    /**
     * Null or empty strings are ignored. The image is decoded to at most 512x512, and the old
     * controller is handed over so Fresco can reuse it.
     */
    public void setImageURI(String uri) {
        if (mImageAvatar == null || TextUtils.isEmpty(uri)) return;
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).setResizeOptions(new ResizeOptions(512, 512)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mImageAvatar.getController())
                .setImageRequest(imageRequest)
                .build();

        mImageAvatar.setController(controller);
    }

    /**
     * Glide loads a circle-cropped bitmap into the drawee view. Both listener methods return
     * false, so Glide still performs its default handling of the result or the failure.
     */
    public void setTwitterImageURI(String url){
        if (mImageAvatar == null || TextUtils.isEmpty(url)) return;
        Glide.with(FacebookSdk.getApplicationContext()).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Log.e(TAG, "onLoadFailed: " );
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Log.e(TAG, "onResourceReady: "  );
                return false;
            }
        }).into(mImageAvatar);
    }

    /**
     * A null user is ignored. Clearing mAccountInfo makes a click open the profile by ID alone.
     */
    public void setUserInfo(CUser user) {
        if(user != null){
            this.mUserId = user.getID();
            setUserLevel(user.getLevel());
            setUserInfo(user.getID(), "", false);
            this.mAccountInfo = null;
        }
    }

    public void setUserInfo(int userId) {
        setUserInfo(userId, "", false);
    }

    public void setUserInfo(int userId, String userName) {
        setUserInfo(userId, userName, false);
    }

    public void setUserInfo(int userId, String userName, boolean addRanChar) {
        setUserInfo(userId, userName, addRanChar, true);
    }

    /**
     * The avatar URL depends only on userId. When addRanChar is true, the cached image for that
     * URL is evicted first, so the new load fetches it again.
     */
    public void setUserInfo(int userId, String userName, boolean addRanChar, boolean clickable) {
        String avatarUrl = ApiConst.getSwapubAvatarUrl(userId);

        if(addRanChar){
            Fresco.getImagePipeline().evictFromCache(Uri.parse(avatarUrl));
        }

        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl)).setResizeOptions(new ResizeOptions(512, 512)).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(mImageAvatar.getController())
                .setImageRequest(imageRequest)
                .build();

        mImageAvatar.setController(controller);
        // When the ID changes, the level is reset to unknown; for example, going from user 5 to 7
        // makes checkUserLevel resolve 7's level afresh.
        if (userId != this.mUserId) mUserLevel = -1;
        this.mUserId = userId;

        // Passing false does not remove a listener attached by an earlier call.
        if (clickable) {
            setClickable();
        }

        this.mUserName = userName;

        checkUserLevel();
    }

    public void setImageResource(int bmp) {
        if (mImageAvatar != null)
            mImageAvatar.setActualImageResource(bmp);
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    /**
     * The listener is set on the inner image view, so it replaces any listener passed to
     * setOnClickListener, and the reverse is also true.
     */
    public void setClickable() {
        mImageAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mUserId <= 0) return;
                DKLog.d(TAG, Trace.getCurrentMethod() + "Get User: " + mUserId);
                // A tracking failure is only logged, so the profile page still opens.
                try {
                    if (!mUserName.equals("")) {
                        ((UdcApplication) FacebookSdk.getApplicationContext()).getDefaultTracker().sendEvents("TouchUserFromFair", mUserName, "", true);
                    }
                } catch (Exception e) {
                    DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
                }

                if(mAccountInfo == null)
                    new TransferProfilePage((Activity) mContext, mUserId);
                else
                    new TransferProfilePage((Activity) mContext, mAccountInfo);
            }
        });

    }

    /**
     * Accepts View.VISIBLE, INVISIBLE or GONE. Unlike setOnlineStatus, it does not change the
     * dot's image.
     */
    public void setOnlineHintVisibility(int visibility) {
        onlineHint.setVisibility(visibility);
    }

    /**
     * OFFLINE and any unrecognised status hide the dot. LEAVE and ONLINE show it and load their
     * icon through Glide.
     */
    public void setOnlineStatus(int userStatus) {
        switch (userStatus) {
            case AccountInfo.OFFLINE:
                onlineHint.setVisibility(View.GONE);
                break;
            case AccountInfo.LEAVE:
                onlineHint.setVisibility(View.VISIBLE);
                Glide.with(AvatarView.this).load(R.drawable.user_leave_hint).into(onlineHint);
                break;
            case AccountInfo.ONLINE:
                onlineHint.setVisibility(View.VISIBLE);
                Glide.with(AvatarView.this).load(R.drawable.user_online_hint).into(onlineHint);
                break;
            default:
                onlineHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clicks go to the avatar image rather than the whole layout.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mImageAvatar.setOnClickListener(listener);
    }

}
