/*
 * Keeps a screen's AppBarLayout, Toolbar and RecyclerView as final fields, set once by the only
 * constructor, so callers reach them without looking them up again.
 */
package app.binding;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class ListToolbarBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Toolbar toolbar;

    public ListToolbarBinding(@NonNull ViewGroup root, @NonNull AppBarLayout appBar, @NonNull RecyclerView list,
            @NonNull Toolbar toolbar) {
        this.appBar = appBar;
        this.list = list;
        this.toolbar = toolbar;
    }

}
