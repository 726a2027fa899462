/*
 * Declares a bodyless class whose constructor takes a FeedbackRemoteDataSource.
 */
package app.feedback.datasource.remote

import app.feedback.datasource.remote.api.FeedbackRemoteDataSource

class MainFeedbackDataSource(mainDatasource: FeedbackRemoteDataSource)
