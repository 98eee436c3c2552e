package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.example.chessapp.R;

import kotlin.Unit;

/**
 * The security card (kind 2): the fingerprint of this device's key, which other players see on
 * their first game with it, and a button that copies it (copied then shows "Copied").
 */
public final class SecurityLambda implements ComposableFunction3 {
    private final String fingerprint;
    private final Context context;
    private final ValueState copied;

    /**
     * The kind argument is not kept; the card reads only the fingerprint, context and copied
     * state.
     */
    public SecurityLambda(String fingerprint, Context context, ValueState copied, int kind) {
        this.fingerprint = fingerprint;
        this.context = context;
        this.copied = copied;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        TextLabel.show(ComposeUtils.formattedStringResource(R.string.account_key, new Object[] {fingerprint}, c), null, c, 0);
        // Once the button is pressed the state stays true, so the label keeps reading "Copied" for
        // as long as that state lives.
        int label = (Boolean) copied.getValue() ? R.string.copied : R.string.copy;
        SmallWidgets.button(ComposeUtils.stringResource(label, c), () -> {
            context.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("key", fingerprint));
            // Set only after setPrimaryClip returns, so a copy that throws never shows "Copied".
            copied.setValue(true);
        }, c);
        return Unit.INSTANCE;
    }
}
