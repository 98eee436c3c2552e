/*
 * Implements one three-argument callback whose body is picked by the integer kind set at
 * construction. Kind 0 draws the game screen, 1 a background activity settings row, 2 a
 * difficulty, colour and time control picker, and 3 a peer row with a connect button. Kind 4 draws
 * a labelled input row, 5 starts a network game and navigates, and any other kind returns a text
 * field modifier that may attach a selection handle. Each constructor writes its captured values
 * into the untyped fields first to fourth, and each branch casts them back, so a constructor and
 * the branch for its kind must agree on which field holds what. Rendering branches share one
 * pattern: check the changed flags, open a layout node, push measure policy, locals, key hash and
 * modifier into it, emit children, then close every group or node they opened. Callbacks are
 * cached with rememberedValue and rebuilt only when their change keys report a difference or the
 * slot still holds ComposerMarkers.EMPTY.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import com.example.chessapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Field meaning depends on kind. The dedicated constructors fix which object lands in first,
 * second, third and fourth for kinds 0, 4 and 5, while the two generic constructors let the caller
 * place values freely, so the matching branch in invoke must read the same slots.
 */
public final class ScreenLambda implements ComposableFunction3 {
    /**
     * Dispatches on kind. For rendering kinds the three arguments are a layout scope or content
     * value, the Composer and the boxed changed flags; kind 5 reuses the same slots for a
     * transport type, a time control and an address. Every branch returns Unit except the default
     * branch, which returns a Modifier.
     */
    @Override
    public final Object invoke(Object arg, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        // Shared empty modifier for children that need no sizing. In the default branch it is also
        // the return value, and it is replaced only when the selection handle pointer handler is
        // attached.
        Modifier modifier = EmptyModifier.INSTANCE;
        // Marker that rememberedValue is compared with. A match means nothing is cached in the
        // slot yet, so every cache check below builds its callback on first composition and
        // otherwise only when its change keys report a difference.
        final ViewableMother viewableMother = ComposerMarkers.EMPTY;
        Object third = this.third;
        Object second = this.second;
        Object fourth = this.fourth;
        Object first = this.first;
        // Read only by the default branch, where it becomes the value of hasHandleColor when the
        // handle colour differs from 16L.
        final int handleFlag = 1;
        switch (kind) {
            case 0:
                {
                    // Setters applied to every layout node this branch opens, always in the order
                    // measure policy, locals, key hash, modifier; each row and column below
                    // repeats that order for its own node.
                    NodeSetter setModifier = UiConstants.setModifier;
                    NodeSetter setKeyHash = UiConstants.setKeyHash;
                    NodeSetter setLocals = UiConstants.setLocals;
                    NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
                    // Kind 0 is the game screen. The casts match the constructor taking a
                    // GameController, so that constructor and this branch must keep the same field
                    // assignment.
                    GameController viewModel = (GameController) first;
                    MutableState gameState = (MutableState) fourth;
                    Callback onBottomAction = (Callback) third;
                    MutableState chatOpenState = (MutableState) second;
                    ComposeHost composeHost = (ComposeHost) arg;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    VerticalAlignment top = UiConstants.top;
                    HorizontalArrangement start = Arrangements.start;
                    VerticalAlignment centerVertically = UiConstants.centerVertically;
                    // Throws NullPointerException at once when the scope argument is null, before
                    // anything is emitted.
                    composeHost.getClass();
                    // Decides between rendering and skipping. Bit 0 of flags is passed on, and the
                    // second argument is false only when bits 0 and 4 read as 16. Flags 16 gives
                    // (0, false), so the composer may skip to the group end at the bottom; flags
                    // 17 gives (1, true) and flags 0 gives (0, true), and both of those render.
                    if (composer.shouldRender(flags & 1, (flags & 0x11) != 16)) {
                        // The state is read again from gameState at each use, directly or through
                        // ScreenParts.stateOf, rather than kept in a local. The connection section
                        // appears only for network games, and every other mode emits an empty
                        // group in its place.
                        GameMode gameMode = ((GameState) gameState.getValue()).mode;
                        GameMode networkMode = GameMode.VS_PLAYER_NETWORK;
                        if (gameMode == networkMode) {
                            // Wraps the whole connection section; it is closed by the end(false)
                            // after the ordinal switch.
                            composer.startGroup(-602246944);
                            // Ordinal 0 shows the lost row only when connectionLost is set, 1 a
                            // spinner with a connecting message, 2 nothing and 3 the failed row;
                            // any other ordinal throws. Each case opens a group with its own key
                            // so the composer can tell the cases apart between passes.
                            int ordinal = ((GameState) gameState.getValue()).connectionState.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        if (ordinal != 3) {
                                            // Unreachable for a well formed enum. The group is
                                            // still closed before the throw so start and end calls
                                            // stay balanced.
                                            composer.startGroup(-1266353310);
                                            composer.end(false);
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        // Failed row: a start-aligned row holding an error icon
                                        // and a titleMedium message, both drawn with the same
                                        // colour constant.
                                        composer.startGroup(-601766692);
                                        RowMeasurePolicy failedPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                                        // Long.hashCode folds the 64-bit compoundKey into an int.
                                        // The value is taken before the node is started and is
                                        // stored on the node through setKeyHash.
                                        int failedKeyHash = Long.hashCode(composer.compoundKey);
                                        LocalValues failedLocals = composer.currentLocals();
                                        Modifier failedModifier = ModifierMaterializer.materialize(composer, modifier);
                                        UiNode.companion.getClass();
                                        // startNode is followed by createNode when the composer is
                                        // inserting, that is, when no node exists yet at this
                                        // position, and by useNode when an existing node is
                                        // reused. The matching end(true) below closes the node.
                                        composer.startNode();
                                        if (composer.inserting) {
                                            composer.createNode();
                                        } else {
                                            composer.useNode();
                                        }
                                        // The four updates write measure policy, locals, key hash
                                        // and modifier into the current node, each given its
                                        // setter and the new value.
                                        ComposeUtils.update(setMeasurePolicy, composer, failedPolicy);
                                        ComposeUtils.update(setLocals, composer, failedLocals);
                                        ComposeNodes.setKeyHash(failedKeyHash, composer, setKeyHash, composer);
                                        ComposeUtils.update(setModifier, composer, failedModifier);
                                        Icons.icon(R.drawable.ic_error, ScreenParts.color(4294929259L), 22.0F, composer, 432, 0);
                                        Texts.text(ComposeUtils.stringResource(R.string.connection_failed, composer), null, ScreenParts.color(4294929259L), 0L, null,
                                                0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).titleMedium, composer, 384, 0, 131066);
                                        // end(true) closes the row node and end(false) the
                                        // -601766692 group, innermost first; reversing them would
                                        // leave the node and the group out of step.
                                        composer.end(true);
                                        composer.end(false);
                                    } else {
                                        // Ordinal 2 draws nothing but still opens and closes its
                                        // own keyed group, keeping one group per case.
                                        composer.startGroup(-600878914);
                                        composer.end(false);
                                    }
                                } else {
                                    composer.startGroup(-602184231);
                                    // The connecting row spaces its children 8 units apart with a
                                    // SpacedArrangement instead of start, and passes 54 rather
                                    // than 48 as the last argument to measurePolicy.
                                    RowMeasurePolicy connectingPolicy = RowLayout.measurePolicy(new SpacedArrangement(8.0F, new LayoutLambda(1)), centerVertically, composer, 54);
                                    int connectingKeyHash = Long.hashCode(composer.compoundKey);
                                    LocalValues connectingLocals = composer.currentLocals();
                                    Modifier connectingModifier = ModifierMaterializer.materialize(composer, modifier);
                                    UiNode.companion.getClass();
                                    composer.startNode();
                                    if (composer.inserting) {
                                        composer.createNode();
                                    } else {
                                        composer.useNode();
                                    }
                                    ComposeUtils.update(setMeasurePolicy, composer, connectingPolicy);
                                    ComposeUtils.update(setLocals, composer, connectingLocals);
                                    ComposeNodes.setKeyHash(connectingKeyHash, composer, setKeyHash, composer);
                                    ComposeUtils.update(setModifier, composer, connectingModifier);
                                    // The spinner and its label follow the current content colour
                                    // rather than a fixed constant, and the spinner is fixed at 18
                                    // units square through Sizing.size.
                                    long spinnerColor = ContentColor.current(composer);
                                    Progress.spinner(Sizing.size(modifier, 18.0F), spinnerColor, 0.0F, 0L, 0, 0.0F, composer, 6);
                                    Texts.text(ComposeUtils.stringResource(R.string.connecting_to_opponent, composer), null, ContentColor.current(composer), 0L, null, 0L,
                                            null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).titleMedium, composer, 0, 0, 131066);
                                    composer.end(true);
                                    composer.end(false);
                                }
                            } else {
                                // Ordinal 0 opens an outer group here and one of two inner groups
                                // depending on connectionLost; the outer group is closed after the
                                // if-else.
                                composer.startGroup(-601360995);
                                if (((GameState) gameState.getValue()).connectionLost) {
                                    composer.startGroup(-601318308);
                                    RowMeasurePolicy lostPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                                    int lostKeyHash = Long.hashCode(composer.compoundKey);
                                    LocalValues lostLocals = composer.currentLocals();
                                    Modifier lostModifier = ModifierMaterializer.materialize(composer, modifier);
                                    UiNode.companion.getClass();
                                    composer.startNode();
                                    if (composer.inserting) {
                                        composer.createNode();
                                    } else {
                                        composer.useNode();
                                    }
                                    ComposeUtils.update(setMeasurePolicy, composer, lostPolicy);
                                    ComposeUtils.update(setLocals, composer, lostLocals);
                                    ComposeNodes.setKeyHash(lostKeyHash, composer, setKeyHash, composer);
                                    ComposeUtils.update(setModifier, composer, lostModifier);
                                    Icons.icon(R.drawable.ic_signal_disconnected, ScreenParts.color(4294929259L), 22.0F, composer, 432, 0);
                                    Texts.text(ComposeUtils.stringResource(R.string.connection_lost, composer), null, ScreenParts.color(4294929259L), 0L, null, 0L,
                                            null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).titleMedium, composer, 384, 0, 131066);
                                    composer.end(true);
                                    composer.end(false);
                                } else {
                                    composer.startGroup(-600944479);
                                    composer.end(false);
                                }
                                // Closes the -601360995 outer group; both inner groups were
                                // already closed in their own branches.
                                composer.end(false);
                            }
                            // Closes the -602246944 group around the connection section for every
                            // ordinal that does not throw.
                            composer.end(false);
                        } else {
                            // Non-network modes emit an empty group in place of the connection
                            // section.
                            composer.startGroup(-600790719);
                            composer.end(false);
                        }
                        // Header for a known opponent: a row holding an avatar and a column, and
                        // the column holds a name row and a rating line. A null opponent leaves
                        // only an empty keyed group.
                        PlayerProfile opponent = ((GameState) gameState.getValue()).opponent;
                        SessionPhase playing = SessionPhase.PLAYING;
                        if (opponent == null) {
                            composer.startGroup(-600545820);
                            composer.end(false);
                        } else {
                            composer.startGroup(-600545819);
                            RowMeasurePolicy opponentPolicy = RowLayout.measurePolicy(new SpacedArrangement(10.0F, new LayoutLambda(1)), centerVertically, composer, 54);
                            int opponentKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues opponentLocals = composer.currentLocals();
                            Modifier opponentModifier = ModifierMaterializer.materialize(composer, modifier);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, opponentPolicy);
                            ComposeUtils.update(setLocals, composer, opponentLocals);
                            ComposeNodes.setKeyHash(opponentKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, opponentModifier);
                            // Avatar drawn at 32 units from the opponent's avatar value.
                            Avatars.avatar(opponent.avatar, 32.0F, null, composer, 48, 4);
                            // Column nested in the opponent row, opened as a node with no keyed
                            // group of its own.
                            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, UiConstants.start, composer, 0);
                            int columnKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues columnLocals = composer.currentLocals();
                            Modifier columnModifier = ModifierMaterializer.materialize(composer, modifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, columnPolicy);
                            ComposeUtils.update(setLocals, composer, columnLocals);
                            ComposeNodes.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, columnModifier);
                            // Inner row spacing the name and the optional lock icon 6 units apart.
                            RowMeasurePolicy namePolicy = RowLayout.measurePolicy(new SpacedArrangement(6.0F, new LayoutLambda(1)), centerVertically, composer, 54);
                            int nameKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues nameLocals = composer.currentLocals();
                            Modifier nameModifier = ModifierMaterializer.materialize(composer, modifier);
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, namePolicy);
                            ComposeUtils.update(setLocals, composer, nameLocals);
                            ComposeNodes.setKeyHash(nameKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, nameModifier);
                            String opponentName = opponent.name;
                            long nameColor = ContentColor.current(composer);
                            LocalKey typographyKey = TypographyLocal.typography;
                            Texts.text(opponentName, null, nameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).titleSmall, composer, 0, 0,
                                    131066);
                            // The lock icon is shown only for a verified, encrypted session
                            if (((GameState) gameState.getValue()).phase == playing && !((GameState) gameState.getValue()).impersonation && !((GameState) gameState.getValue()).unverified) {
                                composer.startGroup(-169616193);
                                // Lock icon at 16 units. The shown and hidden cases use different
                                // group keys, so toggling the icon switches between the two
                                // groups.
                                Icons.sizedIcon(R.drawable.ic_encrypted, 16.0F, ScreenParts.color(4286309525L), null, null, composer, 432, 24);
                                composer.end(false);
                            } else {
                                composer.startGroup(-169493185);
                                composer.end(false);
                            }
                            // Closes the name row. The rating text that follows belongs to the
                            // column, then end(true) twice closes the column and the opponent row,
                            // and end(false) closes the -600545819 group.
                            composer.end(true);
                            // Rating line: the rating is formatted into friends_elo_value and
                            // drawn in labelSmall with the content colour at 0.65 alpha.
                            Texts.text(ComposeUtils.formattedStringResource(R.string.friends_elo_value, new Object[]{opponent.rating}, composer), null,
                                    ColorUtils.withAlpha(0.65F, ContentColor.current(composer)), 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).labelSmall,
                                    composer, 0, 0, 131066);
                            composer.end(true);
                            composer.end(true);
                            composer.end(false);
                        }
                        // Colour labels are resolved here so the clock row below can pass them to
                        // playerClock.
                        String whiteLabel = ComposeUtils.stringResource(R.string.color_white, composer);
                        String blackLabel = ComposeUtils.stringResource(R.string.color_black, composer);
                        // At most one trust warning is shown, checked in the order impersonation,
                        // outdated, unverified. For example, a state with both impersonation and
                        // unverified set shows only the impersonation row. Each case and the empty
                        // fallback has its own group key.
                        if (((GameState) gameState.getValue()).impersonation) {
                            composer.startGroup(-599051123);
                            RowMeasurePolicy trustPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                            int trustKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues trustLocals = composer.currentLocals();
                            Modifier trustModifier = ModifierMaterializer.materialize(composer, modifier);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, trustPolicy);
                            ComposeUtils.update(setLocals, composer, trustLocals);
                            ComposeNodes.setKeyHash(trustKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, trustModifier);
                            // Impersonation uses the no-encryption icon at 20 units with
                            // bodyMedium text, in the same colour constant as the connection
                            // failure rows.
                            Icons.icon(R.drawable.ic_no_encryption, ScreenParts.color(4294929259L), 20.0F, composer, 432, 0);
                            Texts.text(ComposeUtils.stringResource(R.string.trust_impersonation, composer), null, ScreenParts.color(4294929259L), 0L, null, 0L, null,
                                    0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).bodyMedium, composer, 384, 0, 131066);
                            composer.end(true);
                            composer.end(false);
                        } else if (((GameState) gameState.getValue()).outdated) {
                            composer.startGroup(-598617030);
                            RowMeasurePolicy trustPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                            int trustKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues trustLocals = composer.currentLocals();
                            Modifier trustModifier = ModifierMaterializer.materialize(composer, modifier);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, trustPolicy);
                            ComposeUtils.update(setLocals, composer, trustLocals);
                            ComposeNodes.setKeyHash(trustKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, trustModifier);
                            // Outdated reuses the error icon at 20 units with bodyMedium text.
                            Icons.icon(R.drawable.ic_error, ScreenParts.color(4294929259L), 20.0F, composer, 432, 0);
                            Texts.text(ComposeUtils.stringResource(R.string.trust_outdated, composer), null, ScreenParts.color(4294929259L), 0L, null, 0L, null, 0L,
                                    0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).bodyMedium, composer, 384, 0, 131066);
                            composer.end(true);
                            composer.end(false);
                        } else if (((GameState) gameState.getValue()).unverified) {
                            composer.startGroup(-598193167);
                            RowMeasurePolicy trustPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                            int trustKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues trustLocals = composer.currentLocals();
                            Modifier trustModifier = ModifierMaterializer.materialize(composer, modifier);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, trustPolicy);
                            ComposeUtils.update(setLocals, composer, trustLocals);
                            ComposeNodes.setKeyHash(trustKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, trustModifier);
                            // Unverified is drawn with a different colour constant, an 18 unit
                            // icon and bodySmall text, so it reads smaller than the two rows
                            // above.
                            Icons.icon(R.drawable.ic_no_encryption, ScreenParts.color(4294952043L), 18.0F, composer, 432, 0);
                            Texts.text(ComposeUtils.stringResource(R.string.trust_unverified, composer), null, ScreenParts.color(4294952043L), 0L, null, 0L, null,
                                    0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).bodySmall, composer, 384, 0, 131066);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startGroup(-597808767);
                            composer.end(false);
                        }
                        // A non-null first meeting code is shown in its own row after the trust
                        // warning, formatted into trust_first_meeting; it can appear together with
                        // any of the trust rows.
                        String firstMeetingCode = ((GameState) gameState.getValue()).firstMeetingCode;
                        if (firstMeetingCode == null) {
                            composer.startGroup(-597544617);
                            composer.end(false);
                        } else {
                            composer.startGroup(-597544616);
                            RowMeasurePolicy keyPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                            int keyKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues keyLocals = composer.currentLocals();
                            Modifier keyModifier = ModifierMaterializer.materialize(composer, modifier);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, keyPolicy);
                            ComposeUtils.update(setLocals, composer, keyLocals);
                            ComposeNodes.setKeyHash(keyKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, keyModifier);
                            Icons.icon(R.drawable.ic_key, ScreenParts.color(4294952043L), 18.0F, composer, 432, 0);
                            Texts.text(ComposeUtils.formattedStringResource(R.string.trust_first_meeting, new Object[]{firstMeetingCode}, composer), null, ScreenParts.color(4294952043L),
                                    0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).bodySmall, composer, 384, 0, 131066);
                            composer.end(true);
                            composer.end(false);
                        }
                        // Clocks appear only when the state has ClockTimes. Black's clock is
                        // emitted first and white's second in a full-width spaceBetween row, and
                        // each is marked active when activeColor equals its colour; a null
                        // activeColor marks neither.
                        ClockTimes clocks = ((GameState) gameState.getValue()).clocks;
                        PieceColor white = PieceColor.WHITE;
                        PieceColor black = PieceColor.BLACK;
                        if (clocks == null) {
                            composer.startGroup(-597097907);
                            composer.end(false);
                        } else {
                            PieceColor activeColor = clocks.activeColor;
                            composer.startGroup(-597097906);
                            FillModifier fillWidth = Sizing.fillWidth;
                            RowMeasurePolicy clockPolicy = RowLayout.measurePolicy(Arrangements.spaceBetween, top, composer, 6);
                            int clockKeyHash = Long.hashCode(composer.compoundKey);
                            LocalValues clockLocals = composer.currentLocals();
                            Modifier clockModifier = ModifierMaterializer.materialize(composer, fillWidth);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.inserting) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, clockPolicy);
                            ComposeUtils.update(setLocals, composer, clockLocals);
                            ComposeNodes.setKeyHash(clockKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, clockModifier);
                            ScreenParts.playerClock(blackLabel, clocks.blackMs, activeColor == black, composer, 0);
                            ScreenParts.playerClock(whiteLabel, clocks.whiteMs, activeColor == white, composer, 0);
                            composer.end(true);
                            composer.end(false);
                        }
                        // Holds the king square of the side to move only when ChessRules.inCheck
                        // reports that side in check, and null otherwise. It is passed to the
                        // board and also decides whether the check text appears under the turn
                        // label.
                        Integer checkedKingSquare;
                        if (ChessRules.inCheck(((GameState) gameState.getValue()).position, ((GameState) gameState.getValue()).position.sideToMove)) {
                            checkedKingSquare = ((GameState) gameState.getValue()).position.kingSquare(ScreenParts.stateOf(gameState).position.sideToMove);
                        } else {
                            checkedKingSquare = null;
                        }
                        // Material balance is cached. It is recomputed only when changed reports a
                        // different position or nothing is cached yet, so a redraw with the same
                        // position reuses the previous MaterialBalance.
                        boolean boardChanged = composer.changed(ScreenParts.stateOf(gameState).position);
                        Object balance = composer.rememberedValue();
                        if (boardChanged || balance == viewableMother) {
                            List pieceOrder = MaterialCounter.PIECE_ORDER;
                            Position currentBoard = ScreenParts.stateOf(gameState).position;
                            currentBoard.getClass();
                            // Per-type counters indexed by PieceType ordinal, one array per side,
                            // each sized to the number of PieceType values.
                            int[] whiteCounts = new int[PieceType.values().length];
                            int[] blackCounts = new int[PieceType.values().length];
                            Piece[] squares = currentBoard.squares;
                            int whiteMaterial = 0;
                            int blackMaterial = 0;
                            // Every square is scanned and empty squares, which are null, are
                            // skipped. Any piece whose colour is not white is counted for black.
                            for (Piece piece : squares) {
                                if (piece != null) {
                                    PieceType pieceType = piece.type;
                                    if (piece.color == white) {
                                        whiteCounts[pieceType.ordinal()]++;
                                        whiteMaterial = MaterialCounter.pieceValue(pieceType) + whiteMaterial;
                                    } else {
                                        blackCounts[pieceType.ordinal()]++;
                                        blackMaterial = MaterialCounter.pieceValue(pieceType) + blackMaterial;
                                    }
                                }
                            }
                            // The third value is white material minus black material. If white's
                            // pieceValue totals 39 and black's 36, it is 3; a negative result
                            // means black holds more. Black's counts are passed first and white's
                            // second.
                            balance = new MaterialBalance(MaterialCounter.toCaptured(blackCounts), MaterialCounter.toCaptured(whiteCounts), whiteMaterial - blackMaterial);
                            composer.updateRememberedValue(balance);
                        }
                        // Cast back from the remembered slot, which holds either the freshly built
                        // balance or the cached one.
                        MaterialBalance materialBalance = (MaterialBalance) balance;
                        PieceColor playerColor = ScreenParts.stateOf(gameState).myColor;
                        // The pieces row above the board is drawn for the opponent colour: white
                        // for a black player and black for a white player. It is also white when
                        // myColor is null, because the comparison with white then fails.
                        ScreenParts.capturedPieces(materialBalance, playerColor == white ? black : white, composer, 0);
                        Position board = ScreenParts.stateOf(gameState).position;
                        Integer selectedSquare = ScreenParts.stateOf(gameState).selectedSquare;
                        List targets = ScreenParts.stateOf(gameState).targets;
                        // The board is flipped only when the player is black; a white or null
                        // colour keeps the default orientation.
                        boolean flipped = ScreenParts.stateOf(gameState).myColor == black;
                        // The square click handler wraps the viewModel and is rebuilt only when
                        // the viewModel instance changes.
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object clickRef = composer.rememberedValue();
                        if (viewModelChanged || clickRef == viewableMother) {
                            clickRef = new BoardClickRef(viewModel);
                            composer.updateRememberedValue(clickRef);
                        }
                        OneArgFunction onSquareClick = (OneArgFunction) clickRef;
                        Move highlight = ScreenParts.stateOf(gameState).lastMove;
                        GameStatus result = ScreenParts.stateOf(gameState).status;
                        GameStatus ongoing = GameStatus.ONGOING;
                        // The board accepts input only while status is ONGOING and no promotion is
                        // pending, and in a network game only when connectionState is CONNECTED
                        // and phase is PLAYING. For example, a local game that is ongoing with no
                        // pending promotion is interactive whatever its connection fields hold,
                        // while a network game in any other phase is not.
                        boolean interactive;
                        if (result == ongoing && ScreenParts.stateOf(gameState).pendingPromotion == null
                                && (ScreenParts.stateOf(gameState).mode != networkMode || ScreenParts.stateOf(gameState).connectionState == ConnectionState.CONNECTED && ScreenParts.stateOf(gameState).phase == playing)) {
                            interactive = true;
                        } else {
                            interactive = false;
                        }
                        // The board receives the position, selection, move targets, checked king
                        // square, orientation, click handler, last move highlight and the
                        // interactive flag.
                        BoardView.board(board, selectedSquare, targets, checkedKingSquare, flipped, onSquareClick, null, highlight, null, interactive, composer, 8, 320);
                        // The row below the board shows the player's own colour, mirroring the
                        // opponent row drawn above.
                        ScreenParts.capturedPieces(materialBalance, playerColor, composer, 0);
                        // The turn line appears only while the game is ongoing; a finished game
                        // emits an empty group.
                        if (ScreenParts.stateOf(gameState).status == ongoing) {
                            composer.startGroup(-595202659);
                            // Label priority: AI thinking first, then the colour to move for local
                            // two-player games. Otherwise it shows your turn when the side to move
                            // equals myColor, and opponent turn in every other case.
                            String turnLabel;
                            if (ScreenParts.stateOf(gameState).aiThinking) {
                                composer.startGroup(-1266124731);
                                turnLabel = ComposeUtils.stringResource(R.string.ai_thinking, composer);
                                composer.endGroup();
                            } else if (ScreenParts.stateOf(gameState).mode == GameMode.VS_PLAYER_LOCAL) {
                                composer.startGroup(-1266120963);
                                int turnRes;
                                if (ScreenParts.stateOf(gameState).position.sideToMove == white) {
                                    // Each colour opens its own inner group. That inner group and
                                    // the outer -1266120963 group are both closed by the two
                                    // endGroup calls after the string is resolved.
                                    composer.startGroup(-1266119516);
                                    turnRes = R.string.turn_white;
                                } else {
                                    composer.startGroup(-1266118204);
                                    turnRes = R.string.turn_black;
                                }
                                turnLabel = ComposeUtils.stringResource(turnRes, composer);
                                composer.endGroup();
                                composer.endGroup();
                            } else if (ScreenParts.stateOf(gameState).position.sideToMove == ScreenParts.stateOf(gameState).myColor) {
                                composer.startGroup(-1266115165);
                                turnLabel = ComposeUtils.stringResource(R.string.your_turn, composer);
                                composer.endGroup();
                            } else {
                                composer.startGroup(-1266113273);
                                turnLabel = ComposeUtils.stringResource(R.string.opponent_turn, composer);
                                composer.endGroup();
                            }
                            // Turn row spaced 8 units apart. Its node is set up through keyHash,
                            // localValues and isInserting, but it keeps the same setter order as
                            // the other rows.
                            RowMeasurePolicy turnPolicy = RowLayout.measurePolicy(new SpacedArrangement(8.0F, new LayoutLambda(1)), centerVertically, composer, 54);
                            int turnKeyHash = Long.hashCode(ComposerKeys.keyHash(composer));
                            LocalValues turnLocals = composer.localValues();
                            Modifier turnModifier = ModifierMaterializer.materialize(composer, modifier);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.isInserting()) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, turnPolicy);
                            ComposeUtils.update(setLocals, composer, turnLocals);
                            ComposeNodes.setKeyHash(turnKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, turnModifier);
                            // The AI icon sits in a group opened by either branch and closed by
                            // the shared endGroup below, so both branches must open exactly one
                            // group.
                            if (ScreenParts.stateOf(gameState).aiThinking) {
                                composer.startGroup(1747715272);
                                Icons.sizedIcon(R.drawable.ic_ai_thinking, 22.0F, 0L, null, null, composer, 48, 28);
                            } else {
                                composer.startGroup(-1655355286);
                            }
                            composer.endGroup();
                            long turnColor = ContentColor.current(composer);
                            LocalKey typographyKey = TypographyLocal.typography;
                            Texts.text(turnLabel, null, turnColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).titleMedium, composer, 0, 0,
                                    131066);
                            // Closes the turn row node; the check text below sits outside the row
                            // but inside the -595202659 group.
                            composer.endNode();
                            if (checkedKingSquare != null) {
                                composer.startGroup(-594400534);
                                Texts.text(ComposeUtils.stringResource(R.string.check_indicator, composer), null, ScreenParts.color(4294929259L), 0L, null, 0L, null,
                                        0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).titleMedium, composer, 384, 0, 131066);
                                composer.endGroup();
                            } else {
                                composer.startGroup(-594255423);
                                composer.endGroup();
                            }
                            composer.endGroup();
                        } else {
                            composer.startGroup(-594245503);
                            composer.endGroup();
                        }
                        // The draw declined banner is visible only while notice is DRAW_DECLINED.
                        boolean drawDeclined = ScreenParts.stateOf(gameState).notice == Notice.DRAW_DECLINED;
                        // The enter animation combines a fade with a size change driven by a
                        // spring built from 0.0F and 400.0F; the exit below mirrors it with a fade
                        // out and a shrink using the same spring values.
                        EnterAnim fadeIn = Transitions.fadeIn(null, 3);
                        Map enterThresholds = AnimationThresholds.thresholds;
                        SpringSpecValue expandSpring = ScreenParts.spring(0.0F, 400.0F, new PackedSize(4294967297L), 1);
                        VerticalAlignment expandFrom = UiConstants.bottom;
                        // With expandFrom set to bottom, the test against top fails and the next
                        // test compares expandFrom with itself, so bottomCenter is chosen;
                        // shrinkAlignment is reached the same way.
                        FullAlignment expandAlignment = expandFrom.equals(UiConstants.top) ? UiConstants.topCenter : expandFrom.equals(expandFrom) ? UiConstants.bottomCenter : UiConstants.center;
                        SizeLambda expandSize = new SizeLambda(1, 13);
                        EnterAnim enter = fadeIn.combine(new EnterAnim(new TransitionData(null, null, new SizeChange(expandAlignment, expandSize, expandSpring, true), null, null, 123)));
                        ExitAnim fadeOut = Transitions.fadeOut(null, 3);
                        Map exitThresholds = AnimationThresholds.thresholds;
                        SpringSpecValue shrinkSpring = ScreenParts.spring(0.0F, 400.0F, new PackedSize(4294967297L), 1);
                        VerticalAlignment shrinkTowards = UiConstants.bottom;
                        FullAlignment shrinkAlignment = shrinkTowards.equals(UiConstants.top) ? UiConstants.topCenter : shrinkTowards.equals(shrinkTowards) ? UiConstants.bottomCenter : UiConstants.center;
                        SizeLambda shrinkSize = new SizeLambda(1, 14);
                        ScreenParts.animatedVisibility(drawDeclined, null, enter,
                                fadeOut.combine(new ExitAnim(new TransitionData(null, null, new SizeChange(shrinkAlignment, shrinkSize, shrinkSpring, true), null, null, 123))), null,
                                ScreenContent.drawDeclinedBanner, composer, 200064);
                        // The current notice is handed to Sections.effect together with
                        // EffectBlock. The block is rebuilt when gameState changes or a different
                        // viewModel instance is passed.
                        Notice drawOfferState = ScreenParts.stateOf(gameState).notice;
                        boolean effectChanged = composer.changed(gameState) | composer.changedInstance(viewModel);
                        Object effectBlock = composer.rememberedValue();
                        if (effectChanged || effectBlock == viewableMother) {
                            effectBlock = new EffectBlock(viewModel, gameState, null, 17);
                            composer.updateRememberedValue(effectBlock);
                        }
                        Sections.effect((TwoArgFunction) effectBlock, composer, drawOfferState);
                        // The action row appears only for ongoing network games: a draw offer
                        // button and a resign button. The chat button comes after the row node is
                        // closed.
                        if (ScreenParts.stateOf(gameState).mode == networkMode && ScreenParts.stateOf(gameState).status == ongoing) {
                            composer.startGroup(-592741693);
                            Modifier actionsModifier = Sizing.fillMaxWidth(modifier);
                            RowMeasurePolicy actionsPolicy = RowLayout.measurePolicy(new SpacedArrangement(8.0F, new LayoutLambda(1)), top, composer, 6);
                            int actionsKeyHash = Long.hashCode(ComposerKeys.keyHash(composer));
                            LocalValues actionsLocals = composer.localValues();
                            Modifier actionsMaterialized = ModifierMaterializer.materialize(composer, actionsModifier);
                            UiNode.companion.getClass();
                            composer.startNode();
                            if (composer.isInserting()) {
                                composer.createNode();
                            } else {
                                composer.useNode();
                            }
                            ComposeUtils.update(setMeasurePolicy, composer, actionsPolicy);
                            ComposeUtils.update(setLocals, composer, actionsLocals);
                            ComposeNodes.setKeyHash(actionsKeyHash, composer, setKeyHash, composer);
                            ComposeUtils.update(setModifier, composer, actionsMaterialized);
                            // The draw action is created with GameActionLambda code 1 and cached
                            // per viewModel instance. Its button is disabled once drawOffered is
                            // true, and its label lambda receives gameState and is remembered
                            // under key 920911411.
                            boolean firstActionChanged = composer.changedInstance(viewModel);
                            Object firstAction = composer.rememberedValue();
                            if (firstActionChanged || firstAction == viewableMother) {
                                firstAction = new GameActionLambda(viewModel, 1);
                                composer.updateRememberedValue(firstAction);
                            }
                            Buttons.outlinedButton((Callback) firstAction, RowScopeHelpers.weighted(), !ScreenParts.stateOf(gameState).drawOffered,
                                    ComposableLambdas.remember(920911411, new ButtonContentLambda(1, gameState), composer), composer, 3072, 0);
                            // The resign action uses code 2 with the same caching rule; its button
                            // is always enabled and uses a fixed label.
                            boolean secondActionChanged = composer.changedInstance(viewModel);
                            Object secondAction = composer.rememberedValue();
                            if (secondActionChanged || secondAction == viewableMother) {
                                secondAction = new GameActionLambda(viewModel, 2);
                                composer.updateRememberedValue(secondAction);
                            }
                            Buttons.outlinedButton((Callback) secondAction, RowScopeHelpers.weighted(), false, ScreenContent.resignButtonLabel, composer, 3072, 4);
                            composer.endNode();
                            // The unread count and the open-chat action go to chatButton.
                            // OpenChatLambda also receives chatOpenState, and the action is
                            // rebuilt only for a new viewModel instance.
                            int unreadMessages = ScreenParts.stateOf(gameState).unreadCount;
                            boolean chatActionChanged = composer.changedInstance(viewModel);
                            Object chatAction = composer.rememberedValue();
                            if (chatActionChanged || chatAction == viewableMother) {
                                chatAction = new OpenChatLambda(viewModel, chatOpenState, 0);
                                composer.updateRememberedValue(chatAction);
                            }
                            ScreenParts.chatButton(unreadMessages, (Callback) chatAction, composer, 0);
                            composer.endGroup();
                        } else {
                            composer.startGroup(-591728799);
                            composer.endGroup();
                        }
                        // A full-width filled button at the bottom is drawn in every mode and
                        // status and calls onBottomAction directly.
                        Buttons.filledButton(onBottomAction, Sizing.fillMaxWidth(modifier), false, ScreenContent.backToMenuLabel, composer, 3120, 4);
                    } else {
                        // When shouldRender says no, the whole body is skipped with skipToGroupEnd
                        // and Unit is still returned.
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                // Kind 1 renders the background activity row; the fields hold a Context, a
                // SettingsStore, a callback and the enabled state.
                return renderPermissionsPage(arg, composerArg, flagsArg);
            case 2:
                // Kind 2 renders the difficulty, colour and time control picker.
                return renderDifficultyPicker(arg, composerArg, flagsArg);
            case 3:
                {
                    // Kind 3 draws one peer row: first is the connect callback, second the
                    // transport type, third the Peer and fourth the time control state.
                    ComposableFunction3 onConnect = (ComposableFunction3) first;
                    TransportType connectionType = (TransportType) second;
                    Peer peer = (Peer) third;
                    MutableState timeControlState = (MutableState) fourth;
                    ComposeHost composeHost = (ComposeHost) arg;
                    Composer composer = (Composer) composerArg;
                    int flags = (Integer) flagsArg;
                    composeHost.getClass();
                    // Same render gate as kind 0: it skips only when flags & 0x11 equals 16.
                    if (composer.shouldRender(flags & 1, (flags & 0x11) != 16)) {
                        VerticalAlignment centerVertically = UiConstants.centerVertically;
                        // The outer row spaces the avatar, text column and connect button 12 units
                        // apart.
                        RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(12.0F, new LayoutLambda(1)), centerVertically, composer, 54);
                        int rowKeyHash = Long.hashCode(composer.compoundKey);
                        LocalValues rowLocals = composer.currentLocals();
                        Modifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
                        UiNode.companion.getClass();
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode();
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
                        ComposeUtils.update(setMeasurePolicy, composer, rowPolicy);
                        NodeSetter setLocals = UiConstants.setLocals;
                        ComposeUtils.update(setLocals, composer, rowLocals);
                        // The outer row boxes the key hash and writes it with update followed by
                        // applyKeyHash, while nested nodes use ComposeNodes.setKeyHash. Both keep
                        // the key hash between locals and modifier.
                        Integer boxedKeyHash = rowKeyHash;
                        NodeSetter setKeyHash = UiConstants.setKeyHash;
                        ComposeUtils.update(setKeyHash, composer, boxedKeyHash);
                        ComposeUtils.applyKeyHash(composer);
                        NodeSetter setModifier = UiConstants.setModifier;
                        ComposeUtils.update(setModifier, composer, rowModifier);
                        // Avatar drawn with a null value at 44 units.
                        Avatars.avatar(null, 44.0F, null, composer, 54, 4);
                        // A weight of 1 with fill set makes the text column take the width left by
                        // the avatar and the button.
                        WeightModifier weight = new WeightModifier(1.0F, true);
                        ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, UiConstants.start, composer, 0);
                        int columnKeyHash = Long.hashCode(composer.compoundKey);
                        LocalValues columnLocals = composer.currentLocals();
                        Modifier columnModifier = ModifierMaterializer.materialize(composer, weight);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode();
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.update(setMeasurePolicy, composer, columnPolicy);
                        ComposeUtils.update(setLocals, composer, columnLocals);
                        ComposeNodes.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
                        ComposeUtils.update(setModifier, composer, columnModifier);
                        // The fallback string lookup is a composable call made only for blank
                        // names, so it sits inside its own group. isBlank also treats a
                        // whitespace-only name as blank, so a name of two spaces shows
                        // players_unknown_name.
                        composer.startGroup(-1391920617);
                        String peerName = peer.name;
                        if (StringsKt.isBlank(peerName)) {
                            peerName = ComposeUtils.stringResource(R.string.players_unknown_name, composer);
                        }
                        composer.end(false);
                        long nameColor = ContentColor.current(composer);
                        LocalKey typographyKey = TypographyLocal.typography;
                        Texts.text(peerName, null, nameColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).bodyLarge, composer, 0, 0, 131066);
                        RowMeasurePolicy nearbyPolicy = RowLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48);
                        int nearbyKeyHash = Long.hashCode(composer.compoundKey);
                        LocalValues nearbyLocals = composer.currentLocals();
                        Modifier nearbyModifier = ModifierMaterializer.materialize(composer, modifier);
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode();
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.update(setMeasurePolicy, composer, nearbyPolicy);
                        ComposeUtils.update(setLocals, composer, nearbyLocals);
                        ComposeNodes.setKeyHash(nearbyKeyHash, composer, setKeyHash, composer);
                        ComposeUtils.update(setModifier, composer, nearbyModifier);
                        // Subtitle row: a 14 unit Bluetooth icon and the nearby label, both at 0.6
                        // alpha of the content colour, with the text in bodySmall.
                        Icons.icon(R.drawable.ic_bluetooth, ColorUtils.withAlpha(0.6F, ContentColor.current(composer)), 14.0F, composer, 384, 0);
                        Texts.text(ComposeUtils.stringResource(R.string.players_bluetooth_nearby, composer), null, ColorUtils.withAlpha(0.6F, ContentColor.current(composer)), 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).bodySmall, composer, 0, 0, 131066);
                        // Closes the subtitle row, then the text column.
                        composer.end(true);
                        composer.end(true);
                        // The connect lambda is rebuilt when the callback, the connection type
                        // ordinal or the peer instance changes; timeControlState is captured but is
                        // not a key.
                        boolean connectChanged = composer.changed(onConnect) | composer.changedInt(connectionType.ordinal()) | composer.changedInstance(peer);
                        Object connectAction = composer.rememberedValue();
                        if (connectChanged || connectAction == viewableMother) {
                            connectAction = new ClickLambda(onConnect, connectionType, peer, timeControlState, 7);
                            composer.updateRememberedValue(connectAction);
                        }
                        // Connect button with a fixed label; end(true) then closes the outer peer
                        // row.
                        Buttons.filledButton((Callback) connectAction, null, false, Sections.connectButtonLabel, composer, 3072, 6);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                // Kind 4 renders a labelled row from the label provider, scope, content and click
                // callback set by the four-argument constructor.
                return renderLabelInput(arg, composerArg, flagsArg);
            case 5:
                // Kind 5 is not a renderer; its three arguments start a network game.
                return onModeChosen(arg, composerArg, flagsArg);
            // Any other kind builds a text field modifier. first holds SelectionColors, second the
            // TextValue, third the OffsetMapping and fourth the FieldState, and arg is the base
            // modifier.
            default:
                {
                    SelectionColors selectionColors = (SelectionColors) first;
                    FieldState fieldState = (FieldState) fourth;
                    TextValue textValue = (TextValue) second;
                    long selection = textValue.selection;
                    OffsetMapping offsetMapping = (OffsetMapping) third;
                    Modifier baseModifier = (Modifier) arg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // The group opened here is closed by the final end(false) before returning,
                    // whichever branch runs.
                    composer.startGroup(-84507373);
                    // HandleState is keyed on the local enabled value: a change builds a new
                    // HandleState, otherwise the cached one is reused.
                    boolean localEnabled = (Boolean) composer.consume(Locals.localEnabled);
                    boolean enabledChanged = composer.changedBoolean(localEnabled);
                    Object rememberedHandle = composer.rememberedValue();
                    if (enabledChanged || rememberedHandle == viewableMother) {
                        rememberedHandle = new HandleState(localEnabled);
                        composer.updateRememberedValue(rememberedHandle);
                    }
                    HandleState handleState = (HandleState) rememberedHandle;
                    // hasHandleColor is 0 when handleColor equals 16L and 1 otherwise. For
                    // example, a handle colour of 16L turns off the handle whatever the focus.
                    int hasHandleColor = selectionColors.handleColor == 16L ? 0 : handleFlag;
                    // The handle is attached only for a focused field with a collapsed selection and a set handle color
                    if (((PlatformInfoImpl) composer.consume(Locals.localPlatform)).isAvailable() && fieldState.hasFocus() && TextRange.isCollapsed(selection) && hasHandleColor != 0) {
                        // The platform check through Locals.localPlatform is a further condition.
                        // When any condition fails, the result stays the EmptyModifier set at the
                        // top of invoke.
                        composer.startGroup(-707487962);
                        AnnotatedText text = textValue.text;
                        // Wraps the packed selection value in a TextRange for the effect below.
                        TextRange range = new TextRange(selection);
                        // The effect lambda is rebuilt only for a new HandleState and is passed
                        // with the text and range to Sections.keyedEffect.
                        boolean handleChanged = composer.changedInstance(handleState);
                        Object handleEffect = composer.rememberedValue();
                        if (handleChanged || handleEffect == viewableMother) {
                            handleEffect = new HandleEffectLambda(handleState, null, 9);
                            composer.updateRememberedValue(handleEffect);
                        }
                        Sections.keyedEffect(text, range, (TwoArgFunction) handleEffect, composer);
                        // The pointer handler depends on five inputs. They are combined with a
                        // non-short-circuit or so each changed check is made on every pass, and a
                        // change in any of them rebuilds the PointerLambda.
                        boolean pointerChanged = composer.changedInstance(handleState) | composer.changedInstance(offsetMapping) | composer.changed(textValue) | composer.changedInstance(fieldState) | composer.changed(selectionColors);
                        Object pointerHandler = composer.rememberedValue();
                        if (pointerChanged || pointerHandler == viewableMother) {
                            PointerLambda pointerLambda = new PointerLambda(handleState, offsetMapping, textValue, fieldState, selectionColors, 5);
                            composer.updateRememberedValue(pointerLambda);
                            pointerHandler = pointerLambda;
                        }
                        // The result is the base modifier with the cached pointer handler attached
                        // through GameUi.pointerHandler.
                        modifier = GameUi.pointerHandler(baseModifier, (OneArgFunction) pointerHandler);
                        composer.end(false);
                    } else {
                        composer.startGroup(-705473241);
                        composer.end(false);
                    }
                    composer.end(false);
                    return modifier;
                }
        }
    }

    /**
     * Selects the branch in invoke. Kinds 0, 4 and 5 are set by dedicated constructors; other
     * values come only through the generic ones.
     */
    public final int kind;
    /**
     * The four captured values are untyped and cast back in each branch, so a mismatch between
     * constructor and branch surfaces as a ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor taking the kind first and a MutableState second, which is stored in
     * fourth. Argument order differs from field order, so callers must follow this signature.
     */
    public ScreenLambda(int kind, MutableState fourth, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Kind 4: stores the label provider in first, the scope in fourth, the content in second and
     * the click callback in third, matching the casts in renderLabelInput.
     */
    public ScreenLambda(TwoArgFunction labelProvider, TextFieldScope scope, ComposableFunction3 content, Callback onClick) {
        kind = 4;
        this.first = labelProvider;
        this.fourth = scope;
        this.second = content;
        this.third = onClick;
    }

    /**
     * Kind 0, the game screen; the slots match the casts at the start of case 0.
     */
    public ScreenLambda(GameController viewModel, MutableState gameState, Callback onBottomAction, MutableState chatOpenState) {
        kind = 0;
        this.first = viewModel;
        this.fourth = gameState;
        this.third = onBottomAction;
        this.second = chatOpenState;
    }

    /**
     * Generic constructor with the kind last; here the second argument is stored in fourth and the
     * third in second.
     */
    public ScreenLambda(Object first, Object fourth, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 5: stores both connectors so that onModeChosen can pick one by transport type when it
     * is called.
     */
    public ScreenLambda(BluetoothConnector bluetooth, NetworkConnector network, GameController viewModel, Navigator navigator) {
        kind = 5;
        this.fourth = bluetooth;
        this.second = network;
        this.first = viewModel;
        this.third = navigator;
    }

    /**
     * Renders a labelled row for kind 4. The label comes from labelProvider, must not be blank,
     * and is passed with the content argument, content and callback to Arrangements.labelRow.show.
     */
    private final Object renderLabelInput(Object arg, Object composerArg, Object flagsArg) {
        TwoArgFunction labelProvider = (TwoArgFunction) this.first;
        TextFieldScope scope = (TextFieldScope) this.fourth;
        ComposableFunction3 content = (ComposableFunction3) this.second;
        Callback onClick = (Callback) this.third;
        ContentArgument argument = (ContentArgument) arg;
        Composer composer = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        // When bits 1 and 2 of flags are both clear, the argument's state is not yet known, so it
        // is checked here: 4 marks it changed and 2 unchanged. For example, incoming flags 0 with
        // an unchanged argument become 2.
        if ((flags & 6) == 0) {
            flags |= composer.changed(argument) ? 4 : 2;
        }
        // Skips only when flags & 0x13 equals 18. Incoming 16 with an unchanged argument becomes
        // 18 and skips; incoming 16 with a changed argument becomes 20, masks to 16 and renders.
        if (composer.shouldRender(flags & 1, (flags & 0x13) != 18)) {
            // The label provider is invoked with the composer and 0 on each render. A blank or
            // whitespace-only label throws IllegalArgumentException instead of drawing an empty
            // row.
            String label = (String) labelProvider.invoke(composer, 0);
            if (StringsKt.isBlank(label)) {
                throw new IllegalArgumentException("Label must not be blank");
            }
            // Throws NullPointerException when the scope is null.
            scope.getClass();
            // Shifts the argument's change bits left by 9 and masks them with 0x1c00 to pass them
            // to show; for example, 4 becomes 2048 and 2 becomes 1024.
            Arrangements.labelRow.show(label, Boolean.TRUE, argument, content, onClick, composer, flags << 9 & 0x1c00);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Not a renderer despite the signature: the three arguments are a connection type, a time
     * control and the peer's address. This starts a network game as black and navigates to the game
     * route.
     */
    private final Object onModeChosen(Object arg, Object composerArg, Object flagsArg) {
        BluetoothConnector bluetooth = (BluetoothConnector) this.fourth;
        NetworkConnector network = (NetworkConnector) this.second;
        GameController viewModel = (GameController) this.first;
        Navigator navigator = (Navigator) this.third;
        TransportType connectionType = (TransportType) arg;
        TimeControl timeControl = (TimeControl) composerArg;
        String address = (String) flagsArg;
        // Null checks on the three arguments, each throwing NullPointerException before any game
        // is started.
        connectionType.getClass();
        timeControl.getClass();
        address.getClass();
        // BLUETOOTH selects the Bluetooth connector, and any other transport type selects the
        // network connector. startNetworkGame is called before navigating to the game route.
        viewModel.startNetworkGame(connectionType == TransportType.BLUETOOTH ? bluetooth : network, PieceColor.BLACK, timeControl, false, address);
        Navigator.navigate(navigator, "game");
        return Unit.INSTANCE;
    }

    /**
     * Renders kind 1: a row with an icon, title, description and toggle. While enabled, it then
     * shows a notification notice and, when needed, a battery optimisation warning.
     */
    private final Object renderPermissionsPage(Object arg, Object composerArg, Object flagsArg) {
        Context context = (Context) this.first;
        SettingsStore store = (SettingsStore) this.second;
        Callback askNotifications = (Callback) this.third;
        MutableState enabledState = (MutableState) this.fourth;
        ComposeHost composeHost = (ComposeHost) arg;
        Composer composer = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        composeHost.getClass();
        // Same render gate as the other scope-based branches.
        if (composer.shouldRender(flags & 1, (flags & 0x11) != 16)) {
            VerticalAlignment centerVertically = UiConstants.centerVertically;
            HorizontalArrangement start = Arrangements.start;
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
            int rowKeyHash = Long.hashCode(composer.compoundKey);
            LocalValues rowLocals = composer.currentLocals();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier rowModifier = ModifierMaterializer.materialize(composer, modifier);
            UiNode.companion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
            ComposeUtils.update(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = UiConstants.setLocals;
            ComposeUtils.update(setLocals, composer, rowLocals);
            Integer boxedKeyHash = rowKeyHash;
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            ComposeUtils.update(setKeyHash, composer, boxedKeyHash);
            ComposeUtils.applyKeyHash(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            ComposeUtils.update(setModifier, composer, rowModifier);
            Icons.icon(R.drawable.ic_background_activity, 0L, 24.0F, composer, 384, 2);
            // The text column takes the remaining row width through RowScopeHelpers.weighted,
            // leaving room for the icon and the toggle.
            Modifier weighted = RowScopeHelpers.weighted();
            ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, UiConstants.start, composer, 0);
            int columnKeyHash = Long.hashCode(composer.compoundKey);
            LocalValues columnLocals = composer.currentLocals();
            Modifier columnModifier = ModifierMaterializer.materialize(composer, weighted);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposeUtils.update(setMeasurePolicy, composer, columnPolicy);
            ComposeUtils.update(setLocals, composer, columnLocals);
            ComposeNodes.setKeyHash(columnKeyHash, composer, setKeyHash, composer);
            ComposeUtils.update(setModifier, composer, columnModifier);
            String title = ComposeUtils.stringResource(R.string.perm_background_title, composer);
            long titleColor = ContentColor.current(composer);
            LocalKey typographyKey = TypographyLocal.typography;
            Texts.text(title, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((TextStyles) composer.consume(typographyKey)).titleMedium, composer, 0, 0, 131066);
            Texts.text(ComposeUtils.stringResource(R.string.perm_background_text, composer), null, ColorUtils.withAlpha(0.7F, ContentColor.current(composer)), 0L, null, 0L, null, 0L, 0, false,
                    0, 0, ((TextStyles) composer.consume(typographyKey)).bodySmall, composer, 0, 0, 131066);
            // Closes the text column; the toggle follows in the same row, which the end(true)
            // below closes.
            composer.end(true);
            // The current switch position is read from enabledState.
            boolean enabled = (Boolean) enabledState.getValue();
            // The toggle lambda is rebuilt when the store, context or callback changes;
            // enabledState is read inside it, not keyed.
            boolean toggleChanged = composer.changedInstance(store) | composer.changedInstance(context) | composer.changed(askNotifications);
            Object toggleAction = composer.rememberedValue();
            ViewableMother viewableMother = ComposerMarkers.EMPTY;
            if (toggleChanged || toggleAction == viewableMother) {
                // MultiLambda with code 8 receives enabledState, the store, the context and the
                // callback.
                MultiLambda actionLambda = new MultiLambda(8, enabledState, store, context, askNotifications);
                composer.updateRememberedValue(actionLambda);
                toggleAction = actionLambda;
            }
            // Toggle colours come from SwitchColorFactory, given the base colour and one fixed
            // colour constant.
            Switches.toggle(enabled, (OneArgFunction) toggleAction, null, false, SwitchColorFactory.colors(ColorUtils.base, ScreenParts.color(4283402843L), 0L, 0L, composer, 65532), composer, 0);
            composer.end(true);
            // The notification notice appears below the row only while enabled, after an 8 unit
            // spacer. Its text is weighted so it takes the width left by the icon.
            if ((Boolean) enabledState.getValue()) {
                composer.startGroup(-1548809003);
                SmallWidgets.spacer(composer, Sizing.height(modifier, 8.0F));
                RowMeasurePolicy noticePolicy = RowLayout.measurePolicy(start, centerVertically, composer, 48);
                int noticeKeyHash = Long.hashCode(composer.compoundKey);
                LocalValues noticeLocals = composer.currentLocals();
                Modifier noticeModifier = ModifierMaterializer.materialize(composer, modifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode();
                } else {
                    composer.useNode();
                }
                ComposeUtils.update(setMeasurePolicy, composer, noticePolicy);
                ComposeUtils.update(setLocals, composer, noticeLocals);
                ComposeNodes.setKeyHash(noticeKeyHash, composer, setKeyHash, composer);
                ComposeUtils.update(setModifier, composer, noticeModifier);
                Icons.icon(R.drawable.ic_notification, ScreenParts.color(4294952043L), 16.0F, composer, 432, 0);
                String notice = ComposeUtils.stringResource(R.string.perm_background_notification, composer);
                long noticeColor = ColorUtils.withAlpha(0.7F, ContentColor.current(composer));
                TextAppearance bodySmall = ((TextStyles) composer.consume(typographyKey)).bodySmall;
                Texts.text(notice, RowScopeHelpers.weighted(), noticeColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 131064);
                composer.end(true);
                composer.end(false);
            } else {
                composer.startGroup(-1548198768);
                composer.end(false);
            }
            // The battery check runs on every render while enabled and is not cached with
            // rememberedValue.
            if ((Boolean) enabledState.getValue()) {
                context.getClass();
                // "power" is the service name behind Context.POWER_SERVICE. Any result that is not
                // a PowerManager, including null, is treated as no manager.
                Object systemService = context.getSystemService("power");
                PowerManager manager;
                if (systemService instanceof PowerManager) {
                    manager = (PowerManager) systemService;
                } else {
                    manager = null;
                }
                boolean ignoringOptimizations;
                // No manager counts as exempt, so the warning shows only when
                // isIgnoringBatteryOptimizations returns false for this package.
                if (manager == null) {
                    ignoringOptimizations = true;
                } else {
                    Object result;
                    // Any Throwable from the query is wrapped in Failure rather than propagated,
                    // so rendering continues.
                    try {
                        result = manager.isIgnoringBatteryOptimizations(context.getPackageName());
                    } catch (Throwable error) {
                        result = new Failure(error);
                    }
                    // A failed lookup counts as already exempt
                    Boolean fallback = Boolean.TRUE;
                    ignoringOptimizations = (Boolean) (result instanceof Failure ? fallback : result);
                }
                // The warning is an 8 unit spacer, a text and a full-width button that opens
                // battery settings.
                if (!ignoringOptimizations) {
                    composer.startGroup(-1547915552);
                    SmallWidgets.spacer(composer, Sizing.height(modifier, 8.0F));
                    Texts.text(ComposeUtils.stringResource(R.string.perm_battery_needed, composer), null, ScreenParts.color(4294952043L), 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, ((TextStyles) composer.consume(TypographyLocal.typography)).bodySmall, composer, 384, 0, 131066);
                    // The settings action is rebuilt only for a new Context instance.
                    boolean contextChanged = composer.changedInstance(context);
                    Object openSettings = composer.rememberedValue();
                    if (contextChanged || openSettings == viewableMother) {
                        openSettings = new BatterySettingsLambda(context, 2);
                        composer.updateRememberedValue(openSettings);
                    }
                    Buttons.outlinedButton((Callback) openSettings, Sizing.fillWidth, false, ScreenContent.batteryButtonLabel, composer, 3120, 4);
                    composer.end(false);
                } else {
                    // Both empty fallbacks use key -1547254384, so an exempt app and a disabled
                    // toggle emit the same empty group.
                    composer.startGroup(-1547254384);
                    composer.end(false);
                }
            } else {
                composer.startGroup(-1547254384);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Renders kind 2: a difficulty selector, a row of three colour options, a time control card
     * and a start button.
     */
    private final Object renderDifficultyPicker(Object arg, Object composerArg, Object flagsArg) {
        ComposableFunction3 onStart = (ComposableFunction3) this.first;
        MutableState difficultyState = (MutableState) this.fourth;
        MutableState colorState = (MutableState) this.second;
        MutableState timeControlState = (MutableState) this.third;
        ComposeHost composeHost = (ComposeHost) arg;
        Composer composer = (Composer) composerArg;
        int flags = (Integer) flagsArg;
        composeHost.getClass();
        if (composer.shouldRender(flags & 1, (flags & 0x11) != 16)) {
            Sections.sectionLabel(ComposeUtils.stringResource(R.string.difficulty_label, composer), null, composer, 0);
            // Difficulties are listed in enum order, and the label list is built in a group of its
            // own.
            List difficulties = ArraysKt.toList(Difficulty.values());
            composer.startGroup(-1794165873);
            // Capacity equals the list size, since collectionSizeOrDefault returns a collection's
            // size and falls back to 10 only for other iterables.
            ArrayList labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(difficulties, 10));
            Iterator iterator = difficulties.iterator();
            while (iterator.hasNext()) {
                // Ordinals 0 to 3 map to easy, medium, hard and expert, each read through
                // keyedString under its own key; any other ordinal throws.
                int ordinal = ((Difficulty) iterator.next()).ordinal();
                int groupKey;
                int labelRes;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                // Unreachable for a well formed enum. The group is closed before
                                // the throw, but the -1794165873 group opened above is left open.
                                composer.startGroup(905021613);
                                composer.end(false);
                                throw new NoWhenBranchMatchedException();
                            }
                            groupKey = 905029330;
                            labelRes = R.string.difficulty_expert;
                        } else {
                            groupKey = 905027152;
                            labelRes = R.string.difficulty_hard;
                        }
                    } else {
                        groupKey = 905024978;
                        labelRes = R.string.difficulty_medium;
                    }
                } else {
                    groupKey = 905022800;
                    labelRes = R.string.difficulty_easy;
                }
                labels.add(ComposeNodes.keyedString(composer, groupKey, labelRes, composer, false));
            }
            composer.end(false);
            // indexOf gives -1 when the current difficulty is not in the list, for example when
            // the state holds null, and that -1 is passed on as the selected index.
            int selectedIndex = difficulties.indexOf(difficultyState.getValue());
            // The selection callback is rebuilt when a different list instance is seen; it
            // receives the list and difficultyState.
            boolean listChanged = composer.changedInstance(difficulties);
            Object onSelect = composer.rememberedValue();
            ViewableMother viewableMother = ComposerMarkers.EMPTY;
            if (listChanged || onSelect == viewableMother) {
                onSelect = new IndexSelectLambda(difficulties, difficultyState);
                composer.updateRememberedValue(onSelect);
            }
            Sections.optionSelector(labels, selectedIndex, (OneArgFunction) onSelect, composer, 0);
            Sections.sectionLabel(ComposeUtils.stringResource(R.string.your_color, composer), null, composer, 0);
            RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(new SpacedArrangement(8.0F, new LayoutLambda(1)), UiConstants.top, composer, 6);
            int rowKeyHash = Long.hashCode(composer.compoundKey);
            LocalValues rowLocals = composer.currentLocals();
            Modifier rowModifier = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            UiNode.companion.getClass();
            composer.startNode();
            if (composer.inserting) {
                composer.createNode();
            } else {
                composer.useNode();
            }
            ComposeUtils.update(UiConstants.setMeasurePolicy, composer, rowPolicy);
            ComposeUtils.update(UiConstants.setLocals, composer, rowLocals);
            Integer boxedKeyHash = rowKeyHash;
            ComposeUtils.update(UiConstants.setKeyHash, composer, boxedKeyHash);
            ComposeUtils.applyKeyHash(composer);
            ComposeUtils.update(UiConstants.setModifier, composer, rowModifier);
            String whiteLabel = ComposeUtils.stringResource(R.string.color_white, composer);
            // White is selected when colorState holds WHITE, black when it holds BLACK, and random
            // when it holds null.
            boolean whiteSelected = colorState.getValue() == PieceColor.WHITE;
            // These three callbacks have no change keys, so each is built once per slot and keeps
            // the colorState it captured then. ColorChoiceLambda codes 1, 2 and 3 are passed for
            // the white, black and random options.
            Object selectWhite = composer.rememberedValue();
            if (selectWhite == viewableMother) {
                selectWhite = new ColorChoiceLambda(1, colorState);
                composer.updateRememberedValue(selectWhite);
            }
            SmallWidgets.colorOption(R.drawable.ic_white_colour, whiteLabel, whiteSelected, (Callback) selectWhite, composer, 3072);
            String blackLabel = ComposeUtils.stringResource(R.string.color_black, composer);
            boolean blackSelected = colorState.getValue() == PieceColor.BLACK;
            Object selectBlack = composer.rememberedValue();
            if (selectBlack == viewableMother) {
                selectBlack = new ColorChoiceLambda(2, colorState);
                composer.updateRememberedValue(selectBlack);
            }
            SmallWidgets.colorOption(R.drawable.ic_black_colour, blackLabel, blackSelected, (Callback) selectBlack, composer, 3072);
            String randomLabel = ComposeUtils.stringResource(R.string.color_random, composer);
            boolean randomSelected = colorState.getValue() == null;
            Object selectRandom = composer.rememberedValue();
            if (selectRandom == viewableMother) {
                selectRandom = new ColorChoiceLambda(3, colorState);
                composer.updateRememberedValue(selectRandom);
            }
            SmallWidgets.colorOption(R.drawable.ic_random_colour, randomLabel, randomSelected, (Callback) selectRandom, composer, 3072);
            // Closes the colour row.
            composer.end(true);
            Sections.sectionLabel(ComposeUtils.stringResource(R.string.time_control_label, composer), null, composer, 0);
            // Time control choices are shown in a card. Its content lambda is remembered under its
            // own key and receives timeControlState.
            Sections.card(ComposableLambdas.remember(-2123784910, new TimeControlChoices(2, timeControlState), composer), composer, 6);
            // The start action is keyed only on onStart; the difficulty, colour and time control
            // states are captured in it but are not keys.
            boolean startChanged = composer.changed(onStart);
            Object startAction = composer.rememberedValue();
            if (startChanged || startAction == viewableMother) {
                ClickLambda clickLambda = new ClickLambda(onStart, difficultyState, colorState, timeControlState, 6);
                composer.updateRememberedValue(clickLambda);
                startAction = clickLambda;
            }
            // Full-width start button with a fixed label.
            Buttons.filledButton((Callback) startAction, Sizing.fillWidth, false, GameUi.startButtonLabel, composer, 3120, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
