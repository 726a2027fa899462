/*
 * Declares an empty class with no fields, members or behaviour.
 */
package app.bus.ui.station.view.bean

class BusConstants
