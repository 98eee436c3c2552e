// Stands in for androidx.compose.runtime.MutableState (the name the text field state gives it).
package unnamed;

public interface MutableCell extends LiveState {
    void setValue(Object value);
}
