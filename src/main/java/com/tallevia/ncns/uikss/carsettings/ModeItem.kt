/*
 * A named option; ModeAdapter highlights it while selected is true.
 */
package com.tallevia.ncns.uikss.carsettings

class ModeItem(val name: String, var selected: Boolean)
