/*
 * Singleton repository for chat-room requests: it loads a comment list, uploads a comment picture,
 * posts a comment, and creates a message for a product. Each method starts its API call with the
 * stored context and returns a new MutableLiveData that the callback fills, so setContext must be
 * called first. In each of the four methods onRefresh is routed to onRespond. On any onError the
 * loading indicator is closed and no value is posted, so observers just wait. A successful
 * response does not close the loading indicator; that is left to the caller.
 */
package com.mimetor.swapub.chatroom.repository;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCommentList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUploadCommentPicture;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutComment;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.objects.swapub.CommentInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.utils.LoadingUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

/***
 * ChatRoomRepository
 */
public class ChatRoomRepository {
    /**
     * Shared by every caller of getInstance.
     */
    private static ChatRoomRepository instance;
    /**
     * A later setContext call replaces this context for all later requests.
     */
    private Context mContext;

    public static ChatRoomRepository getInstance() {
        if (instance == null) {
            instance = new ChatRoomRepository();
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    /**
     * Passes messageId and maxTime to GetCommentList, parses the body as a JSON array of comments
     * and posts them sorted with CommentInfo.CommentInfoComparator.
     */
    public MutableLiveData<ArrayList<CommentInfo>> getMessageList(String messageId, String maxTime) {
        MutableLiveData<ArrayList<CommentInfo>> result = new MutableLiveData<>();
        new GetCommentList(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String urlKey, String resultStr) throws Exception {
                onRespond(urlKey, resultStr);
            }

            @Override
            public void onRespond(String urlKey, String resultStr) {
                try {
                    JSONArray array = new JSONArray(resultStr);
                    ArrayList<CommentInfo> list = new ArrayList<>();
                    // An empty array skips the loop and the sort, but an empty list is still
                    // posted below.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // optJSONObject yields null for an element that is not an object, and
                            // that null is passed to the CommentInfo constructor as is.
                            list.add(new CommentInfo(array.optJSONObject(i)));
                        }
                        Collections.sort(list, CommentInfo.CommentInfoComparator);
                    }
                    result.postValue(list);
                } catch (Exception e) {
                    // A body that is not a JSON array, or a failing CommentInfo constructor,
                    // closes the loading indicator and posts nothing.
                    e.printStackTrace();
                    LoadingUtil.getInstance().dismiss();
                }
            }

            @Override
            public void onError(String urlKey, int responseCode) {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String urlKey, Exception e) {
                LoadingUtil.getInstance().dismiss();
            }
        }, messageId, maxTime).startExecute();
        return result;
    }

    /**
     * Uploads the file at filePath for messageId and posts the raw response text without parsing
     * it.
     */
    public MutableLiveData<String> postUploadCommentPicture(String messageId, String filePath) {
        MutableLiveData<String> result = new MutableLiveData<>();
        new PostUploadCommentPicture(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String urlKey, String resultStr) throws Exception {
                onRespond(urlKey, resultStr);
            }

            @Override
            public void onRespond(String urlKey, String resultStr) {
                try {
                    result.postValue(resultStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String urlKey, int responseCode) {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String urlKey, Exception e) {
                LoadingUtil.getInstance().dismiss();
            }
        }, messageId, filePath).startExecute();
        return result;
    }

    /**
     * Sends the comment text for messageId; the response text is turned into a Boolean.
     */
    public MutableLiveData<Boolean> putComment(String messageId, String comment) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        new PutComment(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String urlKey, String resultStr) throws Exception {
                onRespond(urlKey, resultStr);
            }

            @Override
            public void onRespond(String urlKey, String resultStr) {
                try {
                    // Boolean.valueOf is true only for the text "true" in any case, so "True"
                    // gives true, while "1" or "\"true\"" with quotes gives false; it does not
                    // throw.
                    result.postValue(Boolean.valueOf(resultStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String urlKey, int responseCode) {
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String urlKey, Exception e) {
                LoadingUtil.getInstance().dismiss();
            }
        }, messageId, comment).startExecute();
        return result;
    }

    /**
     * Creates a message for productId with the given pageSource and posts a MessageInfo holding
     * only the returned id.
     */
    public MutableLiveData<MessageInfo> postMessage(String productId, int pageSource) {
        MutableLiveData<MessageInfo> result = new MutableLiveData<>();
        new PostMessage(mContext, new ApiCallback() {
            @Override
            public void onRefresh(String urlKey, String resultStr) throws Exception {
                onRespond(urlKey, resultStr);
            }

            @Override
            public void onRespond(String urlKey, String resultStr) {
                try {
                    MessageInfo info = new MessageInfo();
                    // 回傳的文字會夾帶雙引號，需要去掉。
                    info.setID(resultStr.replace("\"", ""));
                    result.postValue(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String urlKey, int responseCode) {
                // As in the other requests, an error only closes the loading indicator and posts
                // no MessageInfo.
                LoadingUtil.getInstance().dismiss();
            }

            @Override
            public void onError(String urlKey, Exception e) {
                LoadingUtil.getInstance().dismiss();
            }
        }, productId, pageSource).startExecute();
        return result;
    }

}
