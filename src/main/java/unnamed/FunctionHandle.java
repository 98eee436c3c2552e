package unnamed;

/**
 * A function reference (Kotlin's KFunction), such as controller::selectSquare.
 */
public interface FunctionHandle {
}
