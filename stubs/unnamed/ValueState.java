// Stands in for androidx.compose.runtime.MutableState (the name the settings and friend rows give it).
package unnamed;

public interface ValueState extends MutableCell {
}
