// Stands in for androidx.compose.material3.LocalTypography (MaterialTheme.typography).
package unnamed;

public final class TypographyLocal {
    public static final LocalKey typography = ThemeLocal.VALUES;

    private TypographyLocal() {}
}
