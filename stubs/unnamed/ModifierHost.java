// Stands in for androidx.compose.foundation.interaction.MutableInteractionSource (nothing listens).
package unnamed;

public final class ModifierHost {
}
