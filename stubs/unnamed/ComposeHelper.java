// Stands in for the same inlined node helpers under the settings and friend rows' names;
// setKeyHash is ComposeNodes' own.
package unnamed;

public final class ComposeHelper extends ComposeNodes {
    private ComposeHelper() {}

    public static String groupStringResource(UiComposer composer, int groupKey, int id, UiComposer same, boolean unused) {
        return keyedString(composer, groupKey, id, same, unused);
    }
}
