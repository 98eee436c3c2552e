// Stands in for androidx.compose.material3.Typography.
package unnamed;

/**
 * Six styles only, each just a size.
 */
public class TextStyles {
    public final TextAppearance titleMedium = new TextAppearance(16);
    public final TextAppearance titleSmall = new TextAppearance(14);
    public final TextAppearance labelSmall = new TextAppearance(11);
    public final TextAppearance bodyLarge = new TextAppearance(16);
    public final TextAppearance bodyMedium = new TextAppearance(14);
    public final TextAppearance bodySmall = new TextAppearance(12);
}
