/*
 * Finds the back-press dispatcher owner for the current composition by trying three sources in
 * order. It checks the owner composition local first, then the tagged owner on the nearest view in
 * the ancestor chain, then the first context in the ContextWrapper chain that implements the owner
 * type. Each branch opens its own composer group and closes it before returning, so group starts
 * and ends stay balanced on every path. The result is null when no source yields an owner.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.example.chessapp.R;

public abstract class BackPressedOwners {
    /**
     * Composition local that is consulted before the view and context lookups below.
     */
    public static final LocalKey localOwner = new LocalKey(new DefaultFactory(23));

    public static BackDispatcherOwner current(Composer composer) {
        BackDispatcherOwner value = (BackDispatcherOwner) composer.consume(localOwner);
        Context context = null;
        if (value == null) {
            composer.startGroup(1208426157);
            View view = (View) composer.consume(AndroidLocals.localView);
            view.getClass();
            // walk up the view tree until a tagged owner is found
            while (true) {

                if (view == null) {
                    value = (null);
                    break;
                } else {
                    Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                    // A tag of any other type counts as no owner, and the walk continues to the
                    // parent.
                    value = tag instanceof BackDispatcherOwner ? (BackDispatcherOwner) tag : null;
                    if (value != null) {
                        break;
                    } else {
                        ViewParent parent = UiUtils.parentOf(view);
                        view = parent instanceof View ? (View) parent : null;
                    }
                }
            }
        } else {
            composer.startGroup(1208423708);
        }
        composer.endGroup(false);
        if (value == null) {
            composer.startGroup(1208428160);
            // fall back to the first owning context in the wrapper chain
            for (Context candidate = (Context) composer.consume(AndroidLocals.localContext); candidate instanceof ContextWrapper; candidate = ((ContextWrapper) candidate)
                    .getBaseContext()) {
                if (candidate instanceof BackDispatcherOwner) {
                    context = candidate;
                    break;
                }
            }
            // Stays null when no wrapper in the chain is an owner, so the method then returns
            // null.
            BackDispatcherOwner found = (BackDispatcherOwner) context;
            composer.endGroup(false);
            return found;
        }
        composer.startGroup(1208423789);
        composer.endGroup(false);
        return value;
    }
}
