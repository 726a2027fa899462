/*
 * The top level of the weather reply that DataSource.weather parses with Gson.
 */
package com.base.model.entity.weather

class WeatherResult(val weatherProvider: String? = null, val mojiData: MojiData? = null)
