// Stands in for androidx.activity.OnBackPressedDispatcherOwner: an owner handles a back press.
package unnamed;

public interface BackDispatcherOwner {
    void onBackPressed();
}
