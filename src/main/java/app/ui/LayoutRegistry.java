package app.ui;

import com.garlelor.signal.R;

import java.util.HashMap;

/** Maps data-binding layout tags to their layout resource ids. */
public abstract class LayoutRegistry {
    /**
     * Keys are layout tags mapped to layout ids; capacity 1 fits the single entry.
     */
    public static final HashMap layoutIds = new HashMap<Object, Object>(1);

    static {
        LayoutRegistry.layoutIds.put("layout/item_title_value_0", R.layout.item_title_value);
    }
}
