// Stands in for androidx.compose.ui.text.input.OffsetMapping.originalToTransformed.
package unnamed;

public interface TextLayoutResolver {
    int mapOffset(int offset);
}
