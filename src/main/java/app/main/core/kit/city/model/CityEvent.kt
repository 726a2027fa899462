/*
 * A LoginMessage subclass that carries only an integer type.
 */
package app.main.core.kit.city.model

import common.business.core.main.bus.bean.LoginMessage

class CityEvent(val type: Int) : LoginMessage()
