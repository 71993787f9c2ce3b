/*
 * ViewModel that passes the context and the block-status request on to the BlockUserRepository it
 * is given. setContext must be called before postBlockStatus. Because the constructor takes an
 * argument, the ViewModel has to be created through a custom factory.
 */
package com.mimetor.swapub.blockUser.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.blockUser.repository.BlockUserRepository;

/***
 * 封鎖名單viewModel
 */
public class BlockUserViewModel extends ViewModel {
    public final BlockUserRepository repository;

    public BlockUserViewModel(BlockUserRepository repository) {
        this.repository = repository;
    }

    public void setContext(Context context) {
        repository.setContext(context);
    }

    public MutableLiveData<Integer> postBlockStatus(String userId) {
        return repository.postBlockStatus(userId);
    }
}
