package common.data.core.core.shared

/**
 * phone is shown as written; dialNumber is what the dialer gets.
 */
class ContactItem(val name: String, val phone: String, val dialNumber: String)
