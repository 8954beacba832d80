/*
 * Binds an existing view tree with a LinearLayout root and two text views, verifying each child
 * before the binding is built; on a missing child it passes the resource name to a_2.k and returns
 * null.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.savedstate.a_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garlelor.signal.R;

public final class EmptyHasBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public EmptyHasBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static EmptyHasBtnBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the child that failed; if
    // both are absent, first_text is named because it is searched first.
    missingId: {
      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new EmptyHasBtnBinding((LinearLayout) rootView, firstText, secondText);
    }
    // getResourceName gives the full name, for example com.garlelor.signal:id/second_text when
    // only the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.k("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
