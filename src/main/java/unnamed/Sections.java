/*
 * Small composable helpers shared by screens: a heading in the theme's titleMedium style, a row of
 * option buttons, a full-width card, and wrappers that hand suspend blocks to Effects.launched
 * with one or two keys.
 */
package unnamed;

import com.example.chessapp.R;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * Section headings, a row of choices, cards and the launched effects of the screens.
 */
public final class Sections {
    public static final ScreenContent connectButtonLabel = ScreenContent.label(R.string.connect);

    private Sections() {}

    public static void sectionLabel(String text, UiModifier modifier, UiComposer composer, int changed) {
        TextStyles styles = (TextStyles) composer.consume(TypographyLocal.typography);
        Texts.text(text, modifier, 16L, 0L, null, 0L, null, 0L, 0, false, 0, 0, styles.titleMedium, composer, 0, 0, 0);
    }

    /** One button per label; the selected one is tinted; onSelect gets the index tapped. */
    public static void optionSelector(List<String> labels, int selected, OneArgFunction onSelect, UiComposer composer, int changed) {
        Layouts.row(Sizing.fillWidth, new HorizontalArrangement(4), UiConstants.centerVertically, ScreenContent.of(c -> {
            for (int i = 0; i < labels.size(); i++) {
                // The lambda needs an effectively final copy of i. Each tap then reports its own
                // button's position; for example, tapping the second label calls onSelect with 1.
                int index = i;
                // Only the index equal to selected is tinted, so a selected of -1 tints none.
                SmallWidgets.option(null, labels.get(i), i == selected, RowScopeHelpers.weighted(), () -> onSelect.invoke(index), c);
            }
        }), composer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void card(Function3 content, UiComposer composer, int changed) {
        // The changed flags are not passed on; the card always fills the width.
        Containers.card(Sizing.fillWidth, null, content, composer, 0, 0);
    }

    /** LaunchedEffect(key) running the suspend block. */
    public static void effect(TwoArgFunction block, UiComposer composer, Object key) {
        Effects.launched(composer, block, key);
    }

    public static void keyedEffect(Object key1, Object key2, TwoArgFunction block, UiComposer composer) {
        Effects.launched(composer, block, key1, key2);
    }
}
