// Stands in for androidx.compose.ui.node.ComposeUiNode's setters and androidx.compose.ui.Alignment's
// values, under the settings and friend rows' names.
package unnamed;

public final class LayoutDefaults {
    public static final NodeSetter SET_MEASURE_POLICY = UiConstants.setMeasurePolicy;
    public static final NodeSetter SET_LOCAL_MAP = UiConstants.setLocals;
    public static final NodeSetter SET_KEY_HASH = UiConstants.setKeyHash;
    public static final NodeSetter SET_MODIFIER = UiConstants.setModifier;
    public static final VerticalAlignment TOP = UiConstants.top;
    public static final VerticalAlignment CENTER_VERTICALLY = UiConstants.centerVertically;
    public static final HorizontalAlignment START = UiConstants.start;

    private LayoutDefaults() {}
}
