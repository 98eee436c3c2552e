package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A click handler picked by kind: 1 resets the account's avatar and picture, 2 asks to forget the
 * players' keys, 6 starts the AI game with the chosen difficulty, colour and time control, 7
 * connects to a nearby player with the chosen time control, 9 and 10 pick Wi-Fi or Bluetooth.
 */
public final class ClickLambda implements Callback {
    /**
     * Their meaning depends on kind; the one-state constructor puts the state in first.
     */
    private final Object first, second, third, fourth;
    private final int kind;

    public ClickLambda(int kind, ValueState state) {
        this(state, null, null, null, kind);
    }

    public ClickLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke() {
        switch (kind) {
            case 1: {
                ValueState account = (ValueState) first;
                // Both fields are cleared and saved before the state is set, so the stored and
                // shown account agree.
                AccountInfo info = ((AccountInfo) account.getValue()).with(null, null);
                info.save();
                account.setValue(info);
                break;
            }
            case 2:
                ((ValueState) first).setValue(true);
                break;
            case 6:
                ((Function3<Object, Object, Object, Object>) first).invoke(((MutableState) second).getValue(), ((MutableState) third).getValue(),
                        ((MutableState) fourth).getValue());
                break;
            case 7:
                ((Function3<Object, Object, Object, Object>) first).invoke(second, ((MutableState) fourth).getValue(), ((Peer) third).address);
                break;
            default:
                ((ValueState) first).setValue(kind == 9 ? TransportType.LAN : TransportType.BLUETOOTH);
        }
        return Unit.INSTANCE;
    }
}
