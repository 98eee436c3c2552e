// Stands in for androidx.compose.ui.Modifier (the name the settings and friend rows give it).
package unnamed;

public interface UiModifier {
}
