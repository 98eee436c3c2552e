package unnamed;

/**
 * Strength of the built-in AI.
 */
public enum Difficulty {
    EASY, MEDIUM, HARD, EXPERT;

    /**
     * In declaration order, from EASY to EXPERT.
     */
    public static final EnumEntryList ENTRIES = new EnumEntryList(values());
}
