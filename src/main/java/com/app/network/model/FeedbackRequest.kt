/*
 * The feedback post body, which DataSource serialises with Gson; feedbackType starts at 1.
 */
package com.app.network.model

class FeedbackRequest {
    var appSource: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var content: String? = null
    var contactInformation: String? = null
    var feedbackType: Int = 1
}
