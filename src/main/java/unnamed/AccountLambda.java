package unnamed;

import com.example.chessapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The account header (kind 0): avatar, name (editable while option is true) and the buttons that
 * pick the avatar (key) and the picture (otherKey).
 */
public final class AccountLambda implements Function2<Object, Object, Object> {
    private final ValueState account;
    private final Key key;
    private final Key otherKey;
    private final ValueState option;

    public AccountLambda(int kind, ValueState account, Key key, Key otherKey, ValueState option) {
        this.account = account;
        this.key = key;
        this.otherKey = otherKey;
        this.option = option;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        AccountInfo info = (AccountInfo) account.getValue();
        boolean editing = (Boolean) option.getValue();
        Layouts.row(Sizing.fillWidth, new HorizontalArrangement(12), UiConstants.centerVertically, ScreenContent.of(c -> {
            Avatars.avatar(info.avatarName, 64f, null, c, 0, 4);
            Layouts.column(RowScopeHelpers.weighted(), Arrangements.top, ScreenContent.of(cc -> {
                cc.startGroup(editing ? 1 : 0);
                if (editing) {
                    // Each edit is stored at once; the header shows it when editing ends.
                    TextFields.field(info.name, name -> {
                        info.named((String) name).save();
                        return Unit.INSTANCE;
                    }, ComposeUtils.stringResource(R.string.account_name_hint, cc), null, cc);
                    SmallWidgets.button(ComposeUtils.stringResource(R.string.done, cc), () -> {
                        account.setValue(AccountInfo.load());
                        option.setValue(false);
                    }, cc);
                } else {
                    Sections.sectionLabel(info.name, null, cc, 0);
                    SmallWidgets.button(ComposeUtils.stringResource(R.string.account_edit_name, cc), () -> option.setValue(true), cc);
                }
                cc.end(false);
                SmallWidgets.button(ComposeUtils.stringResource(R.string.account_choose_avatar, cc), key::open, cc);
                SmallWidgets.button(ComposeUtils.stringResource(R.string.account_choose_picture, cc), otherKey::open, cc);
            }), c);
        }), (UiComposer) composer);
        return Unit.INSTANCE;
    }
}
