// Stands in for androidx.navigation.NavController: a back stack of route names kept in a state,
// so navigating schedules a pass.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Navigator {
    private final SnapshotState stack = new SnapshotState(Collections.emptyList());

    public static void navigate(Navigator navigator, String route) {
        navigator.navigate(route);
    }

    public void navigate(String route) {
        ArrayList<String> routes = new ArrayList<>(routes());
        routes.add(route);
        stack.setValue(routes);
    }

    /** Drops the current route; false when it is the last one. */
    public boolean popBackStack() {
        List<String> routes = routes();
        // Keeps the last route, unlike NavController, which can pop its start destination too.
        if (routes.size() <= 1) return false;
        stack.setValue(new ArrayList<>(routes.subList(0, routes.size() - 1)));
        return true;
    }

    @SuppressWarnings("unchecked")
    public List<String> routes() {
        return (List<String>) stack.getValue();
    }

    public String currentRoute() {
        List<String> routes = routes();
        return routes.isEmpty() ? null : routes.get(routes.size() - 1);
    }
}
