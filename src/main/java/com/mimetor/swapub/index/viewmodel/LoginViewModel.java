/*
 * Thin ViewModel over a LoginRepository: it passes a Context down to the repository and returns
 * the repository's server-config LiveData, a map that keeps its entries in insertion order.
 */
package com.mimetor.swapub.index.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.index.repository.LoginRepository;

import java.util.LinkedHashMap;

public class LoginViewModel extends ViewModel {
    private Context mContext;
    public final LoginRepository repository;

    public LoginViewModel(LoginRepository repository) {
        this.repository = repository;
    }

    /**
     * Keeps the Context here and hands the same one to the repository.
     */
    public void setContext(Context context) {
        this.mContext = context;
        repository.setContext(context);
    }

    public MutableLiveData<LinkedHashMap<String, String>> getServerConfig() {
        return repository.getServerConfig();
    }
}
