/*
 * Composes the account header from two shared states: account holds an AccountInfo and
 * editingState a Boolean. While editing, a text field writes each change straight to the profile
 * prefs, and Done reloads the profile from prefs and ends editing, so the header's AccountInfo
 * only changes on Done. Outside editing the name is a plain label with an edit button. The avatar
 * and picture buttons show in both modes and only call open on their pickers.
 */
package unnamed;

import com.example.chessapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The account header (kind 0): avatar, name (editable while editingState is true) and the buttons
 * that pick the avatar and the picture.
 */
public final class AccountLambda implements Function2<Object, Object, Object> {
    private final ValueState account;
    private final ImagePicker avatarPicker;
    private final ImagePicker picturePicker;
    private final ValueState editingState;

    public AccountLambda(int kind, ValueState account, ImagePicker avatarPicker, ImagePicker picturePicker, ValueState editingState) {
        this.account = account;
        this.avatarPicker = avatarPicker;
        this.picturePicker = picturePicker;
        this.editingState = editingState;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Both states are read once per composition, so info and editing are snapshots; changing
        // either state composes the header again with the new values.
        AccountInfo info = (AccountInfo) account.getValue();
        boolean editing = (Boolean) editingState.getValue();
        Layouts.row(Sizing.fillWidth, new HorizontalArrangement(12), UiConstants.centerVertically, ScreenContent.of(c -> {
            Avatars.avatar(info.avatar, 64f, null, c, 0, 4);
            Layouts.column(RowScopeHelpers.weighted(), Arrangements.top, ScreenContent.of(cc -> {
                // The group key differs between the two branches, so switching modes replaces one
                // group with the other; the end call below closes this group in either case.
                cc.startGroup(editing ? 1 : 0);
                if (editing) {
                    // Each edit is stored at once; the header shows it when editing ends.
                    TextFields.field(info.name, name -> {
                        // named copies the shown info with the new name, and save writes name,
                        // avatar and picture but not rating; without prefs, save does nothing.
                        info.named((String) name).save();
                        return Unit.INSTANCE;
                    }, ComposeUtils.stringResource(R.string.account_name_hint, cc), null, cc);
                    SmallWidgets.button(ComposeUtils.stringResource(R.string.done, cc), () -> {
                        // Reloading from prefs makes the header show the name the field last
                        // saved.
                        account.setValue(AccountInfo.load());
                        editingState.setValue(false);
                    }, cc);
                } else {
                    Sections.sectionLabel(info.name, null, cc, 0);
                    SmallWidgets.button(ComposeUtils.stringResource(R.string.account_edit_name, cc), () -> editingState.setValue(true), cc);
                }
                cc.end(false);
                SmallWidgets.button(ComposeUtils.stringResource(R.string.account_choose_avatar, cc), avatarPicker::open, cc);
                SmallWidgets.button(ComposeUtils.stringResource(R.string.account_choose_picture, cc), picturePicker::open, cc);
            }), c);
        }), (UiComposer) composer);
        return Unit.INSTANCE;
    }
}
