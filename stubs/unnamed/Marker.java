// Stands in for the type of androidx.compose.runtime.Composer.Empty (the name the settings and
// friend rows give it); FontResolver also names its platform font loader with it.
package unnamed;

public class Marker {
}
