/*
 * Keeps cache entries in a list with a running byte total, so callers can check a count or byte
 * budget before adding content. add and clear update both under the instance lock, and
 * exceedsLimit reads them under it too.
 */
package app.sdk.data.cache.store;

import android.text.TextUtils;

import java.util.Vector;

public final class PageCache {

    /**
     * Shared by every instance and read directly by exceedsLimit.
     */
    public static int maxBytes = 10000;

    public static int maxEntries = 100;

    public Vector<CacheEntry> entries;

    /**
     * Copied from maxEntries at construction, so later changes to maxEntries leave existing caches
     * unchanged.
     */
    public int entryLimit = maxEntries;

    public int totalBytes = 0;

    // constructors _______________________________________

    /**
     * Creates a new cache limited to ten entries.
     */
    public PageCache() {
        super();
        entryLimit = 10;
        entries = new Vector<>();
    }

    /**
     * Creates a new cache that keeps the entry limit of {@link #maxEntries}.
     */
    public PageCache(byte b) {
        entries = new Vector<>();
    }

    // service methods ____________________________________



    public final synchronized void add(final CacheEntry entry) {
        // add enforces no limit; null entries and empty content are silently dropped.
        if (entry == null
                || TextUtils.isEmpty(entry.getContent())) {
            return;
        }
        entries.add(entry);
        // Counts encoded bytes in the platform default charset, which can exceed the character
        // count.
        totalBytes += entry.getContent().getBytes().length;
    }

    public final synchronized void clear() {
        entries.clear();
        totalBytes = 0;
    }

    public final Vector<CacheEntry> getEntries() {
        // Returns the live vector, so outside changes bypass totalBytes.
        return entries;
    }

    public final boolean exceedsLimit(final String content) {
        synchronized (this) {
            if (content == null) {
                return false;
            }
            // With totalBytes 9990, 11-byte content gives 10001 > 10000, so true; a total of
            // exactly 10000 still fits.
            return((entries.size() >= entryLimit)
                    ||
                    ((totalBytes
                            +
                            content.getBytes().length) > maxBytes));
        }
    }
}
