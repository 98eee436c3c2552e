// Stands in for androidx.compose.material3.LocalContentColor.
package unnamed;

public class ContentColor {
    public static final ProvidableLocal LOCAL_CONTENT_COLOR = new ProvidableLocal(new ColorValue(ColorValue.DEFAULT_VALUE));

    ContentColor() {}

    public static long current(UiComposer composer) {
        return ((ColorValue) composer.consume(LOCAL_CONTENT_COLOR)).value;
    }
}
