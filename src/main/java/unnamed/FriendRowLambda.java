/*
 * Composable content with three behaviours chosen by kind; what its fields mean depends on the
 * kind. Kind 0 draws a friend row: an avatar, a weighted column of name, rating and online status,
 * and a clickable favourite icon. Kind 1 draws a title and rematch notices taken from a GameState.
 * Any other kind builds and returns a swipe modifier for a SwitchState, reading the layout
 * direction and remembering its helper objects in the composer. Kinds 0 and 1 return Unit.
 */
package unnamed;

import com.example.chessapp.R;

import kotlin.Unit;

public final class FriendRowLambda implements ComposableFunction3 {
    /**
     * Holds a Friend for kind 0, a title String for kind 1, and a SwitchState otherwise.
     */
    public final Object friend;
    /**
     * Holds the Callback run by the favourite icon for kind 0, a GameState for kind 1, and a
     * ModifierHost otherwise.
     */
    public final Object onClick;
    public final int kind;
    /**
     * Means online status for kind 0 and shows the waiting line for kind 1; for other kinds it is
     * one of the conditions for enabling the swipe.
     */
    public final boolean online;

    public FriendRowLambda(int kind, Object friend, Object onClick, boolean online) {
        this.kind = kind;
        this.friend = friend;
        this.online = online;
        this.onClick = onClick;
    }

    /**
     * Shorthand for kind 0, the friend-row form.
     */
    public FriendRowLambda(Friend friend, Callback onClick, boolean online) {
        this.kind = 0;
        this.friend = friend;
        this.onClick = onClick;
        this.online = online;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                Friend friend = (Friend) this.friend;
                Callback callback = (Callback) this.onClick;
                ComposeHost host = (ComposeHost) first;
                UiComposer composer = (UiComposer) second;
                int changed = (Integer) third;
                host.getClass();
                // (changed & 17) != 16 is false only when bit 4 of changed is set and bit 0 is
                // clear, for example changed 16 or 18. When shouldExecute returns false, the whole
                // row is skipped through skipToGroupEnd.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    VerticalAlignment centerVertically = LayoutDefaults.CENTER_VERTICALLY;
                    // Outer row: children spaced 12 apart and centered vertically.
                    RowPolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(12.0f, new SpacingAlignment(1)), centerVertically, composer, 54);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    ProvidedValues localScope = composer.currentCompositionLocalScope();
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    // Plain modifier companion for the outer row, materialized against the
                    // composer before the node opens.
                    UiModifier materialized = CoreUtils.materializeModifier(composer, modifierCompanion);
                    UiNode.COMPANION.getClass();
                    // Each layout node is opened here. The composer creates a fresh node while
                    // inserting and reuses the existing one otherwise; the setters below then
                    // apply measure policy, local scope, key hash and modifier, in that order.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    NodeSetter setPolicy = LayoutDefaults.SET_MEASURE_POLICY;
                    ComposerUtils.set(setPolicy, composer, rowPolicy);
                    NodeSetter setLocals = LayoutDefaults.SET_LOCAL_MAP;
                    ComposerUtils.set(setLocals, composer, localScope);
                    Integer keyHashValue = keyHash;
                    NodeSetter setKeyHash = LayoutDefaults.SET_KEY_HASH;
                    ComposerUtils.set(setKeyHash, composer, keyHashValue);
                    ComposerUtils.finishKeyHash(composer);
                    NodeSetter setModifier = LayoutDefaults.SET_MODIFIER;
                    ComposerUtils.set(setModifier, composer, materialized);
                    // The avatar, size 48, is the row's first child.
                    AccountWidgets.avatar(friend.avatar, 48.0f, null, composer, 48, 4);
                    // The text column gets RowWeight(1, true); the avatar and the favourite icon
                    // get no weight.
                    RowWeight rowWeight = new RowWeight(1.0f, true);
                    ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(LayoutArrangements.TOP, LayoutDefaults.START, composer, 0);
                    int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ProvidedValues columnLocalScope = composer.currentCompositionLocalScope();
                    UiModifier columnMaterialized = CoreUtils.materializeModifier(composer, rowWeight);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(setPolicy, composer, columnPolicy);
                    ComposerUtils.set(setLocals, composer, columnLocalScope);
                    ComposeHelper.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
                    ComposerUtils.set(setModifier, composer, columnMaterialized);
                    String name = friend.name;
                    long nameColor = ThemeColors.current(composer);
                    StaticLocal themeLocal = ThemeLocal.VALUES;
                    // First line: the friend's name in the theme's titleText style and the current
                    // content colour.
                    StyledText.show(name, null, nameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) composer.consume(themeLocal)).titleText, composer, 0, 0, 131066);
                    // Second line: the rating formatted into friends_rating, drawn at 0.7 alpha of
                    // the current theme colour.
                    StyledText.show(ComposerUtils.formattedStringResource(R.string.friends_rating, new Object[]{friend.rating}, composer), null, ColorValue.withAlpha(0.7f, ThemeColors.current(composer)), 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) composer.consume(themeLocal)).smallText, composer, 0, 0, 131066);
                    // Inner status row, spaced 6 apart and nested inside the column.
                    RowPolicy statusPolicy = RowLayout.measurePolicy(new SpacedArrangement(6.0f, new SpacingAlignment(1)), centerVertically, composer, 54);
                    int statusKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ProvidedValues statusLocalScope = composer.currentCompositionLocalScope();
                    UiModifier statusMaterialized = CoreUtils.materializeModifier(composer, modifierCompanion);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(setPolicy, composer, statusPolicy);
                    ComposerUtils.set(setLocals, composer, statusLocalScope);
                    ComposeHelper.setKeyHash(statusKeyHash, composer, setKeyHash, composer);
                    ComposerUtils.set(setModifier, composer, statusMaterialized);
                    int statusIcon = this.online ? R.drawable.ic_online : R.drawable.ic_offline;
                    long iconColor;
                    if (this.online) {
                        // Each colour choice opens its own replaceable group key per branch, so
                        // the composer keeps the slots of the online and offline branches apart.
                        // Only the offline branch reads the theme colour inside its group.
                        composer.startReplaceableGroup(326599952);
                        composer.endReplaceableGroup(false);
                        iconColor = UiDefaults.color(4286309525L);
                    } else {
                        composer.startReplaceableGroup(326600817);
                        iconColor = ColorValue.withAlpha(0.4f, ThemeColors.current(composer));
                        composer.endReplaceableGroup(false);
                    }
                    IconViews.icon(statusIcon, 14.0f, iconColor, null, null, composer, 48, 24);
                    String status;
                    if (this.online) {
                        // When online, the friends_online string is shown; when offline,
                        // friend.lastSeen is formatted instead.
                        status = ComposeHelper.groupStringResource(composer, 326604134, R.string.friends_online, composer, false);
                    } else {
                        composer.startReplaceableGroup(326606336);
                        status = UiHelpers.formatLastSeen(friend.lastSeen, composer);
                        composer.endReplaceableGroup(false);
                    }
                    long statusColor;
                    if (this.online) {
                        composer.startReplaceableGroup(326608848);
                        composer.endReplaceableGroup(false);
                        statusColor = UiDefaults.color(4286309525L);
                    } else {
                        composer.startReplaceableGroup(326609713);
                        statusColor = ColorValue.withAlpha(0.5f, ThemeColors.current(composer));
                        composer.endReplaceableGroup(false);
                    }
                    StyledText.show(status, null, statusColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((ThemeValues) composer.consume(themeLocal)).smallText, composer, 0, 0, 131066);
                    // These two calls close the status row and then the text column; the final
                    // endReplaceableGroup(true) of this branch closes the outer row.
                    composer.endReplaceableGroup(true);
                    composer.endReplaceableGroup(true);
                    long favouriteColor;
                    // Favourites get a fixed colour and other friends the theme colour at 0.35
                    // alpha; the icon's click runs the callback in either case.
                    if (friend.favourite) {
                        composer.startReplaceableGroup(-1077847338);
                        composer.endReplaceableGroup(false);
                        favouriteColor = UiDefaults.color(4294952043L);
                    } else {
                        composer.startReplaceableGroup(-1077846472);
                        favouriteColor = ColorValue.withAlpha(0.35f, ThemeColors.current(composer));
                        composer.endReplaceableGroup(false);
                    }
                    // The favourite icon, size 22, sits in the outer row after the column;
                    // clicking it runs callback with no further condition.
                    IconViews.icon(R.drawable.ic_favourite, 22.0f, favouriteColor, UiHelpers.clickable(modifierCompanion, false, null, callback, 15), null, composer, 48, 16);
                    composer.endReplaceableGroup(true);
                } else {
                    // Skipped pass: the composer jumps past this group's recorded content.
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Kind 1: the title is always drawn, followed by up to three optional lines, each in
            // its own group.
            case 1: {
                String title = (String) this.friend;
                GameState gameState = (GameState) this.onClick;
                ComposeHost host = (ComposeHost) first;
                UiComposer composer = (UiComposer) second;
                int changed = (Integer) third;
                host.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    TextLabel.show(title, null, composer, 0);
                    // For this kind, online means the waiting message is shown.
                    if (this.online) {
                        composer.startReplaceableGroup(-967182341);
                        TextLabel.show(ComposerUtils.stringResource(R.string.rematch_waiting, composer), null, composer, 0);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-967109305);
                        composer.endReplaceableGroup(false);
                    }
                    // The empty groups in the else branches keep a matching group structure
                    // whichever way each condition goes.
                    if (gameState.notice == Notice.REMATCH_DECLINED) {
                        composer.startReplaceableGroup(-966751565);
                        StyledText.show(ComposerUtils.stringResource(R.string.rematch_declined_notice, composer), null, UiDefaults.color(4294948971L), 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, ((ThemeValues) composer.consume(ThemeLocal.VALUES)).mediumText, composer, 384, 0, 131066);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-966547833);
                        composer.endReplaceableGroup(false);
                    }
                    if (gameState.opponentLeft && !gameState.opponentReturned) {
                        composer.startReplaceableGroup(-966388462);
                        StyledText.show(ComposerUtils.stringResource(R.string.opponent_left_after_game, composer), null, UiDefaults.color(4294948971L), 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, ((ThemeValues) composer.consume(ThemeLocal.VALUES)).mediumText, composer, 384, 0, 131066);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-966183769);
                        composer.endReplaceableGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            // Other kinds return a swipeable modifier instead of drawing content; third is only
            // cast and not otherwise used.
            default: {
                SwitchState switchState = (SwitchState) this.friend;
                LiveState flow = switchState.orientation;
                ModifierHost modifierHost = (ModifierHost) this.onClick;
                UiModifier modifier = (UiModifier) first;
                UiComposer composer = (UiComposer) second;
                ((Integer) third).getClass();
                composer.startReplaceableGroup(-2137546592);
                boolean rtl = composer.consume(LayoutLocals.LAYOUT_DIRECTION) == LayoutDir.Rtl;
                // reverse is true for a vertical axis, or for any axis in left-to-right layout; a
                // non-vertical axis in RTL gives false.
                boolean reverse = ((DragAxis) flow.getValue()) == DragAxis.Vertical || !rtl;
                boolean switchChanged = composer.changed(switchState);
                Object rememberedValue = composer.rememberedValue();
                Marker empty = ComposerDefaults.EMPTY;
                // The ExpandLambda is rebuilt on first composition, when the remembered value is
                // EMPTY, or when composer.changed reports a different switchState.
                if (switchChanged || rememberedValue == empty) {
                    rememberedValue = new ExpandLambda(20, switchState);
                    composer.updateRememberedValue(rememberedValue);
                }
                ValueState state = StateUtils.rememberUpdated(rememberedValue, composer);
                Object rememberedHolder = composer.rememberedValue();
                // The StateHolder is created once with no key, so the same DragState survives
                // recompositions. Its closure captures the state returned by rememberUpdated, not
                // the ExpandLambda directly.
                if (rememberedHolder == empty) {
                    ClosureLambda closure = new ClosureLambda(9, state);
                    StateHolder holder = new StateHolder(closure);
                    composer.updateRememberedValue(holder);
                    rememberedHolder = holder;
                }
                DragState dragState = (DragState) rememberedHolder;
                // The non-short-circuit | runs both changed checks every time, so each one records
                // its value in the composer whatever the first result is.
                boolean actionChanged = composer.changed(dragState) | composer.changed(switchState);
                Object rememberedAction = composer.rememberedValue();
                // The SwipeAction is rebuilt when dragState or switchState changed, or on first
                // composition.
                if (actionChanged || rememberedAction == empty) {
                    rememberedAction = new SwipeAction(dragState, switchState);
                    composer.updateRememberedValue(rememberedAction);
                }
                // Swiping is enabled only when online is true and progress is not 0.0; for
                // example, online true with progress 0.0 gives a disabled modifier.
                UiModifier swipeModifier = SwipeableLayouts.swipeable((SwipeAction) rememberedAction, (DragAxis) flow.getValue(), this.online && switchState.progress.floatValue() != 0.0f, reverse, modifierHost);
                composer.endReplaceableGroup(false);
                return swipeModifier;
            }
        }
        return Unit.INSTANCE;
    }
}
