// Stands in for the text-selection suggestion call of Compose foundation: a range for the text
// and offset, or null.
package unnamed;

public interface ChannelSession {
    OffsetValue launchReport(String text, long offset);
}
