/*
 * Feeds a RecyclerView with chat room entries held as a list of CommentInfo. getItemViewType
 * reports each entry's type code, onCreateViewHolder turns that code into one of three layouts and
 * a holder, and onBindViewHolder hands the entry to the matching holder. TypeViewHolder shows an
 * offer system line with its date, and ChatRoomViewHolder shows a text or picture bubble on the
 * owner side or the other side. The activity supplies context for the clipboard, toasts, image
 * loading and the current user's id, and msgId is passed to the photo viewer when a picture is
 * tapped.
 */
package com.mimetor.swapub.chatroom.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.CommentInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;

public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity mActivity;
    /**
     * The list starts empty, so the item count and lookups work before any data is set.
     */
    private ArrayList<CommentInfo> commentDatas = new ArrayList<>();
    private String msgId;

    public ChatRoomAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * This keeps the caller's list itself, not a copy, and does not notify the RecyclerView, so
     * the caller must call a notify method after setting or changing it.
     */
    public void setCommentDatas(ArrayList<CommentInfo> data) {
        commentDatas = data;
    }

    /**
     * This is read when a picture is tapped, not when the row is bound, so setting it later still
     * affects rows that are already bound.
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Normal and Picture share the message layout, and the four offer-related codes share the
        // system-line layout. Any other code gets item_chat_room with a ChatRoomViewHolder, whose
        // setInfo leaves its views unchanged for such types.
        switch (viewType) {
            case CommentInfo.Normal:
            case CommentInfo.Picture:
                view = inflater.inflate(R.layout.item_chat_room_message, parent, false);
                return new ChatRoomViewHolder(view);
            case CommentInfo.NewOffer:
            case CommentInfo.ChangeOffer:
            case CommentInfo.CancelOffer:
            case CommentInfo.reject:
                view = inflater.inflate(R.layout.item_chat_room_message_type, parent, false);
                return new TypeViewHolder(view);
            default:
                view = inflater.inflate(R.layout.item_chat_room, parent, false);
                return new ChatRoomViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This dispatches on the holder class created in onCreateViewHolder, so each row gets the
        // binder that matches its view type.
        if(holder instanceof TypeViewHolder){
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;

            typeViewHolder.setType(commentDatas.get(position));
        }else if(holder instanceof ChatRoomViewHolder){
            ChatRoomViewHolder chatRoomViewHolder = (ChatRoomViewHolder)holder;

            chatRoomViewHolder.setInfo(commentDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return commentDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any failure, such as a position outside the list, returns 0 instead of throwing;
        // onCreateViewHolder then maps 0 like any other type code.
        if (commentDatas == null) {
            return 0;
        }else{
            try {
                return commentDatas.get(position).getType();
            }catch (Exception e){
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * This holder is static because it needs nothing from the adapter. It binds the offer system
     * line for NewOffer, ChangeOffer, CancelOffer and reject entries.
     */
    private static class TypeViewHolder extends RecyclerView.ViewHolder{

        TextView changeType;
        TextView careteDate;

        TypeViewHolder(@NonNull View itemView) {
            super(itemView);

            changeType = itemView.findViewById(R.id.change_type);
            careteDate = itemView.findViewById(R.id.carete_date);
        }

        /**
         * CancelOffer and reject show the same cancel label. Since this holder is only created for
         * the four offer codes, one branch always replaces the text left from earlier use.
         */
        private void setType(CommentInfo info){
            if(info.getType() == CommentInfo.ChangeOffer){
                changeType.setText(LanguageConfig.getInstance().PrivateMessageView_System_Message_Change_Offer);
            }else if(info.getType() == CommentInfo.NewOffer){
                changeType.setText(LanguageConfig.getInstance().Make_an_offer);
            }else if(info.getType() == CommentInfo.CancelOffer || info.getType() == CommentInfo.reject){
                changeType.setText(LanguageConfig.getInstance().PrivateMessageView_System_Message_Cancel_Offer);
            }

            careteDate.setText(FunctionUtil.getInstance().dateParseV3(info.getCreateDate()));
        }

    }

    /**
     * This is an inner class so that bindings can reach mActivity and msgId. One layout carries
     * four bubble variants (own text, own picture, other text, other picture), and binding a text
     * or picture entry shows exactly one of them.
     */
    private class ChatRoomViewHolder extends RecyclerView.ViewHolder{

        ConstraintLayout ownerTextLayout, ownerImageLayout, otherTextLayout, otherImageLayout;
        TextView ownerInfoText, ownerDatetimeText, ownerDatetimeImage, otherInfoText, otherDatetimeText, otherDatetimeImage;
        ImageView ownerInfoImage, otherImage;

        ChatRoomViewHolder(@NonNull View itemView) {
            super(itemView);

            ownerTextLayout = itemView.findViewById(R.id.owner_text_layout);
            ownerImageLayout = itemView.findViewById(R.id.owner_image_layout);
            otherTextLayout = itemView.findViewById(R.id.other_text_layout);
            otherImageLayout = itemView.findViewById(R.id.other_image_layout);
            ownerInfoText = itemView.findViewById(R.id.owner_info_text);
            ownerDatetimeText = itemView.findViewById(R.id.owner_datetime_text);
            ownerInfoImage = itemView.findViewById(R.id.owner_info_image);
            ownerDatetimeImage = itemView.findViewById(R.id.owner_datetime_image);
            otherInfoText = itemView.findViewById(R.id.other_info_text);
            otherDatetimeText = itemView.findViewById(R.id.other_datetime_text);
            otherImage = itemView.findViewById(R.id.other_image);
            otherDatetimeImage = itemView.findViewById(R.id.other_datetime_image);
        }

        private void setInfo(CommentInfo info){
            // The entry counts as the local user's when its account id equals the stored id for
            // this activity, and that decides which side the bubble is drawn on.
            if(info.getAccountID() == UserProfile.getMyUserId(mActivity)){
                if(info.getType() == CommentInfo.Normal) {
                    // All four layouts are set on every bind because holders are recycled;
                    // otherwise a row could keep another entry's visibility and show the wrong
                    // bubble.
                    ownerTextLayout.setVisibility(View.VISIBLE);
                    ownerImageLayout.setVisibility(View.GONE);
                    otherTextLayout.setVisibility(View.GONE);
                    otherImageLayout.setVisibility(View.GONE);
                    ownerInfoText.setText(info.getComment());
                    ownerDatetimeText.setText(Utilities.getLastDateTimeByMessage(Utilities.getReadableDate(info.getCreateDate()),mActivity));
                    // This replaces any listener left from an earlier bind. A long press copies
                    // the shown text to the clipboard as plain text and shows a toast. The
                    // listener returns false, so the long click is reported as not handled.
                    ownerTextLayout.setOnLongClickListener(view -> {
                        try {
                            ownerInfoText.setSelectAllOnFocus(true);
                            String selection = ownerInfoText.getText().toString();
                            ClipboardManager clipboard = (ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("text label", selection);
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(mActivity.getApplicationContext(), LanguageConfig.getInstance().SwapubAlertView_Copy_OK,  Toast.LENGTH_SHORT).show();
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        return false;
                    });
                }else if(info.getType() == CommentInfo.Picture){
                    ownerTextLayout.setVisibility(View.GONE);
                    ownerImageLayout.setVisibility(View.VISIBLE);
                    otherTextLayout.setVisibility(View.GONE);
                    otherImageLayout.setVisibility(View.GONE);
                    // For picture entries, the comment field holds the image source that Glide
                    // loads into the bubble.
                    Glide.with(mActivity).load(info.getComment()).into(ownerInfoImage);
                    // The creation date is first made readable, then turned into the message time
                    // label.
                    ownerDatetimeImage.setText(Utilities.getLastDateTimeByMessage(Utilities.getReadableDate(info.getCreateDate()),mActivity));
                    ownerImageLayout.setOnClickListener(v -> {
                        // The viewer object is built and not kept. It receives the activity, the
                        // ProductPhotoView tag, the msgId in effect when the picture is tapped,
                        // and the image source.
                        new TransferPhotoViewPage(mActivity,"ProductPhotoView", msgId, info.getComment());
                    });
                }
            }else{
                // This mirrors the owner branch for other users' entries, using the other-side
                // views and listeners.
                if(info.getType() == CommentInfo.Normal) {
                    ownerTextLayout.setVisibility(View.GONE);
                    ownerImageLayout.setVisibility(View.GONE);
                    otherTextLayout.setVisibility(View.VISIBLE);
                    otherImageLayout.setVisibility(View.GONE);
                    otherInfoText.setText(info.getComment());
                    otherDatetimeText.setText(Utilities.getLastDateTimeByMessage(Utilities.getReadableDate(info.getCreateDate()),mActivity));
                    otherTextLayout.setOnLongClickListener(view -> {
                        try {
                            otherInfoText.setSelectAllOnFocus(true);
                            String selection = otherInfoText.getText().toString();
                            ClipboardManager clipboard = (ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("text label", selection);
                            clipboard.setPrimaryClip(clip);

                            Toast.makeText(mActivity.getApplicationContext(), LanguageConfig.getInstance().SwapubAlertView_Copy_OK,  Toast.LENGTH_SHORT).show();
                        }catch(Exception e){
                            e.printStackTrace();
                        }

                        return false;
                    });
                }else if(info.getType() == CommentInfo.Picture){
                    ownerTextLayout.setVisibility(View.GONE);
                    ownerImageLayout.setVisibility(View.GONE);
                    otherTextLayout.setVisibility(View.GONE);
                    otherImageLayout.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(info.getComment()).into(otherImage);
                    otherDatetimeImage.setText(Utilities.getLastDateTimeByMessage(Utilities.getReadableDate(info.getCreateDate()),mActivity));
                    otherImageLayout.setOnClickListener(v -> {
                        new TransferPhotoViewPage(mActivity,"ProductPhotoView", msgId, info.getComment());
                    });
                }
            }
        }
    }
}
