/*
 * Exposes chat room operations to the UI by passing every call through to the ChatRoomRepository
 * given at construction: loading a comment list, uploading a comment picture, posting a comment
 * and creating a message for a product. Each method returns the repository's LiveData unchanged,
 * so callers get results through observers rather than return values.
 */
package com.mimetor.swapub.chatroom.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.chatroom.repository.ChatRoomRepository;
import com.mimetor.swapub.udclibrary.objects.swapub.CommentInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;

import java.util.ArrayList;

public class ChatRoomViewModel extends ViewModel {
    public final ChatRoomRepository repository;

    public ChatRoomViewModel(ChatRoomRepository repository) {
        this.repository = repository;
    }

    /**
     * Hands the Context straight to the repository; the view model keeps no Context field of its
     * own.
     */
    public void setContext(Context context) {
        repository.setContext(context);
    }


    public MutableLiveData<ArrayList<CommentInfo>> getMessageList(String messageId, String maxTime) {
        return repository.getMessageList(messageId, maxTime);
    }

    public MutableLiveData<String> postUploadCommentPicture(String messageId, String filePath) {
        return repository.postUploadCommentPicture(messageId, filePath);
    }

    public MutableLiveData<Boolean> putComment(String messageId, String comment) {
        return repository.putComment(messageId, comment);
    }

    public MutableLiveData<MessageInfo> postMessage(String productId, int pageSource) {
        return repository.postMessage(productId, pageSource);
    }
}
