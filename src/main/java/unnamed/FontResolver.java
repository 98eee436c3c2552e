/*
 * Turns a font family, weight, style and synthesis value into a LoadedTypeface and caches the
 * results in an LRU cache keyed by FontCacheKey. resolveTypeface first shifts the weight by the
 * settings' weightAdjustment, then hands the key to loadFont. loadFont checks the cache under the
 * cache lock, builds the typeface outside the lock, and stores it under the lock again. A cached
 * entry is returned, and a new one is stored, only when it is marked cacheable.
 */
package unnamed;

import android.graphics.Typeface;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class FontResolver implements FontLoader {
    public final Marker platform;
    public final FontSettings settings;
    public final FontCache cache;
    public final FontListAdapter fontListAdapter;
    public final PlatformAdapter platformAdapter;

    public FontResolver(Marker platform, FontSettings settings) {
        FontCache defaultCache = FontCaches.DEFAULT;
        FontListAdapter adapter = new FontListAdapter();
        ExceptionDropper dropHandler = FontListAdapter.DROP_HANDLER;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        dropHandler.getClass();
        CoroutineScopeKt.CoroutineScope(dropHandler.plus(emptyContext).plus(Dispatchers.getDefault()).plus(SupervisorKt.SupervisorJob(null)));
        PlatformAdapter adapterHolder = new PlatformAdapter(14);
        this.platform = platform;
        this.settings = settings;
        this.cache = defaultCache;
        this.fontListAdapter = adapter;
        this.platformAdapter = adapterHolder;
        new ResolverCallback(20, this);
    }

    public final LoadedTypeface loadFont(FontCacheKey cacheKey) {
        FontCache cache = this.cache;
        // A cached entry is returned only when it is cacheable; a non-cacheable one is removed and
        // the size counter lowered, so the font is built again below.
        synchronized ((SyncLock) cache.lock) {
            LoadedTypeface cached = (LoadedTypeface) ((EntryCache) cache.lruCache).get(cacheKey);
            if (cached != null) {
                if (cached.cacheable) {
                    return cached;
                }
                // Drop the stale entry so it is loaded again below.
                EntryCache lruCache = (EntryCache) cache.lruCache;
                synchronized (lruCache.lock) {
                    KeyMap map = lruCache.map;
                    map.getClass();
                    Object removed = map.entries.remove(cacheKey);
                    if (removed != null) {
                        lruCache.size--;
                    }
                }
            }
        }
        LoadedTypeface loaded;
        try {
            fontListAdapter.getClass();
            TypefaceFamily family = cacheKey.family;
            PlatformTypefaces typefaces = (PlatformTypefaces) this.platformAdapter.loader;
            int style = cacheKey.style;
            TypefaceWeight weight = cacheKey.weight;
            loaded = null;
            // A null or DefaultTypefaceFamily family uses the platform default typeface, and
            // GenericTypefaceFamily goes through typefaces.create. Any other family leaves loaded
            // null and ends in the exception below.
            resolve: {
                Typeface typeface;
                if (family != null && !(family instanceof DefaultTypefaceFamily)) {
                    if (!(family instanceof GenericTypefaceFamily)) {
                        break resolve;
                    }
                    typeface = typefaces.create((GenericTypefaceFamily) family, weight, style);
                } else {
                    // kind 23 selects createNamed; every other kind selects createNamedCompat.
                    switch (typefaces.kind) {
                        case 23:
                            typeface = PlatformTypefaces.createNamed(null, weight, style);
                            break;
                        default:
                            typeface = PlatformTypefaces.createNamedCompat(null, weight, style);
                            break;
                    }
                }
                loaded = new LoadedTypeface(typeface);
            }
            if (loaded == null) {
                throw new IllegalStateException("Could not load font");
            }
        } catch (Exception ex) {
            throw new IllegalStateException("Could not load font", ex);
        }
        synchronized ((SyncLock) cache.lock) {
            // Another thread may have stored this key while the lock was released. In that case
            // the existing entry is kept and this result is only returned.
            if (((EntryCache) cache.lruCache).get(cacheKey) == null && loaded.cacheable) {
                ((EntryCache) cache.lruCache).put(cacheKey, loaded);
            }
        }
        return loaded;
    }

    public final LoadedTypeface resolveTypeface(TypefaceFamily family, TypefaceWeight weight, int style, int synthesis) {
        FontSettings settings = this.settings;
        settings.getClass();
        int adjustment = settings.weightAdjustment;
        TypefaceWeight adjusted;
        // Both 0 and Integer.MAX_VALUE mean no adjustment. Otherwise the sum is clamped to
        // 1..1000: weight 900 with adjustment 300 gives 1000, and weight 100 with adjustment -200
        // gives 1.
        if (adjustment != 0 && adjustment != Integer.MAX_VALUE) {
            int clamped = RangesKt.coerceIn(weight.value + adjustment, 1, 1000);
            adjusted = new TypefaceWeight(clamped);
        } else {
            adjusted = weight;
        }
        this.platform.getClass();
        return loadFont(new FontCacheKey(family, adjusted, style, synthesis, null));
    }
}
