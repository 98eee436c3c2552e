// Stands in for androidx.compose.material3.Typography under the settings and friend rows' names.
package unnamed;

public final class ThemeValues extends TextStyles {
    public final TextAppearance titleText = titleMedium;
    public final TextAppearance mediumText = bodyMedium;
    public final TextAppearance smallText = bodySmall;
}
