/*
 * Implements the title/value row's data binding. The constructor collects three views, clears
 * their tags, stores itself as a tag on the root and sets a dirty bit; setTitleValue stores a bean
 * and sets another bit, and l() takes and clears the flags under the lock, then writes the bean's
 * strings into both texts.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garlelor.signal.ui.other.TitleValueBean;

public class ItemTitleValueBindingImpl extends ItemTitleValueBinding {

  public long dirtyFlags = -1L;
  @NonNull
  public final TextView titleView;

  public ItemTitleValueBindingImpl(@NonNull View root) {
    this(root, collectBindings(root));
  }

  private ItemTitleValueBindingImpl(@NonNull View root, Object[] bindings) {
    super(root, (TextView) bindings[2]);
    this.valueView.setTag(null);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    root.setTag(2131296508, this);
    synchronized(this) {
      // Bit 2 marks the initial pass, so the first l() sets both texts even before any bean
      // arrives.
      dirtyFlags = 2L;
    }
    o();
  }

  // Fills a three-slot array with the layout's views.
  private static Object[] collectBindings(View root) {
    Object[] bindings = new Object[3];
    ViewDataBinding.n(root, bindings, true);
    return bindings;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void l() {
    long dirty;
    synchronized(this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    TitleValueBean tval = this.titleValue;
    String title = null;
    String value = null;
    // Mask 3 accepts either bit: right after construction dirty is 2 and 2 & 3 = 2, so with no
    // bean both texts are set to null; after setTitleValue the dirty bit 1 is set and they take
    // the bean's title and value.
    if ((dirty & 3L) != 0L) {
      if (tval != null) {
        title = tval.title;
        value = tval.value;
      }

      TextViewBindingAdapter.setText(valueView, value);
      TextViewBindingAdapter.setText(titleView, title);
    }
  }

  @Override
  public final void setTitleValue(@Nullable TitleValueBean Value) {
    this.titleValue = Value;
    synchronized(this) {
      dirtyFlags |= 1L;
    }
    k();
    o();
  }

}
