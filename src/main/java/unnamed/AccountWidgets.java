package unnamed;

/**
 * Section headings and avatars of the account and friends screens.
 */
public final class AccountWidgets {
    private AccountWidgets() {}

    /**
     * Forwards unchanged to Sections.sectionLabel, without a modifier.
     */
    public static void sectionHeader(String text, UiComposer composer, int changed) {
        Sections.sectionLabel(text, null, composer, changed);
    }

    /**
     * Forwards unchanged to Avatars.avatar.
     */
    public static void avatar(String avatar, float sizeDp, UiModifier modifier, UiComposer composer, int changed, int defaults) {
        Avatars.avatar(avatar, sizeDp, modifier, composer, changed, defaults);
    }
}
