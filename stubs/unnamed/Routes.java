// Stands in for androidx.navigation.compose.composable(route) { ... }: content is a composable
// `(scope, composer, changed)` Function3.
package unnamed;

public final class Routes {
    private Routes() {}

    public static void register(RouteBuilder builder, String route, Object content) {
        builder.routes.put(route, content);
    }
}
