package common.business.core.main.bus.bean

/**
 * Tells the home tab to load again; subclasses say why.
 */
open class LoginMessage
