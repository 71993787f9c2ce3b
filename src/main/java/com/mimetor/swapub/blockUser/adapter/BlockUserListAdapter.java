/*
 * Adapter for a RecyclerView that lists blocked users from a GetBlockUserDatas response. Each row
 * shows a circle-cropped avatar loaded with Glide from a URL built from the account id, the user's
 * name, and an unblock button. Tapping the button passes that row's account id to the registered
 * OnItemClickListener and then sets the static isBlockAccount flag on ProfileV2Fragment. Both the
 * row count and the binding read datas.getBlockUserInfo() directly, so that list must be non-null
 * while the adapter is attached.
 */
package com.mimetor.swapub.blockUser.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.FacebookSdk;
import com.mimetor.swapub.R;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.fragment.ProfileV2Fragment;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;

/***
 * 封鎖名單用的adapter
 */
public class BlockUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Response object whose BlockUserInfo list backs the rows; it is read again on every count and
     * bind, so edits to that list show after the adapter is notified.
     */
    private GetBlockUserDatas datas;

    public BlockUserListAdapter(GetBlockUserDatas datas, Activity activity) {
        this.datas = datas;
        this.activity = activity;
    }

    /**
     * Callback for the unblock button; it receives the AccountId of the tapped row, and the
     * adapter itself does not remove the row.
     */
    public interface OnItemClickListener {
        void onBlockUserResult(int accountId);
    }

    /**
     * Must be set before any button is tapped, because the click handler calls it directly.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 建立viewHolder顯示頭像、使用者名稱、解除封鎖按鈕
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView userName;
        Button blockUser;

        /**
         * Looks up the three row views, then replaces the button label with the Unblock string
         * through the activity's application context; if that throws, the trace is printed and the
         * label from the layout stays.
         */
        ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            userName = view.findViewById(R.id.userName);
            blockUser = view.findViewById(R.id.blockUser);
            try {
                blockUser.setText(activity.getApplicationContext().getString(R.string.Unblock));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_blockuserlist, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        // The adapter position maps one to one onto the BlockUserInfo list index.
        GetBlockUserDatas.BlockUserInfoBean bean = datas.getBlockUserInfo().get(position);
        vh.userName.setText(bean.getName());
        setAvatar(bean, vh.avatar);

        // The lambda captures this bind's bean, so a recycled row gets a new listener with the
        // correct account id on each rebind.
        vh.blockUser.setOnClickListener(v -> {
            onItemClickListener.onBlockUserResult(bean.getAccountId());
            // The flag is set only after the listener has returned.
            ProfileV2Fragment.isBlockAccount = true;
        });
    }

    @Override
    public int getItemCount() {
        // Item count equals the list size; an empty list shows no rows.
        return datas.getBlockUserInfo().size();
    }

    /***
     * 設定頭像
     * @param bean
     * @param imageView - 頭像
     */
    private void setAvatar(GetBlockUserDatas.BlockUserInfoBean bean, ImageView imageView) {
        // The avatar URL depends only on the account id, so the name plays no part in loading the
        // image.
        String url = ApiConst.getSwapubAvatarUrl(bean.getAccountId());
        // Glide is given the application context from FacebookSdk, so the load follows the
        // application's lifecycle rather than this activity's.
        Glide.with(FacebookSdk.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .listener(new RequestListener<Bitmap>() {
                    // Returning false in both callbacks lets Glide handle the failure or the
                    // loaded bitmap on the target as it would with no listener.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(imageView);
    }
}
