// Stands in for inlined compose-ui node helpers: setting the composite key hash, and a
// stringResource read inside its own group.
package unnamed;

public class ComposeNodes {
    ComposeNodes() {}

    public static void setKeyHash(int keyHash, UiComposer composer, NodeSetter setter, UiComposer same) {
        ComposeUtils.update(setter, composer, keyHash);
    }

    public static String keyedString(UiComposer composer, int groupKey, int id, UiComposer same, boolean unused) {
        composer.startGroup(groupKey);
        String text = ComposeUtils.stringResource(id, composer);
        composer.end(false);
        return text;
    }
}
