/*
 * Holds a single nullable content string and nothing else.
 */
package app.sdk.data.cache.store

class CacheEntry(val content: String?)
