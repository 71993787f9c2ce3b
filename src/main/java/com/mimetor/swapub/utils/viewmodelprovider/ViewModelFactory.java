/*
 * Supplies view models to ViewModelProvider. create compares the requested class against nine view
 * model types in a fixed order and builds the first match, passing it the repository returned by
 * that type's getInstance. Each call to create builds a new view model; ViewModelProvider calls it
 * only when its store holds no instance for the key. A class that matches nothing yields null.
 */
package com.mimetor.swapub.utils.viewmodelprovider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.mimetor.swapub.ai.repository.ExchangeAiRepository;
import com.mimetor.swapub.ai.viewmodel.ExchangeAiViewModel;
import com.mimetor.swapub.blockUser.repository.BlockUserRepository;
import com.mimetor.swapub.blockUser.viewmodel.BlockUserViewModel;
import com.mimetor.swapub.chatroom.repository.ChatRoomRepository;
import com.mimetor.swapub.chatroom.viewmodel.ChatRoomViewModel;
import com.mimetor.swapub.index.repository.LoginRepository;
import com.mimetor.swapub.index.repository.ProfileRepository;
import com.mimetor.swapub.index.viewmodel.LoginViewModel;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.point.repository.PointsMallRepository;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.productdetall.repository.ProductDetallRepository;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.record.repository.RecordRepository;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.search.repository.SearchRepository;
import com.mimetor.swapub.search.viewmodel.SearchViewModel;

public class ViewModelFactory implements ViewModelProvider.Factory {
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // isAssignableFrom is true when the listed class is modelClass or one of its subtypes. So
        // a request for SearchViewModel fails five checks before it matches, while a request for a
        // common supertype such as ViewModel matches this first branch.
        if (modelClass.isAssignableFrom(PointsMallViewModel.class)) {
            // The cast holds because the built object's class is assignable to modelClass.
            return (T) new PointsMallViewModel(PointsMallRepository.getInstance());
        } else if (modelClass.isAssignableFrom(ExchangeAiViewModel.class)) {
            return (T) new ExchangeAiViewModel(ExchangeAiRepository.getInstance());
        } else if (modelClass.isAssignableFrom(ProductDetallViewModel.class)) {
            return (T) new ProductDetallViewModel(ProductDetallRepository.getInstance());
        } else if (modelClass.isAssignableFrom(ProfileViewModel.class)) {
            return (T) new ProfileViewModel(ProfileRepository.getInstance());
        } else if (modelClass.isAssignableFrom(BlockUserViewModel.class)) {
            return (T) new BlockUserViewModel(BlockUserRepository.getInstance());
        } else if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(SearchRepository.getInstance());
        } else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(LoginRepository.getInstance());
        } else if (modelClass.isAssignableFrom(RecordViewModel.class)) {
            return (T) new RecordViewModel(RecordRepository.getInstance());
        } else if (modelClass.isAssignableFrom(ChatRoomViewModel.class)) {
            return (T) new ChatRoomViewModel(ChatRoomRepository.getInstance());
        }
        // Reached for any class not listed above, so the caller receives null rather than an
        // exception from this factory.
        return null;
    }
}
