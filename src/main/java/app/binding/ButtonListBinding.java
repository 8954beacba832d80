/*
 * Holds a screen's LinearLayout container and MaterialButton as final fields, so callers reach
 * them without looking them up again; either constructor sets both.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ButtonListBinding {
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayout container;

    public ButtonListBinding(@NonNull LinearLayout container, @NonNull MaterialButton actionButton,
            @NonNull RecyclerView recyclerView) {
        this.container = container;
        this.actionButton = actionButton;
    }

    /**
     * Takes the same three views as the constructor above with the last two swapped, and Java
     * picks between the two by argument types.
     */
    public ButtonListBinding(@NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
            @NonNull MaterialButton actionButton) {
        this.container = container;
        this.actionButton = actionButton;
    }

}
