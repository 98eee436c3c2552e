/*
 * Composable screen content with two layouts chosen by kind; each constructor fills the shared
 * fields for its kind. Kind 0 builds an account settings body: a header block given a default
 * content colour, an optional reset-avatar link, rating, security and other-players cards, and a
 * clickable forget-keys row. Kind 1 builds game setup: a LAN or Bluetooth transport choice, an
 * animated hint, a scrollable row of time-control options, an animated transport list and a start
 * button. Click handlers are remembered in the composer so that recompositions reuse them.
 */
package unnamed;

import android.content.Context;

import com.example.chessapp.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsScreenLambda implements ComposableFunction3 {
    public final int kind;
    /**
     * Kind 0: the security text, a String or null. Kind 1: the start action, a SuspendBiAction.
     */
    public final Object firstValue;
    /**
     * Kind 0: the account state holding AccountInfo. Kind 1: the transport state holding
     * TransportType.
     */
    public final ValueState mainState;
    /**
     * Kind 0: passed to the header content. Kind 1: the selected TimeControl, shared by the
     * options and the start action.
     */
    public final ValueState optionState;
    /**
     * Kind 0: the avatar ImagePicker. Kind 1: the ItemList for the transport list.
     */
    public final Object secondValue;
    /**
     * Kind 0 passes this to the rating card; kind 1 passes it to the transport list.
     */
    public final ValueState detailState;
    public final Object thirdValue;
    /**
     * Kind 0: the forget-keys state. Kind 1: the content passed to the transport list items.
     */
    public final Object fourthValue;
    /**
     * Kind 0 gives context and extraState to the security card; kind 1 gives them to the transport
     * list.
     */
    public final Context context;
    public final ValueState extraState;

    /**
     * Kind 0 constructor. The values go in as firstValue, secondValue, thirdValue and fourthValue,
     * and case 0 of invoke casts them back in that order: String, ImagePicker, ImagePicker,
     * ValueState.
     */
    public SettingsScreenLambda(String securityInfo, ImagePicker avatarPicker, ValueState accountState, ImagePicker picturePicker, ValueState optionState, ValueState detailState, Context context, ValueState extraState, ValueState forgetKeysState) {
        this.kind = 0;
        this.firstValue = securityInfo;
        this.secondValue = avatarPicker;
        this.mainState = accountState;
        this.thirdValue = picturePicker;
        this.optionState = optionState;
        this.detailState = detailState;
        this.context = context;
        this.extraState = extraState;
        this.fourthValue = forgetKeysState;
    }

    /**
     * Kind 1 constructor: onStart, itemList, list and itemContent go into firstValue through
     * fourthValue, while transportState and timeState fill mainState and optionState.
     */
    public SettingsScreenLambda(SuspendBiAction onStart, ValueState transportState, ValueState timeState, ItemList itemList, ValueState detailState, List list, ComposableFunction3 itemContent, Context context, ValueState extraState) {
        this.kind = 1;
        this.firstValue = onStart;
        this.mainState = transportState;
        this.optionState = timeState;
        this.secondValue = itemList;
        this.detailState = detailState;
        this.thirdValue = list;
        this.fourthValue = itemContent;
        this.context = context;
        this.extraState = extraState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Marker empty = ComposerDefaults.EMPTY;
        // The four generic fields are read once here and cast per kind below.
        Object fourthValue = this.fourthValue;
        Object thirdValue = this.thirdValue;
        Object secondValue = this.secondValue;
        Object firstValue = this.firstValue;
        switch (kind) {
            case 0: {
                String securityInfo = (String) firstValue;
                ImagePicker avatarPicker = (ImagePicker) secondValue;
                ImagePicker picturePicker = (ImagePicker) thirdValue;
                ValueState forgetKeysState = (ValueState) fourthValue;
                ComposeHost host = (ComposeHost) first;
                UiComposer composer = (UiComposer) second;
                int changed = (Integer) third;
                host.getClass();
                // (changed & 0x11) != 16 is false only when bit 4 is set and bit 0 is clear, for
                // example 16. When shouldExecute returns false, the whole body is skipped.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    ProvidableLocal contentColorLocal = ThemeColors.LOCAL_CONTENT_COLOR;
                    long defaultColor = ColorValue.DEFAULT_VALUE;
                    ValueState accountState = this.mainState;
                    // The header content runs with the content colour set to
                    // ColorValue.DEFAULT_VALUE and receives the account state, both pickers and
                    // optionState.
                    ComposeRuntime.CompositionLocalProvider(contentColorLocal.provides(new ColorValue(defaultColor)), ComposeRuntime.composableLambda(1468302305, new AccountLambda(0, accountState, avatarPicker, picturePicker, this.optionState), composer), composer, 56);
                    String avatarName = ((AccountInfo) accountState.getValue()).avatar;
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                    // The reset link appears when either avatar or picture is set; with both null,
                    // only an empty group is recorded.
                    if (avatarName == null && ((AccountInfo) accountState.getValue()).picture == null) {
                        composer.startReplaceableGroup(-68864959);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-69424571);
                        String resetLabel = ComposerUtils.stringResource(R.string.account_reset_avatar, composer);
                        long resetColor = ColorValue.withAlpha(0.55F, ThemeColors.current(composer));
                        TextAppearance resetStyle = ((ThemeValues) composer.consume(ThemeLocal.VALUES)).smallText;
                        // onReset has no key: a ClickLambda over accountState is built on first
                        // composition and reused on every later pass.
                        Object onReset = composer.rememberedValue();
                        if (onReset == empty) {
                            onReset = new ClickLambda(1, accountState);
                            composer.updateRememberedValue(onReset);
                        }
                        StyledText.show(resetLabel, UiHelpers.clickable(modifier, false, null, (Callback) onReset, 15), resetColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                                resetStyle, composer, 0, 0, 131064);
                        composer.endReplaceableGroup(false);
                    }
                    // Each card follows its own section header, taken from a string resource.
                    AccountWidgets.sectionHeader(ComposerUtils.stringResource(R.string.account_section_rating, composer), composer, 0);
                    FillModifier fillWidth = SizeModifiers.FILL_WIDTH;
                    // The rating card fills the width and gets the account and detail states.
                    Containers.card(fillWidth, null, ComposeRuntime.composableLambda(-886658288, new RatingLambda(accountState, this.detailState, 0), composer), composer, 390, 2);
                    AccountWidgets.sectionHeader(ComposerUtils.stringResource(R.string.account_section_security, composer), composer, 0);
                    // The security card appears only when securityInfo is non-null; it also
                    // receives the context and extraState.
                    if (securityInfo != null) {
                        composer.startReplaceableGroup(-65829625);
                        Containers.card(fillWidth, null, ComposeRuntime.composableLambda(-1396099742, new SecurityLambda(securityInfo, this.context, this.extraState, 2), composer), composer, 390, 2);
                        composer.endReplaceableGroup(false);
                    } else {
                        composer.startReplaceableGroup(-62391167);
                        composer.endReplaceableGroup(false);
                    }
                    AccountWidgets.sectionHeader(ComposerUtils.stringResource(R.string.account_section_other_players, composer), composer, 0);
                    // The other-players card uses a fixed content lambda from UiDefaults.
                    Containers.card(fillWidth, null, UiDefaults.OTHER_PLAYERS_CONTENT, composer, 390, 2);
                    // Same keyless remember as onReset, here wrapping forgetKeysState.
                    Object onForget = composer.rememberedValue();
                    if (onForget == empty) {
                        onForget = new ClickLambda(2, forgetKeysState);
                        composer.updateRememberedValue(onForget);
                    }
                    // The whole forget row is clickable, not just its text, and paddingSymmetric
                    // pads it with 0 and 4.
                    UiModifier rowModifier = CommonUtils.paddingSymmetric(UiHelpers.clickable(modifier, false, null, (Callback) onForget, 15), 0.0F, 4.0F, 1);
                    VerticalAlignment centerVertically = LayoutDefaults.CENTER_VERTICALLY;
                    RowPolicy rowPolicy = RowLayout.measurePolicy(LayoutArrangements.START, centerVertically, composer, 48);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    ProvidedValues localScope = composer.currentCompositionLocalScope();
                    UiModifier materialized = CoreUtils.materializeModifier(composer, rowModifier);
                    UiNode.COMPANION.getClass();
                    // Opens the row node, creating it when inserting and reusing it otherwise; the
                    // endReplaceableGroup(true) after the text closes it.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(LayoutDefaults.SET_MEASURE_POLICY, composer, rowPolicy);
                    ComposerUtils.set(LayoutDefaults.SET_LOCAL_MAP, composer, localScope);
                    Integer keyHashValue = keyHash;
                    ComposerUtils.set(LayoutDefaults.SET_KEY_HASH, composer, keyHashValue);
                    ComposerUtils.finishKeyHash(composer);
                    ComposerUtils.set(LayoutDefaults.SET_MODIFIER, composer, materialized);
                    // The icon and the text share one fixed colour value.
                    IconViews.tintedIcon(R.drawable.ic_no_encryption, UiDefaults.color(4294941595L), 18.0F, composer, 432, 0);
                    StyledText.show(ComposerUtils.stringResource(R.string.account_forget_keys, composer), null, UiDefaults.color(4294941595L), 0L, null, 0L, null, 0L,
                            0, false, 0, 0, ((ThemeValues) composer.consume(ThemeLocal.VALUES)).mediumText, composer, 384, 0, 131066);
                    composer.endReplaceableGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // Kind 1 casts: the generic fields hold the start action, the item list, the raw
                // list and the item content.
                SuspendBiAction onStart = (SuspendBiAction) firstValue;
                ItemList itemList = (ItemList) secondValue;
                List list = (List) thirdValue;
                ComposableFunction3 itemContent = (ComposableFunction3) fourthValue;
                ComposeHost host = (ComposeHost) first;
                UiComposer composer = (UiComposer) second;
                int changed = (Integer) third;
                host.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    // Transport row background: full width, clipped to a rounded shape, filled
                    // with the current colour at 0.08 alpha, then padded by 4.
                    UiModifier transportModifier = CommonUtils.paddingAll(Backgrounds.background(ShapeModifiers.clip(SizeModifiers.FILL_WIDTH, CornerShapes.rounded()), ColorValue.withAlpha(0.08F, ThemeColors.current(composer)), ShapeModifiers.DEFAULT_SHAPE), 4.0F);
                    SpacedArrangement spacing = new SpacedArrangement(4.0F, new SpacingAlignment(1));
                    VerticalAlignment top = LayoutDefaults.TOP;
                    // Transport row: children spaced 4 apart and aligned to the top.
                    RowPolicy rowPolicy = RowLayout.measurePolicy(spacing, top, composer, 6);
                    int keyHash = Long.hashCode(composer.compoundKeyHash);
                    ProvidedValues localScope = composer.currentCompositionLocalScope();
                    UiModifier materialized = CoreUtils.materializeModifier(composer, transportModifier);
                    UiNode.COMPANION.getClass();
                    // Opens the transport row node, reusing the existing node when not inserting.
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
                    String wifiLabel = ComposerUtils.stringResource(R.string.transport_wifi, composer);
                    ValueState transportState = this.mainState;
                    // LAN is shown as the Wi-Fi option. Selection follows transportState, so
                    // exactly one option is selected when the value is LAN or BLUETOOTH.
                    boolean wifiSelected = (TransportType) transportState.getValue() == TransportType.LAN;
                    UiModifier wifiModifier = ModifierFactory.equalWeight();
                    Integer wifiIcon = R.drawable.ic_wifi_local;
                    Object onWifi = composer.rememberedValue();
                    // Keyless remember: each transport callback is built once over transportState
                    // and then reused.
                    if (onWifi == empty) {
                        onWifi = new ClickLambda(9, transportState);
                        composer.updateRememberedValue(onWifi);
                    }
                    GameSetupWidgets.transportOption(wifiLabel, wifiSelected, wifiModifier, wifiIcon, (Callback) onWifi, composer, 24576);
                    String bluetoothLabel = ComposerUtils.stringResource(R.string.transport_bluetooth, composer);
                    boolean bluetoothSelected = (TransportType) transportState.getValue() == TransportType.BLUETOOTH;
                    UiModifier bluetoothModifier = ModifierFactory.equalWeight();
                    Integer bluetoothIcon = R.drawable.ic_bluetooth;
                    Object onBluetooth = composer.rememberedValue();
                    if (onBluetooth == empty) {
                        onBluetooth = new ClickLambda(10, transportState);
                        composer.updateRememberedValue(onBluetooth);
                    }
                    GameSetupWidgets.transportOption(bluetoothLabel, bluetoothSelected, bluetoothModifier, bluetoothIcon, (Callback) onBluetooth, composer, 24576);
                    // Closes the transport row before the hint and the time-control section.
                    composer.endReplaceableGroup(true);
                    // The hint switches with the current transport value.
                    AnimatedSwitch.show((TransportType) transportState.getValue(), null, null, "transportHint", composer, 27648);
                    GameSetupWidgets.label(ComposerUtils.stringResource(R.string.time_control_label, composer), composer, 0);
                    // Time options sit in a row spaced 8 apart and scrolled by a remembered scroll
                    // state.
                    UiModifier scrollModifier = UiDefaults.scrollModifier(UiDefaults.rememberScroll(composer));
                    RowPolicy timePolicy = RowLayout.measurePolicy(new SpacedArrangement(8.0F, new SpacingAlignment(1)), top, composer, 6);
                    int timeKeyHash = Long.hashCode(composer.compoundKeyHash);
                    ProvidedValues timeLocalScope = composer.currentCompositionLocalScope();
                    UiModifier timeMaterialized = CoreUtils.materializeModifier(composer, scrollModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode();
                    } else {
                        composer.useNode();
                    }
                    ComposerUtils.set(setPolicy, composer, timePolicy);
                    ComposerUtils.set(setLocals, composer, timeLocalScope);
                    ComposeHelper.setKeyHash(timeKeyHash, composer, setKeyHash, composer);
                    ComposerUtils.set(setModifier, composer, timeMaterialized);
                    // A single group wraps every option drawn by the loop; it is closed right
                    // after the loop, before the row node.
                    composer.startReplaceableGroup(-361354615);
                    Iterator iterator = TimeControl.OPTIONS.iterator();
                    ValueState timeState;
                    // timeState is assigned before the hasNext test, so it holds optionState after
                    // the loop even when OPTIONS is empty. The transport list and the start action
                    // use it later.
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        timeState = this.optionState;
                        if (!hasNext) {
                            break;
                        }
                        TimeControl timeLimit = (TimeControl) iterator.next();
                        TimeControl unlimited = TimeControl.UNLIMITED;
                        String label;
                        // UNLIMITED gets the time_no_limit string and the ic_no_timer icon; every
                        // other option shows its own label and no icon.
                        if (Intrinsics.areEqual(timeLimit, unlimited)) {
                            label = ComposeHelper.groupStringResource(composer, 1440223692, R.string.time_no_limit, composer, false);
                        } else {
                            composer.startReplaceableGroup(1440225291);
                            composer.endReplaceableGroup(false);
                            label = timeLimit.label;
                        }
                        // selected compares with areEqual, so an equal but distinct TimeControl
                        // instance still counts as selected.
                        boolean selected = Intrinsics.areEqual(timeLimit, (TimeControl) timeState.getValue());
                        Integer icon = Intrinsics.areEqual(timeLimit, unlimited) ? Integer.valueOf(R.drawable.ic_no_timer) : null;
                        // The select callback is rebuilt when this option instance differs from
                        // the one last seen at this slot, or on first composition.
                        boolean limitChanged = composer.changedInstance(timeLimit);
                        Object onSelect = composer.rememberedValue();
                        if (limitChanged || onSelect == empty) {
                            onSelect = new TimeOptionLambda(timeLimit, timeState, 0);
                            composer.updateRememberedValue(onSelect);
                        }
                        GameSetupWidgets.timeOption(label, selected, icon, (Callback) onSelect, composer, 0);
                    }
                    composer.endReplaceableGroup(false);
                    composer.endReplaceableGroup(true);
                    TransportType transport = (TransportType) transportState.getValue();
                    Object transitionSpec = composer.rememberedValue();
                    // The transition spec is built once and reused.
                    if (transitionSpec == empty) {
                        transitionSpec = new ValueLambda(22, (byte) 0);
                        composer.updateRememberedValue(transitionSpec);
                    }
                    // The list swaps with an animation when transport changes; its content
                    // receives the item list, the states, the raw list, the item content and the
                    // context.
                    LayoutArrangements.animatedContent(transport, null, transitionSpec, null, "transportList", null,
                            ComposeRuntime.composableLambda(606916912, new TransportListLambda(itemList, this.detailState, list, itemContent, timeState, this.context, this.extraState), composer), composer, 1597824);
                    // Only a changed onStart rebuilds the click handler, which captures
                    // transportState and timeState.
                    boolean startChanged = composer.changed(onStart);
                    Object onClick = composer.rememberedValue();
                    if (startChanged || onClick == empty) {
                        onClick = new HostClickLambda(onStart, transportState, timeState, 0);
                        composer.updateRememberedValue(onClick);
                    }
                    // The start button fills the width and calls the remembered handler.
                    Containers.button((Callback) onClick, SizeModifiers.FILL_WIDTH, false, UiHelpers.buttonContent, composer, 3120, 4);
                    return unit;
                }
                // Skipped pass: the composer jumps over the recorded content, and Unit is still
                // returned.
                composer.skipToGroupEnd();
                return unit;
            }
        }
    }
}
