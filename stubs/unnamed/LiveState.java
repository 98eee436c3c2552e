// Stands in for androidx.compose.runtime.State (the name FriendRowLambda gives it).
package unnamed;

public interface LiveState extends ReadableState {
}
