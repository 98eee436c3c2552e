// Stands in for androidx.compose.foundation.layout.Arrangement (Start, Top, SpaceBetween) and a
// labelled row (ScreenLambda kind 4's `labelRow`).
package unnamed;

public final class Arrangements {
    public static final HorizontalArrangement start = new HorizontalArrangement(0);
    public static final HorizontalArrangement top = new HorizontalArrangement(0);
    public static final HorizontalArrangement spaceBetween = new HorizontalArrangement(8);
    public static final LabelRow labelRow = new LabelRow();

    private Arrangements() {}

    /** A row of a label, the content for argument, and a click on the whole row. */
    public static final class LabelRow {
        public void show(String label, Boolean enabled, Object argument, kotlin.jvm.functions.Function3<Object, Object, Object, Object> content,
                kotlin.jvm.functions.Function0<?> onClick, UiComposer composer, int changed) {
            Layouts.row(UiHelpers.clickable(null, enabled, null, onClick, 0), Arrangements.start, UiConstants.centerVertically,
                    (scope, c, ch) -> {
                        Texts.text(label, null, 16L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (UiComposer) c, 0, 0, 0);
                        return content.invoke(argument, c, 0);
                    }, composer);
        }
    }
}
