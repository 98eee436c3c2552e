package unnamed;

/**
 * A function of one argument; the same type as OneArgFunction, ScreenLambda's name for it.
 */
public interface ObjectFunction extends OneArgFunction {
}
