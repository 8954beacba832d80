package u6;

import android.content.Context;
import android.view.View;

import com.garlelor.base.dialog.PopupWindowUtil;

/** The minifier's name for the base library's tip popup. */
public final class TipPopup {
    private TipPopup() {}

    public static void show(Context context, View anchor, String modName, String text) {
        PopupWindowUtil.INSTANCE.showPopup(context, anchor, modName, text);
    }
}
