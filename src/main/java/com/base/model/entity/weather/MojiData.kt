/*
 * Nested weather fields that Gson parses: an optional Condition and an optional City, with all
 * fields nullable.
 */
package com.base.model.entity.weather

class MojiData(val condition: Condition? = null, val city: City? = null) {
    class Condition(val temp: String? = null, val condition: String? = null, val icon: String? = null)

    class City(val name: String? = null)
}
