// Stands in for the type of androidx.compose.runtime.Composer.Empty (ScreenLambda's name).
package unnamed;

public final class ViewableMother extends Marker {
    @Override
    public String toString() {
        return "Empty";
    }
}
