package com.mimetor.swapub.search.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.index.ui.fair.data.FairData;
import com.mimetor.swapub.search.model.KeywrodDatas;
import com.mimetor.swapub.search.repository.SearchRepository;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;

import java.util.ArrayList;

/**
 * Passes each search call straight to the repository and returns the repository's LiveData.
 */
public class SearchViewModel extends ViewModel {

    public final SearchRepository repository;

    public SearchViewModel(SearchRepository repository) {
        this.repository = repository;
    }


    /**
     * The fragment calls this with its activity before it runs any search.
     */
    public void setContext(Context context){
        repository.setContext(context);
    }

    public MutableLiveData<ArrayList<FairData>> getSearchProduct(String keyword , int searchDateType , PoliticalSet mFairTab , String dateTime , boolean isFollower){
        return repository.getSearchProduct(keyword , searchDateType , mFairTab ,dateTime ,isFollower);
    }

    public MutableLiveData<ArrayList<Wish2Info>> getSearchWish(String keyword , String dateTime , PoliticalSet mFairTab){
        return repository.getSearchWish(keyword , dateTime , mFairTab);
    }

    public MutableLiveData<ArrayList<UserInfo>> getSearchUser(String keyword , int searchDateType , boolean isFollower){
        return repository.getSearchUser(keyword , searchDateType , isFollower);
    }

    public MutableLiveData<ArrayList<KeywrodDatas>> getSearchHotTags(PoliticalSet mFairTab , String fairWishHot){
        return repository.getSearchHotTags(mFairTab,fairWishHot);
    }

    public MutableLiveData<ArrayList<KeywrodDatas>> getSearchHistoryTags(){
        return repository.getSearchHistoryTags();
    }



}
