/*
 * One suspend call that sends feedback; DataSource implements it and reports failures as
 * ApiResult.Error.
 */
package app.feedback.datasource.remote.api

import com.app.network.model.ApiResult
import com.app.network.model.FeedbackRequest

interface FeedbackRemoteDataSource {
    suspend fun feedback(feedbackRequest: FeedbackRequest): ApiResult<String>
}
