/*
 * Gives typed access to an already inflated item_bluetooth_pair row: its LinearLayout root and
 * four text views. bind finds each text by id and casts the root, and the constructor stores the
 * five views unchanged.
 */
package com.garlelor.signal.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garlelor.signal.R;

/**
 * Binds item_bluetooth_pair: a device's name, address, company and signal.
 */
public final class ItemBluetoothPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bluetoothPairName;

  @NonNull
  public final TextView bluetoothPairAddress;

  @NonNull
  public final TextView bluetoothPairCompany;

  @NonNull
  public final TextView bluetoothPairRssi;

  /**
   * Public, so a caller may build one from views it found itself; the texts come in the order
   * name, address, company, rssi.
   */
  public ItemBluetoothPairBinding(@NonNull LinearLayout rootView, @NonNull TextView bluetoothPairName,
      @NonNull TextView bluetoothPairAddress, @NonNull TextView bluetoothPairCompany,
      @NonNull TextView bluetoothPairRssi) {
    this.rootView = rootView;
    this.bluetoothPairName = bluetoothPairName;
    this.bluetoothPairAddress = bluetoothPairAddress;
    this.bluetoothPairCompany = bluetoothPairCompany;
    this.bluetoothPairRssi = bluetoothPairRssi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothPairBinding bind(@NonNull View view) {
    // findViewById returns null for any id not in the row, and bind passes such nulls on rather
    // than failing; a root that is not a LinearLayout fails at the cast.
    return new ItemBluetoothPairBinding((LinearLayout) view, view.findViewById(R.id.bluetooth_pair_name),
        view.findViewById(R.id.bluetooth_pair_address), view.findViewById(R.id.bluetooth_pair_company),
        view.findViewById(R.id.bluetooth_pair_rssi));
  }
}
