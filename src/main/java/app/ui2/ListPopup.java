/*
 * Declares a popup list that can be checked and dismissed, given an adapter, offset, sized and
 * styled, and queried for its background, list id, prompt text and width.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {
   void dismiss();

   boolean isShowing();

   void setAdapter(ListAdapter adapter);

   void setAnchorText(CharSequence charSequence);

   void setAnimationStyle(int i);

   void setBackground(Drawable drawable);

   void setHorizontalOffset(int i);

   void setSize(int w, int h);

   void setVerticalOffset(int i);

   Drawable getBackground();

   int getListViewId();

   CharSequence getPromptText();

   int getWidth();
}
