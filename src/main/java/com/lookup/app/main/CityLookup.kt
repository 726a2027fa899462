/*
 * Returns the name of the hot city whose code equals cid, or null; "021" gives 上海.
 */
package com.lookup.app.main

import app.common.core.kit.CityRepository

object CityLookup {
    fun lookup(cid: String?): String? = CityRepository.hotCities.find { it.code == cid }?.city
}
