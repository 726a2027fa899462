/*
 * An instance holds no state, so only its type tells a receiver anything.
 */
package common.data.lib.core.bus.model

class CollectEvent
