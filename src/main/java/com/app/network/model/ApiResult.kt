/*
 * A call's outcome; out T lets Error, an ApiResult<Nothing>, stand for any result type.
 */
package com.app.network.model

sealed class ApiResult<out T> {
    class Success<T>(val data: T) : ApiResult<T>()

    class Error(val message: String) : ApiResult<Nothing>()
}
