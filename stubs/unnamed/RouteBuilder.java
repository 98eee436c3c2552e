// Stands in for androidx.navigation.NavGraphBuilder: route names and their content.
package unnamed;

import java.util.LinkedHashMap;

public final class RouteBuilder {
    public final LinkedHashMap<String, Object> routes = new LinkedHashMap<>();
}
