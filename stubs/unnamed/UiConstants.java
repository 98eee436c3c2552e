// Stands in for androidx.compose.ui.node.ComposeUiNode's setters and androidx.compose.ui.Alignment's
// values, under ScreenLambda's names.
package unnamed;

import android.view.Gravity;

public final class UiConstants {
    public static final NodeSetter setMeasurePolicy = new NodeSetter(0);
    public static final NodeSetter setLocals = new NodeSetter(1);
    public static final NodeSetter setKeyHash = new NodeSetter(2);
    public static final NodeSetter setModifier = new NodeSetter(3);
    public static final VerticalAlignment top = new VerticalAlignment(Gravity.TOP);
    public static final VerticalAlignment centerVertically = new VerticalAlignment(Gravity.CENTER_VERTICAL);
    public static final VerticalAlignment bottom = new VerticalAlignment(Gravity.BOTTOM);
    /**
     * Holds no gravity, unlike the vertical values.
     */
    public static final HorizontalAlignment start = new HorizontalAlignment();
    /**
     * These hold no position; only identity tells them apart.
     */
    public static final FullAlignment topCenter = new FullAlignment();
    public static final FullAlignment bottomCenter = new FullAlignment();
    public static final FullAlignment center = new FullAlignment();

    private UiConstants() {}
}
