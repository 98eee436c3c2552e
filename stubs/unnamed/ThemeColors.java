// Stands in for androidx.compose.material3.LocalContentColor (the settings and friend rows' name);
// current and LOCAL_CONTENT_COLOR are ContentColor's own.
package unnamed;

public final class ThemeColors extends ContentColor {
    private ThemeColors() {}
}
