// Stands in for androidx.compose.material3.LocalTypography (the settings and friend rows' name).
package unnamed;

public final class ThemeLocal {
    public static final StaticLocal VALUES = new StaticLocal(new ThemeValues());

    private ThemeLocal() {}
}
