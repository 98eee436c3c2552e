// Stands in for androidx.navigation.compose.NavHost: builds the routes once, starts at start, and
// shows the content of the navigator's current route; back (ComponentActivity) pops it.
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class NavHosts {
    private NavHosts() {}

    @SuppressWarnings("unchecked")
    public static void show(Navigator navigator, String start, Function1<Object, ?> builder, UiComposer composer) {
        RouteBuilder routes = (RouteBuilder) Effects.remember(composer, () -> {
            RouteBuilder made = new RouteBuilder();
            builder.invoke(made);
            return made;
        });
        if (navigator.currentRoute() == null) navigator.navigate(start);
        Composer c = (Composer) composer;
        if (c.owner != null) c.owner.navigator = navigator;
        String route = navigator.currentRoute();
        Object content = routes.routes.get(route);
        composer.startGroup(route.hashCode());
        if (content == null) throw new IllegalArgumentException("no route " + route);
        ((Function3<Object, Object, Object, Object>) content).invoke(ComposeHost.INSTANCE, composer, 0);
        composer.end(false);
    }
}
