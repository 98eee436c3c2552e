// Stands in for androidx.activity.compose.setContent with the Recomposer and AndroidComposeView:
// a pass runs the content with a Composer, and its node tree is rendered as plain Android Views
// (LinearLayout, TextView, Button, ImageView, Switch, Space, ProgressBar, EditText) in the
// Activity. A write to a state that a pass read schedules one more pass on the main looper.
package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class Composition {
    /** The composition whose pass is running on the main thread, or null. */
    static Composition current;

    public final Activity activity;
    public final FrameLayout root;
    public final Composer composer = new Composer(this);
    /** The navigator that NavHosts shows; back pops it. */
    public Navigator navigator;
    private final Function2<Object, Object, Object> content;
    private boolean scheduled;
    private boolean disposed;

    private Composition(Activity activity, Function2<Object, Object, Object> content) {
        this.activity = activity;
        this.content = content;
        root = new FrameLayout(activity);
    }

    /**
     * Shows content, a composable `(composer, changed) -> Unit`, as the activity's content view;
     * the first pass runs at once.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Composition setContent(Activity activity, Function2 content) {
        Composition composition = new Composition(activity, content);
        activity.setContentView(composition.root);
        composition.pass();
        return composition;
    }

    /** Schedules one pass of each composition given, from any thread. */
    static void invalidate(Iterable<Composition> compositions) {
        ArrayList<Composition> list = new ArrayList<>();
        for (Composition composition : compositions) list.add(composition);
        if (list.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Composition composition : list) composition.invalidate();
        });
    }

    /** Schedules one pass on the main looper unless one is pending. */
    public void invalidate() {
        if (scheduled || disposed) return;
        scheduled = true;
        // This is posted straight to the main looper, where the Recomposer waits for the next
        // display frame.
        new Handler(Looper.getMainLooper()).post(this::pass);
    }

    /** Runs a pass now and renders it. */
    public void pass() {
        scheduled = false;
        if (disposed) return;
        LocalValues base = LocalValues.EMPTY.plus(AndroidLocals.localContext, activity).plus(AndroidLocals.localView, root);
        Composition previous = current;
        current = this;
        try {
            composer.beginPass(base);
            content.invoke(composer, 0);
            composer.endPass();
        } finally {
            current = previous;
        }
        // Every pass builds a new View tree and swaps it in, so scroll position, focus and text
        // selection reset on each pass. The whole tree is also wrapped in a ScrollView, which
        // Compose does not add.
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(render(composer.root));
        root.removeAllViews();
        root.addView(scroll);
        composer.runEffects();
    }

    /** Stops passes and forgets everything remembered (effects are disposed). */
    public void dispose() {
        disposed = true;
        composer.dispose();
    }

    private int px(float dp) {
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    private static boolean visible(long color) {
        return color != 16L && (color >>> 24 & 0xFF) != 0;
    }

    private String names(Node node) {
        StringBuilder out = new StringBuilder();
        for (Node inner : node.all()) {
            if (!"image".equals(inner.type)) continue;
            try {
                out.append(out.length() > 0 ? " " : "").append(activity.getResources().getResourceEntryName(inner.image));
            } catch (RuntimeException unknown) {
                // a missing resource has no name
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private View render(Node node) {
        Object click = node.onClick != null ? node.onClick : Modifier.find(node.modifier, "click");
        View view;
        // Any clickable node that is not an image becomes a Button showing all its text. In
        // Compose, a clickable modifier keeps the node's own layout.
        if (click != null && !"image".equals(node.type) || "button".equals(node.type)) {
            Button button = new Button(activity);
            button.setText(node.allText());
            button.setContentDescription(names(node));
            button.setEnabled(node.enabled);
            if (click != null) button.setOnClickListener(v -> ((Function0<Object>) click).invoke());
            view = button;
        } else if ("text".equals(node.type)) {
            TextView text = new TextView(activity);
            text.setText(node.text);
            if (visible(node.color)) text.setTextColor((int) node.color);
            if (node.style != null) text.setTextSize(TypedValue.COMPLEX_UNIT_SP, node.style.size);
            view = text;
        } else if ("image".equals(node.type)) {
            ImageView image = new ImageView(activity);
            if (node.bitmap != null) image.setImageBitmap(node.bitmap);
            else image.setImageResource(node.image);
            if (visible(node.color)) image.setColorFilter((int) node.color, PorterDuff.Mode.SRC_IN);
            image.setContentDescription(names(node));
            if (click != null) image.setOnClickListener(v -> ((Function0<Object>) click).invoke());
            view = image;
        } else if ("switch".equals(node.type)) {
            Switch toggle = new Switch(activity);
            toggle.setChecked(node.checked);
            toggle.setEnabled(node.enabled);
            toggle.setOnCheckedChangeListener((v, on) -> node.onChange.invoke(on));
            view = toggle;
        } else if ("field".equals(node.type)) {
            EditText field = new EditText(activity);
            field.setText(node.text);
            if (!node.children.isEmpty()) field.setHint(node.children.get(0).text);
            field.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) { node.onChange.invoke(s.toString()); }
            });
            view = field;
        } else if ("space".equals(node.type)) {
            view = new Space(activity);
        } else if ("progress".equals(node.type)) {
            view = new ProgressBar(activity);
        } else {
            view = layout(node);
        }
        Object padding = Modifier.find(node.modifier, "padding");
        if (padding != null) {
            float[] p = (float[]) padding;
            // Only a horizontal and a vertical amount are applied, so left equals right and top
            // equals bottom. Compose padding can set each side separately.
            view.setPadding(px(p[0]), px(p[1]), px(p[0]), px(p[1]));
        }
        Object background = Modifier.find(node.modifier, "background");
        if (background != null) view.setBackgroundColor((int) (long) (Long) background);
        if (Modifier.find(node.modifier, "hscroll") != null) {
            HorizontalScrollView scroll = new HorizontalScrollView(activity);
            scroll.addView(view);
            view = scroll;
        }
        return view;
    }

    private View layout(Node node) {
        LinearLayout layout = new LinearLayout(activity);
        boolean row = "row".equals(node.type);
        layout.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        HorizontalArrangement arrangement = null;
        if (node.policy instanceof RowMeasurePolicy) {
            RowMeasurePolicy policy = (RowMeasurePolicy) node.policy;
            arrangement = policy.arrangement;
            if (policy.alignment != null) layout.setGravity(policy.alignment.gravity);
        } else if (node.policy instanceof ColumnMeasurePolicy) {
            arrangement = ((ColumnMeasurePolicy) node.policy).arrangement;
        }
        int gap = arrangement != null ? px(arrangement.spacing) : 0;
        for (Node child : node.children) {
            Modifier m = child.modifier;
            Object weight = row ? Modifier.find(m, "weight") : null;
            Object width = Modifier.find(m, "width");
            Object height = Modifier.find(m, "height");
            Object size = Modifier.find(m, "size");
            if (size == null && child.size > 0) size = child.size;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    weight != null ? 0 : Modifier.find(m, "fillWidth") != null ? ViewGroup.LayoutParams.MATCH_PARENT
                            : size != null ? px((Float) size) : width != null ? px((Float) width) : ViewGroup.LayoutParams.WRAP_CONTENT,
                    size != null ? px((Float) size) : height != null ? px((Float) height) : ViewGroup.LayoutParams.WRAP_CONTENT);
            if (weight != null) params.weight = (Float) weight;
            if (layout.getChildCount() > 0) {
                if (row) params.leftMargin = gap;
                else params.topMargin = gap;
            }
            layout.addView(render(child), params);
        }
        return layout;
    }
}
