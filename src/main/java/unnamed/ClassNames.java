package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * A class as Kotlin sees it, for its simple name.
 */
public final class ClassNames {
    public final KClass kotlinClass;

    private ClassNames(KClass kotlinClass) { this.kotlinClass = kotlinClass; }

    @SuppressWarnings("unchecked")
    public static ClassNames of(Class cls) {
        return new ClassNames(JvmClassMappingKt.getKotlinClass(cls));
    }

    public final String simpleName() {
        return kotlinClass.getSimpleName();
    }
}
