/*
 * Suspend lambda with two behaviours chosen by kind: kind 0 tests whether a ShutdownState is
 * ShutDown, and any other kind tests whether a SharingCommand is anything but START. invoke calls
 * create to make a new instance that holds the argument in state, then runs invokeSuspend on that
 * instance. The instance invoke is called on therefore keeps its own state untouched.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharingCommand;

public final class ConnectionStateLambda extends SuspendBlock implements SuspendBiAction {
    /**
     * Argument bound by create; invokeSuspend casts it to ShutdownState or SharingCommand
     * according to kind.
     */
    public Object state;
    public final int kind;

    public ConnectionStateLambda(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.kind) {
            case 0: {
                ShutdownState shutdownState = (ShutdownState) value;
                return ((ConnectionStateLambda) create((Continuation) completion, shutdownState)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                SharingCommand command = (SharingCommand) value;
                return ((ConnectionStateLambda) create((Continuation) completion, command)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        switch (this.kind) {
            case 0: {
                // Arity 2 and the same kind are passed on, so the new instance takes the same
                // branch as this one.
                ConnectionStateLambda lambda = new ConnectionStateLambda(2, continuation, 0);
                lambda.state = value;
                return lambda;
            }
            default: {
                ConnectionStateLambda lambda = new ConnectionStateLambda(2, continuation, 1);
                lambda.state = value;
                return lambda;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                ResultUtils.throwOnFailure(result);
                return Boolean.valueOf((ShutdownState) this.state == ShutdownState.ShutDown);
            default: {
                SharingCommand command = (SharingCommand) this.state;
                ResultUtils.throwOnFailure(result);
                // Any command other than START gives true, so only START yields false.
                return Boolean.valueOf(command != SharingCommand.START);
            }
        }
    }
}
