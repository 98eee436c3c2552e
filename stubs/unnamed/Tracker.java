// Stands in for androidx.navigation.NavHostController (the route builder's name for Navigator).
package unnamed;

public final class Tracker extends Navigator {
}
