// Stands in for androidx.compose.ui.node.LayoutNode: one element of the tree a composition pass
// builds; Composition renders it as a plain Android View.
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class Node {
    /** column, row, text, button, image, switch, space, progress or field. */
    public String type;
    public Object policy;
    public Modifier modifier;
    public String text;
    /** ARGB; 16 means unspecified. */
    public long color = 16L;
    public TextAppearance style;
    /** Drawable resource of an image. */
    public int image;
    /** Bitmap of an image, drawn in place of its drawable. */
    public Bitmap bitmap;
    /** Size in dp of an image, 0 for its own size. */
    public float size;
    public boolean checked;
    public boolean enabled = true;
    public Function0<?> onClick;
    public Function1<Object, ?> onChange;
    public final ArrayList<Node> children = new ArrayList<>();

    public Node(String type) {
        this.type = type;
    }

    /** The texts of this node and its descendants, joined by spaces. */
    public String allText() {
        StringBuilder out = new StringBuilder(text != null ? text : "");
        for (Node child : children) {
            String inner = child.allText();
            if (!inner.isEmpty()) out.append(out.length() > 0 ? " " : "").append(inner);
        }
        return out.toString();
    }

    /** This node and its descendants, depth first. */
    public ArrayList<Node> all() {
        ArrayList<Node> out = new ArrayList<>();
        out.add(this);
        for (Node child : children) out.addAll(child.all());
        return out;
    }
}
