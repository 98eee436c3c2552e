// Stands in for Compose foundation's legacy text field internals: the parts of
// LegacyTextFieldState (TextFieldState), TextInputService/TextInputSession, EditProcessor,
// EditingBuffer, and the cursor modifier's values (CursorAnimationState, its blink effect and
// draw block, SelectionColors, LocalWindowInfo) and the labelled field row's scope and argument.
// Plain values; nothing draws or edits text.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class TextFieldParts {
    private TextFieldParts() {}
}

final class RichText extends AnnotatedText {
    RichText(String text) {
        super(text);
    }
}

final class TextDefaults {
    static final RichText empty = new RichText("");

    private TextDefaults() {}
}

final class TextRange extends OffsetValue {
    TextRange(long packed) {
        super(packed);
    }
}

final class TextBuffer {
    final AnnotatedText text;
    final long selection;

    TextBuffer(AnnotatedText text, long selection) {
        this.text = text;
        this.selection = selection;
    }
}

final class EditState {
    public TextValue value;
    public TextBuffer buffer;

    EditState(int kind, boolean flag) {
    }
}

final class Dimension {
    final float dp;

    Dimension(float dp) {
        this.dp = dp;
    }
}

enum HandleMode {
    None,
    Selection,
    Cursor
}

interface LayoutHandle {
    boolean isAttached();
}

final class LayoutResult {
}

final class TextLayoutDelegate {
}

final class ScopeHandle {
}

final class ControllerConfig {
}

final class ActionRunner {
    ActionRunner(ControllerConfig config) {
    }
}

final class PaintHandle {
}

final class Paints {
    private Paints() {}

    static PaintHandle create() {
        return new PaintHandle();
    }
}

final class Colors {
    /** Color.Unspecified. */
    static final long DEFAULT = 16L;

    private Colors() {}
}

/** An empty value-change callback. */
final class DefaultCallback implements ObjectFunction {
    DefaultCallback(int kind) {
    }

    @Override
    public Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}

/** The state's change callbacks: kind 1 hands the new value to the state's listener. */
final class ControllerCallback implements ObjectFunction {
    final TextFieldState controller;
    final int kind;

    ControllerCallback(TextFieldState controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 1) controller.listener.invoke(value);
        return Unit.INSTANCE;
    }
}

final class InputOptions {
}

final class PlatformInput {
    /**
     * Opens nothing: unlike a platform input service, no keyboard session starts and onEdit is not
     * called here.
     */
    void start(TextValue value, InputOptions options, ProgressCallback onEdit, ControllerCallback onAction) {
    }
}

final class InputService {
    final PlatformInput platform;
    final AtomicReference<InputSession> current = new AtomicReference<>();

    InputService(PlatformInput platform) {
        this.platform = platform;
    }
}

final class InputSession {
    final InputService service;
    final PlatformInput platform;

    InputSession(InputService service, PlatformInput platform) {
        this.service = service;
        this.platform = platform;
    }
}

final class SelectionColors {
    long handleColor = 16L;
}

final class FieldState {
    /**
     * Always false, whereas the real field state follows focus.
     */
    boolean hasFocus() {
        return false;
    }
}

final class OffsetMapping {
}

class PlatformInfo {
}

final class PlatformInfoImpl extends PlatformInfo {
    boolean isAvailable() {
        return true;
    }
}

final class HandleState {
    final boolean blink;

    HandleState(boolean blink) {
        this.blink = blink;
    }
}

/** The cursor blink effect; it does nothing. */
final class HandleEffectLambda implements TwoArgFunction {
    HandleEffectLambda(HandleState state, Object completion, int arity) {
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return Unit.INSTANCE;
    }
}

/** The cursor draw block; nothing is drawn. */
final class PointerLambda implements OneArgFunction {
    PointerLambda(HandleState state, OffsetMapping mapping, TextValue value, FieldState field, SelectionColors colors, int arity) {
    }

    @Override
    public Object invoke(Object drawScope) {
        return Unit.INSTANCE;
    }
}

/** The scope of a labelled text field row (ScreenLambda kind 4); it carries nothing. */
final class TextFieldScope {
}

/** The value a labelled text field row hands its content (ScreenLambda kind 4). */
final class ContentArgument {
}
