// Stands in for Compose ui-text's font resolution parts that FontResolver (FontFamilyResolverImpl)
// names: the resolver interface, font loader settings, the global typeface request cache (an LRU
// map under a lock), the adapters, typeface requests and results, font families and weights, and
// the platform typeface factory (API 28 and older).
package unnamed;

import android.graphics.Typeface;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Objects;

public final class FontParts {
    private FontParts() {}
}

interface FontLoader {
}

final class FontSettings {
    /** Added to every weight; 0 or Integer.MAX_VALUE means none. */
    final int weightAdjustment;

    FontSettings(int weightAdjustment) {
        this.weightAdjustment = weightAdjustment;
    }
}

final class SyncLock {
}

/** Entries in access order; size counts them. */
final class KeyMap {
    final LinkedHashMap<Object, Object> entries = new LinkedHashMap<>(16, 0.75f, true);
}

final class EntryCache {
    final SyncLock lock = new SyncLock();
    final KeyMap map = new KeyMap();
    int size;

    Object get(Object key) {
        synchronized (lock) {
            return map.entries.get(key);
        }
    }

    /**
     * Entries are never evicted and size only grows. Compose's typeface request cache is an LRU
     * bounded in size.
     */
    void put(Object key, Object value) {
        synchronized (lock) {
            if (map.entries.put(key, value) == null) size++;
        }
    }
}

final class FontCache {
    final Object lock = new SyncLock();
    final Object lruCache = new EntryCache();
}

final class FontCaches {
    static final FontCache DEFAULT = new FontCache();

    private FontCaches() {}
}

final class FontListAdapter {
    static final ExceptionDropper DROP_HANDLER = new ExceptionDropper();
}

final class PlatformAdapter {
    final Object loader = new PlatformTypefaces(Build.VERSION.SDK_INT >= 28 ? 23 : 0);

    PlatformAdapter(int kind) {
    }
}

final class ResolverCallback {
    ResolverCallback(int kind, FontResolver resolver) {
    }
}

final class LoadedTypeface {
    final Typeface value;
    final boolean cacheable = true;

    LoadedTypeface(Typeface value) {
        this.value = value;
    }
}

class TypefaceFamily {
}

final class DefaultTypefaceFamily extends TypefaceFamily {
}

final class GenericTypefaceFamily extends TypefaceFamily {
    final String name;

    GenericTypefaceFamily(String name) {
        this.name = name;
    }
}

final class TypefaceWeight {
    final int value;

    TypefaceWeight(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypefaceWeight && ((TypefaceWeight) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}

final class FontCacheKey {
    final TypefaceFamily family;
    final TypefaceWeight weight;
    final int style;
    final int synthesis;
    final Object loaderKey;

    FontCacheKey(TypefaceFamily family, TypefaceWeight weight, int style, int synthesis, Object loaderKey) {
        this.family = family;
        this.weight = weight;
        this.style = style;
        this.synthesis = synthesis;
        this.loaderKey = loaderKey;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontCacheKey)) return false;
        FontCacheKey k = (FontCacheKey) o;
        return Objects.equals(family, k.family) && Objects.equals(weight, k.weight) && style == k.style && synthesis == k.synthesis
                && Objects.equals(loaderKey, k.loaderKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(family, weight, style, synthesis, loaderKey);
    }
}

/** Kind 23 is the API 28 factory (any weight); the others round the weight to bold or not. */
final class PlatformTypefaces {
    final int kind;

    PlatformTypefaces(int kind) {
        this.kind = kind;
    }

    Typeface create(GenericTypefaceFamily family, TypefaceWeight weight, int style) {
        return kind == 23 ? createNamed(family.name, weight, style) : createNamedCompat(family.name, weight, style);
    }

    static Typeface createNamed(String name, TypefaceWeight weight, int style) {
        return Typeface.create(Typeface.create(name, Typeface.NORMAL), weight.value, style == 1);
    }

    static Typeface createNamedCompat(String name, TypefaceWeight weight, int style) {
        return Typeface.create(name, (weight.value >= 600 ? Typeface.BOLD : 0) | (style == 1 ? Typeface.ITALIC : 0));
    }
}
