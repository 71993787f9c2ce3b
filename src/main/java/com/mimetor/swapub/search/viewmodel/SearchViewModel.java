/*
 * Thin ViewModel that forwards each search query straight to a SearchRepository and returns the
 * repository's MutableLiveData unchanged. Callers observe results directly, and the ViewModel
 * keeps no state besides the repository. setContext hands an Android context to the repository.
 * WishSearchFragment calls it right after obtaining the ViewModel and before its first query.
 */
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

public class SearchViewModel extends ViewModel {

    public final SearchRepository repository;

    /**
     * With no no-argument constructor, this ViewModel needs a factory when obtained through
     * ViewModelProvider, as WishSearchFragment supplies.
     */
    public SearchViewModel(SearchRepository repository) {
        this.repository = repository;
    }


    public void setContext(Context context){
        repository.setContext(context);
    }

    public MutableLiveData<ArrayList<FairData>> getSearchProduct(String keyword , int skipRecord , PoliticalSet political , String categoryId , boolean isStore){
        return repository.getSearchProduct(keyword , skipRecord , political ,categoryId ,isStore);
    }

    /**
     * dateTime acts as the paging cursor: WishSearchFragment passes the current date-time for a
     * first page and the last loaded wish's date for later pages.
     */
    public MutableLiveData<ArrayList<Wish2Info>> getSearchWish(String keyword , String dateTime , PoliticalSet political){
        return repository.getSearchWish(keyword , dateTime , political);
    }

    public MutableLiveData<ArrayList<UserInfo>> getSearchUser(String keyword , int skipRecord , boolean isStore){
        return repository.getSearchUser(keyword , skipRecord , isStore);
    }

    public MutableLiveData<ArrayList<KeywrodDatas>> getSearchHotTags(PoliticalSet political , String categoryId){
        return repository.getSearchHotTags(political,categoryId);
    }

    public MutableLiveData<ArrayList<KeywrodDatas>> getSearchHistoryTags(){
        return repository.getSearchHistoryTags();
    }



}
