/*
 * Sets a TextView's text from an observed value, with the kind given at construction choosing how
 * the value becomes text, and always returns Unit.
 */
package observer;

import android.widget.TextView;

import java.util.List;

import app.splitinstall.DebugFlags;
import app.ui.ValueAction;

/** Kind 1 shows the address text; kind 2 shows how many satellites the list holds. */
public final class TextUpdater implements ValueAction {
    public final TextView textView;
    public final int kind;

    public TextUpdater(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 1:
                textView.setText((String) obj);
                break;
            default:
                // Any kind other than 1 shows the list's size through the "%d" pattern, so three
                // satellites give 3; a null value counts as 0.
                textView.setText(DebugFlags.format(obj == null ? 0 : ((List) obj).size(), "%d"));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
