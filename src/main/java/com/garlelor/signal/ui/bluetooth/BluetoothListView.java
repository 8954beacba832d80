/*
 * Holds a replaceable list of Bluetooth entries in a custom view; setList swaps the contents and
 * asks for a redraw.
 */
package com.garlelor.signal.ui.bluetooth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.bluetooth.BluetoothBean;

public final class BluetoothListView extends View {
   public final ArrayList items;

   public BluetoothListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.items = new ArrayList();
   }

   public final void setList(List<BluetoothBean> list) {
      // Clearing first makes each call replace the list rather than append to it.
      this.items.clear();
      this.items.addAll((Collection)list);
      this.invalidate();
   }
}
