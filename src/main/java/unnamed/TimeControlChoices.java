/*
 * Lays out a horizontally scrollable row of tiles, one per offered time control, each of which
 * writes its control into the shared state when clicked.
 */
package unnamed;

import com.example.chessapp.R;

import kotlin.Unit;

/**
 * The time control choices (kind 2): one tile per TimeControl option, bound to the state.
 */
public final class TimeControlChoices implements ComposableFunction3 {
    private final MutableState state;

    public TimeControlChoices(int kind, MutableState state) {
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        Layouts.row(UiDefaults.scrollModifier(UiDefaults.rememberScroll(c)), new HorizontalArrangement(8), UiConstants.centerVertically, ScreenContent.of(rc -> {
            for (TimeControl option : TimeControl.OPTIONS) {
                // UNLIMITED has an empty label, so its tile takes the no-limit string and the
                // no-timer icon instead.
                boolean unlimited = option.equals(TimeControl.UNLIMITED);
                // A tile is selected when its control equals the state's value, which compares
                // clock values and not labels.
                GameSetupWidgets.timeOption(unlimited ? ComposeUtils.stringResource(R.string.time_no_limit, rc) : option.label, option.equals(state.getValue()),
                        unlimited ? R.drawable.ic_no_timer : null, new TimeOptionLambda(option, state, 0), rc, 0);
            }
        }), c);
        return Unit.INSTANCE;
    }
}
