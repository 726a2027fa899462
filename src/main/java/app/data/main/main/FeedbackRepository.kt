/*
 * Builds a FeedbackWGRemoteRepository over the given DataSource and returns its feedback result as
 * it is, with no handling of its own.
 */
package app.data.main.main

import app.data.main.main.source.DataSource
import app.feedback.datasource.remote.FeedbackWGRemoteRepository
import com.app.network.model.ApiResult
import com.app.network.model.FeedbackRequest

class FeedbackRepository(dataSource: DataSource) {
    private val remote = FeedbackWGRemoteRepository(dataSource)

    suspend fun feedback(feedbackRequest: FeedbackRequest): ApiResult<String> = remote.feedback(feedbackRequest)
}
