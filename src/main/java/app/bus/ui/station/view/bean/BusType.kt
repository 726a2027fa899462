/*
 * Wraps one read-only integer type value, with no equality override or other members.
 */
package app.bus.ui.station.view.bean

class BusType(val type: Int) {
}
