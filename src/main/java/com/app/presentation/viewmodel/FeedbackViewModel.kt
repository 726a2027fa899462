/*
 * submit sends a request through FeedbackRepository and publishes the returned data string on
 * feedbackResult.
 */
package com.app.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.main.main.FeedbackRepository
import base.util.common.common.ToastUtils
import com.app.network.model.ApiResult
import com.app.network.model.FeedbackRequest
import kotlinx.coroutines.launch

/**
 * Posts the backend's reply to a sent feedback; a failure is only toasted.
 */
class FeedbackViewModel(private val repository: FeedbackRepository) : ViewModel() {
    private val result = MutableLiveData<String>()
    val feedbackResult: LiveData<String> = result

    /**
     * Each call starts its own request, so two taps send two feedbacks.
     */
    fun submit(request: FeedbackRequest) {
        // viewModelScope runs on the main thread, so result.value can be set directly, while the
        // network work moves to IO inside DataSource.post. Clearing the view model cancels a
        // pending call.
        viewModelScope.launch {
            when (val reply = repository.feedback(request)) {
                is ApiResult.Success -> result.value = reply.data
                is ApiResult.Error -> ToastUtils.showToast(reply.message)
            }
        }
    }
}
