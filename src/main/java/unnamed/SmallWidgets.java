package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Spacers, buttons with a text and selectable tiles.
 */
public final class SmallWidgets {
    /** The tint of a selected tile. */
    static final long SELECTED = 0xFF9CC3E6L;

    private SmallWidgets() {}

    public static void spacer(UiComposer composer, UiModifier modifier) {
        Layouts.spacer(modifier, composer);
    }

    public static void colorOption(int icon, String label, boolean selected, Callback onClick, UiComposer composer, int changed) {
        // Passes no modifier, so the option gets no width of its own from here.
        option(icon, label, selected, null, onClick, composer);
    }

    /** A button with an optional icon and a label, tinted when selected. */
    static void option(Integer icon, String label, boolean selected, UiModifier modifier, Function0<?> onClick, UiComposer composer) {
        // A selected option adds the SELECTED tint on top of the given modifier. An unselected one
        // uses the modifier as it is.
        Buttons.filledButton(onClick, selected ? Backgrounds.background(modifier, SELECTED, null) : modifier, true, ScreenContent.of(c -> {
            // A null icon leaves only the label.
            if (icon != null) Icons.icon(icon, 0L, 20f, c, 0, 2);
            TextLabel.show(label, null, c, 0);
        }), composer, 0, 0);
    }

    /** A full-width button showing a text. */
    public static void button(String label, Runnable onClick, UiComposer composer) {
        // Wraps the Runnable as a function returning Unit, which the button's click handler takes.
        Buttons.filledButton(() -> {
            onClick.run();
            return Unit.INSTANCE;
        }, Sizing.fillWidth, true, ScreenContent.of(c -> TextLabel.show(label, null, c, 0)), composer, 0, 0);
    }
}
