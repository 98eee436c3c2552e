// Stands in for the androidx.compose.ui.text.TextRange(start, end) constructor function.
package unnamed;

public final class TextRangeHelper {
    private TextRangeHelper() {}

    public static long pack(int start, int end) {
        return OffsetValue.pack(start, end);
    }
}
