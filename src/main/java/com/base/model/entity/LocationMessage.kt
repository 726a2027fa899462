/*
 * An integer type paired with an optional message text.
 */
package com.base.model.entity

class LocationMessage(val type: Int, val message: String?)
