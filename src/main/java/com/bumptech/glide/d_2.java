package com.bumptech.glide;

import android.content.Context;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.util.ItemClickUtilsKt;
import com.garlelor.base.utils.CopyUtil;
import com.garlelor.signal.utils.NetWorkUtil;

/** The minifier's bag of helpers that landed in this package (not a Glide class). */
public final class d_2 {
    private d_2() {}

    /** BRVAH's setOnDebouncedItemClick with its default 500 ms. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void M(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener listener) {
        ItemClickUtilsKt.setOnDebouncedItemClick(adapter, 500L, listener);
    }

    /** Copies text to the clipboard; the title only names it. */
    public static void N(Context context, String title, String text) {
        CopyUtil.copyText(context, text);
    }

    public static String x(int networkType) {
        return NetWorkUtil.INSTANCE.getNetworkTypeName(networkType);
    }
}
