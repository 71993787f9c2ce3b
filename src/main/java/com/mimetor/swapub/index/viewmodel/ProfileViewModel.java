/*
 * Thin ViewModel that forwards profile queries to a ProfileRepository: products, wishes, dealt
 * offers, version-control info and account info. Each getter returns the repository's
 * MutableLiveData directly, so observers watch whatever object the repository creates or reuses.
 * No caching, merging or checking happens in this class. setContext passes the Context down to the
 * repository and also keeps its own reference.
 */
package com.mimetor.swapub.index.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.index.model.GetVersionControlInfoNew;
import com.mimetor.swapub.index.repository.ProfileRepository;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;

import java.util.ArrayList;

public class ProfileViewModel extends ViewModel {
    private Context mContext;
    public final ProfileRepository repository;

    public ProfileViewModel(ProfileRepository repository) {
        this.repository = repository;
    }

    /**
     * The same Context object is stored here and given to the repository.
     */
    public void setContext(Context context) {
        this.mContext = context;
        repository.setContext(context);
    }

    /**
     * The values go to the repository as given. Nothing here checks that count or productType is
     * non-negative.
     */
    public MutableLiveData<ArrayList<ProductInfo>> getMyProducts(int ownerId, String filterDate, int count,
            int productType) {
        return repository.getMyProducts(ownerId, filterDate, count, productType);
    }

    /**
     * The argument order differs from getMyProducts: filterDate comes first, then ownerId and
     * count, and they are forwarded in that order.
     */
    public MutableLiveData<ArrayList<Wish2Info>> getMyWishs(String filterDate, int ownerId,
            int count) {
        return repository.getMyWishs(filterDate, ownerId, count);
    }

    /**
     * targetUser goes to the repository unchanged. The result is whatever LiveData the repository
     * hands back.
     */
    public MutableLiveData<ArrayList<OfferEntity>> getDealedLists(String maxTime, int targetUser) {
        return repository.getDealedLists(maxTime, targetUser);
    }

    /**
     * Takes no arguments, so what is fetched is left entirely to the repository.
     */
    public MutableLiveData<GetVersionControlInfoNew> getVersionControlInfoNew() {
        return repository.getVersionControlInfoNew();
    }

    /**
     * accountId goes to the repository unchanged.
     */
    public MutableLiveData<AccountInfo> getAccountInfo(int accountId) {
        return repository.getAccountInfo(accountId);
    }
}
