// Stands in for androidx.compose.runtime.MutableState. Declared in Java so Kotlin callers may use
// getValue()/setValue() as well as .value. It is every other state name too, so one object
// passes wherever a state of any of those names is taken.
package unnamed;

public interface MutableState extends ValueState {
}
