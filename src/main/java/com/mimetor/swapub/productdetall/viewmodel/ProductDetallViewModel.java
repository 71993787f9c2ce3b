/*
 * Exposes product-detail data to the UI by passing each call to the ProductDetallRepository given
 * at construction and returning the MutableLiveData the repository hands back. The view model adds
 * no logic or caching of its own. The repository field is its only state, so any loading,
 * threading or error handling lives there. An observer sees exactly the values the repository
 * posts.
 */
package com.mimetor.swapub.productdetall.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.productdetall.repository.ProductDetallRepository;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;

import java.util.ArrayList;

public class ProductDetallViewModel extends ViewModel{
    /**
     * Public and final, so callers can reach the repository directly, and it stays fixed for the
     * view model's lifetime.
     */
    public final ProductDetallRepository repository;

    /**
     * There is no no-argument constructor, so getting this through a ViewModelProvider needs a
     * factory that supplies the repository.
     */
    public ProductDetallViewModel(ProductDetallRepository repository){
        this.repository = repository;
    }


    /**
     * Passes the context on without keeping a reference here; the view model stores nothing
     * itself.
     */
    public void setContext(Context context) {
        repository.setContext(context);
    }

    public MutableLiveData<Integer> getNotifyCount() {
        return repository.getNotifyCount();
    }

    public MutableLiveData<Integer> getProductTrackCount(String productId) {
        return repository.getProductTrackCount(productId);
    }

    public MutableLiveData<Integer> postTrack(String productId) {
        return repository.postTrack(productId);
    }

    public MutableLiveData<Integer> deleteTrack(String productId) {
        return repository.deleteTrack(productId);
    }

    /**
     * complaintType is passed on unchanged; nothing at this layer checks its range.
     */
    public MutableLiveData<Integer> report(String productId, int complaintType) {
        return repository.report(productId, complaintType);
    }

    public MutableLiveData<Integer> isReported(String productId) {
        return repository.isReported(productId);
    }

    public MutableLiveData<ProductInfo> getProduct(String productId) {
        return repository.getProduct(productId);
    }

    public MutableLiveData<COfferStatus> getProductDeal(String productId) {
        return repository.getProductDeal(productId);
    }

    public MutableLiveData<COfferStatus> getProductDealByChangeId(String changeId) {
        return repository.getProductDealByChangeId(changeId);
    }

    public MutableLiveData<ArrayList<ProductInfo>> getEsList(String productId, String keyword) {
        return repository.getEsList(productId, keyword);
    }

    public MutableLiveData<ArrayList<ProductInfo>> getArList(String productId) {
        return repository.getArList(productId);
    }

    public MutableLiveData<ArrayList<MessageInfo>> getMessage(String productId) {
        return repository.getMessage(productId);
    }

    public MutableLiveData<MessageInfo> getMessageInfo(String messageId) {
        return repository.getMessageInfo(messageId);
    }
}
