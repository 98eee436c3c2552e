/*
 * Holds the state of one text field with handles. It has an edit buffer that starts empty,
 * observable cells for visibility, layout result, handle mode, gesture flags, tracking flags and
 * handle offsets, and three controller callbacks bound to this instance. The input-starting effect
 * in MultiLambda reads isVisible, editState and the onStart and onUpdate callbacks, then stores
 * the session it creates in sessionLink. The accessor methods cast cell values, so each cell must
 * hold the type its accessor expects.
 */
package unnamed;

/**
 * Observable editing state together with the active input session.
 */
public final class TextFieldState {
    public InputSession sessionLink;
    public LayoutHandle root;
    public RichText anchor;
    public TextLayoutDelegate inputSource;
    public final ScopeHandle environment;
    public final ControllerConfig config;
    public final EditState editState;

    // Observable state
    public final MutableCell isVisible;
    public final MutableCell scale;
    public final MutableCell state;
    public final MutableCell mode;
    public final MutableCell isDragging;
    public final MutableCell isPinching;
    public final MutableCell isRotating;
    public final MutableCell isLocked;
    public boolean enabled;
    public final MutableCell enabledState;
    public final ActionRunner actionRunner;
    public final MutableCell isTracking;
    public final MutableCell isScrolling;
    public ObjectFunction listener;
    public final ControllerCallback onStart;
    public final ControllerCallback onUpdate;
    public final ControllerCallback onEnd;

    public final PaintHandle highlightPaint;
    public long selectionBackgroundColor;
    public final MutableCell offsetA;
    public final MutableCell offsetB;

    public TextFieldState(TextLayoutDelegate inputSource, ScopeHandle environment, ControllerConfig config) {
        this.inputSource = inputSource;
        this.environment = environment;
        this.config = config;
        // The value and the buffer are built from the same empty text and the value's selection,
        // so both describe the same starting content.
        EditState editState = new EditState(5, false);
        RichText text = TextDefaults.empty;
        TextValue value = new TextValue(text, OffsetValue.DEFAULT, null);
        editState.value = value;
        editState.buffer = new TextBuffer(text, value.selection);
        this.editState = editState;
        this.isVisible = UiUtils.mutableCell(false);
        this.scale = UiUtils.mutableCell(new Dimension(0.0f));
        this.state = UiUtils.mutableCell(null);
        this.mode = UiUtils.mutableCell(HandleMode.None);
        this.isDragging = UiUtils.mutableCell(false);
        this.isPinching = UiUtils.mutableCell(false);
        this.isRotating = UiUtils.mutableCell(false);
        this.isLocked = UiUtils.mutableCell(false);
        this.enabled = true;
        this.enabledState = UiUtils.mutableCell(true);
        this.actionRunner = new ActionRunner(config);
        this.isTracking = UiUtils.mutableCell(false);
        this.isScrolling = UiUtils.mutableCell(false);
        this.listener = new DefaultCallback(2);
        // Each callback captures this state and a distinct kind; onStart and onUpdate are the ones
        // handed to input sessions.
        this.onStart = new ControllerCallback(this, 1);
        this.onUpdate = new ControllerCallback(this, 2);
        this.onEnd = new ControllerCallback(this, 3);
        this.highlightPaint = Paints.create();
        // The colour starts at the shared default rather than zero; code that compares against
        // it must use the same default.
        this.selectionBackgroundColor = Colors.DEFAULT;
        this.offsetA = UiUtils.mutableCell(new OffsetValue(OffsetValue.DEFAULT));
        this.offsetB = UiUtils.mutableCell(new OffsetValue(OffsetValue.DEFAULT));
    }

    public final HandleMode mode() { return (HandleMode) mode.getValue(); }
    public final boolean isVisible() { return (Boolean) isVisible.getValue(); }

    /**
     * Returns the root only while it reports being attached; otherwise it returns null, even when
     * a detached root is still stored.
     */
    public final LayoutHandle activeRoot() {
        LayoutHandle h = root;
        return (h != null && h.isAttached()) ? h : null;
    }

    public final LayoutResult state() { return (LayoutResult) state.getValue(); }

    /**
     * Each offset setter wraps the raw long in an OffsetValue before storing it.
     */
    public final void offsetA(long value) { offsetA.setValue(new OffsetValue(value)); }

    public final void offsetB(long value) { offsetB.setValue(new OffsetValue(value)); }
}
