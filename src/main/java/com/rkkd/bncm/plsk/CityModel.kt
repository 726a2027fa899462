/*
 * A city name and its code; as a data class, it compares by value.
 */
package com.rkkd.bncm.plsk

data class CityModel(val city: String?, val code: String?)
