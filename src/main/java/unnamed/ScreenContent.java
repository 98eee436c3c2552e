package unnamed;

import com.example.chessapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Composable content `(scope, composer, changed)` wrapping a block of that form: a route's screen
 * (MultiLambda kind 5) or a fixed label; the labels of the game and permissions screens live here.
 */
public final class ScreenContent implements ComposableFunction3 {
    /** Content drawn with the composer only. */
    public interface Body {
        void draw(UiComposer composer);
    }

    /**
     * Built when the class loads, but the text is looked up only when drawn.
     */
    public static final ScreenContent drawDeclinedBanner = label(R.string.draw_declined);
    public static final ScreenContent resignButtonLabel = label(R.string.resign);
    public static final ScreenContent backToMenuLabel = label(R.string.back_to_menu);
    public static final ScreenContent batteryButtonLabel = label(R.string.open_settings);

    public final int key;
    public final Object block;

    public ScreenContent(int key, boolean tracked, Object block) {
        this.key = key;
        this.block = block;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object composer, Object changed) {
        // The block must be a Function3, or this cast throws ClassCastException.
        return ((Function3<Object, Object, Object, Object>) block).invoke(scope, composer, changed);
    }

    public static ScreenContent of(Body body) {
        // Returns Unit so the block fits the composable function form that invoke calls.
        return new ScreenContent(0, true, (ComposableFunction3) (scope, composer, changed) -> {
            body.draw((UiComposer) composer);
            return Unit.INSTANCE;
        });
    }

    /** Content showing one string resource. */
    public static ScreenContent label(int text) {
        // The resource is resolved through the composer on every draw, so it follows configuration
        // changes.
        return of(c -> TextLabel.show(ComposeUtils.stringResource(text, c), null, c, 0));
    }
}
