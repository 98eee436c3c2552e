// Stands in for androidx.compose.runtime.internal.rememberComposableLambda (ScreenLambda's name).
package unnamed;

public final class ComposableLambdas {
    private ComposableLambdas() {}

    public static ComposableLambda remember(int key, Object block, UiComposer composer) {
        return ComposeRuntime.composableLambda(key, block, composer);
    }
}
