/*
 * Declares the abstract data binding for a title/value row: it keeps the value text view and the
 * current bean, and leaves setTitleValue to a subclass such as ItemTitleValueBindingImpl.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garlelor.signal.ui.other.TitleValueBean;

public abstract class ItemTitleValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueView;

  @Nullable
  public TitleValueBean titleValue;

  public abstract void setTitleValue(@Nullable TitleValueBean titleValue);

  public ItemTitleValueBinding(@NonNull View root, @NonNull TextView valueView) {
    super(root);
    this.valueView = valueView;
  }
}
