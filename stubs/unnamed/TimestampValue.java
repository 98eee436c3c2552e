// Stands in for androidx.compose.ui.geometry.Offset (x and y packed in a long).
package unnamed;

public final class TimestampValue {
    public final long value;

    public TimestampValue(long value) {
        this.value = value;
    }
}
