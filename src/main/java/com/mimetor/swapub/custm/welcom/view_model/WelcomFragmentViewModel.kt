/*
 * Holds no state; onCleared only defers to the base ViewModel.
 */
package com.mimetor.swapub.custm.welcom.view_model

import androidx.lifecycle.ViewModel

class WelcomFragmentViewModel : ViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

}
