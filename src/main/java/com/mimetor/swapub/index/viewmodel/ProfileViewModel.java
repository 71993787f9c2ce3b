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
     * Also passes the context to the repository, so this model and the repository hold the same
     * context.
     */
    public void setContext(Context context) {
        this.mContext = context;
        repository.setContext(context);
    }

    /**
     * Paging values go to the repository as given. Nothing here checks that CurrentCount or
     * LimitCount is non-negative.
     */
    public MutableLiveData<ArrayList<ProductInfo>> getMyProducts(int type, String Editor, int CurrentCount,
            int LimitCount) {
        return repository.getMyProducts(type, Editor, CurrentCount, LimitCount);
    }

    public MutableLiveData<ArrayList<Wish2Info>> getMyWishs(String Editor, int CurrentCount,
            int LimitCount) {
        return repository.getMyWishs(Editor, CurrentCount, LimitCount);
    }

    /**
     * Page goes to the repository unchanged. The result is whatever LiveData the repository hands
     * back.
     */
    public MutableLiveData<ArrayList<OfferEntity>> getDealedLists(String Editor, int Page) {
        return repository.getDealedLists(Editor, Page);
    }

    public MutableLiveData<GetVersionControlInfoNew> getVersionControlInfoNew() {
        return repository.getVersionControlInfoNew();
    }

    /**
     * TimeOut goes to the repository unchanged. Its unit is set there, not here.
     */
    public MutableLiveData<AccountInfo> getAccountInfo(int TimeOut) {
        return repository.getAccountInfo(TimeOut);
    }
}
