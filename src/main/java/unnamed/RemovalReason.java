package unnamed;

/**
 * What RemovedState records as the reason of a removal (kotlinx's list node); it holds nothing.
 */
public class RemovalReason {
}
