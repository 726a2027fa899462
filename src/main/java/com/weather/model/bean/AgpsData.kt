/*
 * Holds a single optional cid string.
 */
package com.weather.model.bean

class AgpsData(val cid: String? = null)
