/*
 * Passes a feedback request through to the remote data source and returns its ApiResult to the
 * caller.
 */
package app.feedback.datasource.remote

import app.feedback.datasource.remote.api.FeedbackRemoteDataSource
import com.app.network.model.ApiResult
import com.app.network.model.FeedbackRequest

class FeedbackWGRemoteRepository(private val feedbackWGRemoteDataSource: FeedbackRemoteDataSource) {

    suspend fun feedback(feedbackRequest: FeedbackRequest): ApiResult<String>{
        val result = feedbackWGRemoteDataSource.feedback(feedbackRequest)
        if(result is ApiResult.Success)
        {

        }
        // Success and failure both come back as received, so callers must handle the failure case.
        return result
    }
}
