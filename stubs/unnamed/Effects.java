// Stands in for androidx.compose.runtime's remember, LaunchedEffect, DisposableEffect and
// rememberCoroutineScope. Effects start after the pass is rendered; a keyed effect starts again
// when its keys change (by equals), and is cancelled or disposed when they change or it leaves.
package unnamed;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class Effects {
    private Effects() {}

    private static final class Held implements Composer.Remembered {
        final Object[] keys;
        boolean gone;
        Job job;
        Object result;
        CoroutineScope scope;

        Held(Object[] keys) {
            this.keys = keys;
        }

        @Override
        public void forget() {
            gone = true;
            if (job != null) job.cancel(null);
            if (result instanceof EffectResult) ((EffectResult) result).dispose();
            if (scope != null) CoroutineScopeKt.cancel(scope, null);
        }
    }

    /** remember { factory() }: made on the first pass that reaches this slot. */
    public static Object remember(UiComposer composer, Function0<?> factory) {
        Object value = composer.rememberedValue();
        if (value == ComposerMarkers.EMPTY) {
            value = factory.invoke();
            composer.updateRememberedValue(value);
        }
        return value;
    }

    /** A new holder when the keys differ from the remembered one's, else null. */
    private static Held keyed(UiComposer composer, Object[] keys) {
        Object old = composer.rememberedValue();
        if (old instanceof Held && Arrays.equals(((Held) old).keys, keys)) return null;
        Held held = new Held(keys);
        composer.updateRememberedValue(held);
        return held;
    }

    /**
     * LaunchedEffect: block is a suspend lambda, `(scope, continuation)` or `(continuation)`, run
     * in the composition's scope on the main thread.
     */
    public static void launched(UiComposer composer, Object block, Object... keys) {
        Held held = keyed(composer, keys);
        if (held == null) return;
        Composer c = (Composer) composer;
        c.afterPass(() -> {
            if (!held.gone) held.job = CoroutineLauncher.launch(c.scope(), null, block, 0);
        });
    }

    /** DisposableEffect: effect gets the EffectScope and returns an EffectResult. */
    public static void disposable(UiComposer composer, Function1<Object, ?> effect, Object... keys) {
        Held held = keyed(composer, keys);
        if (held == null) return;
        ((Composer) composer).afterPass(() -> {
            if (!held.gone) held.result = effect.invoke(EffectScope.INSTANCE);
        });
    }

    /** rememberCoroutineScope: a main-thread scope cancelled when it leaves the composition. */
    public static CoroutineScope scope(UiComposer composer) {
        Held held = (Held) remember(composer, () -> {
            Held made = new Held(null);
            made.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
            return made;
        });
        return held.scope;
    }
}
