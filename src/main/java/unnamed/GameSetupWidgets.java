/*
 * Thin wrappers over SmallWidgets.option and Sections.sectionLabel for the setup screens.
 * transportOption passes its modifier through, while timeOption always passes null.
 */
package unnamed;

/**
 * The choices of the game setup screens: transport and time control.
 */
public final class GameSetupWidgets {
    private GameSetupWidgets() {}

    public static void transportOption(String label, boolean selected, UiModifier modifier, Integer icon, Callback onClick, UiComposer composer, int changed) {
        SmallWidgets.option(icon, label, selected, modifier, onClick, composer);
    }

    public static void timeOption(String label, boolean selected, Integer icon, Callback onClick, UiComposer composer, int changed) {
        SmallWidgets.option(icon, label, selected, null, onClick, composer);
    }

    public static void label(String text, UiComposer composer, int changed) {
        Sections.sectionLabel(text, null, composer, changed);
    }
}
