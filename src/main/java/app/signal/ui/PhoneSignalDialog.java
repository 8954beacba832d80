/*
 * Shows the current cellular signal readings as labelled rows in a bottom-sheet dialog. The static
 * loadSignalItems turns a SignalStrength into SignalItem rows, each holding a key, a formatted
 * value and an optional string-resource id for a tip. It picks the rows by the type of the first
 * reported cell strength on API 29 and later, or uses the aggregate getters on older releases, and
 * then hands the list to the shared adapter. The viewModel field must be set before onCreate or
 * the dialog dismisses itself. onCreateView binds the layout, attaches the adapter and observes
 * the view model's signal LiveData through a handler bound to this dialog, and onStart opens the
 * sheet expanded.
 */
package app.signal.ui;

import android.os.Build;
import android.os.Bundle;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.garlelor.signal.R;
import com.garlelor.signal.ui.phone.PhoneViewModel;

import j$.util.Collection$_EL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.adapter.AdapterUtils;
import app.api.ApiLevelCheck;
import app.binding.ButtonListBinding;
import app.dialog.BaseDialogFragment;
import app.device.AdapterBinder;
import app.device.PredicateWrapper;
import app.device.SignalListModel;
import app.locale.AppLocales;
import app.savedstate.Check;
import app.splitinstall.DebugFlags;
import app.ui.ActionHandler;
import app.ui.ClickDispatcher;
import app.ui.ObserverWrapper;
import kotlin.collections.CollectionsKt;

public final class PhoneSignalDialog extends BaseDialogFragment {

    /**
     * View binding for the cancel button, the recycler and the root layout. It is non-null only
     * from a successful onCreateView until onDestroyView, so any code that touches it outside that
     * window must check it for null.
     */
    public ButtonListBinding binding;
    /**
     * Assigned by the caller after construction, not through fragment arguments. onCreate
     * dismisses the dialog while it is still null, and onCreateView reads its signal LiveData.
     */
    public PhoneViewModel viewModel;
    /**
     * Created once per fragment instance and kept when the view is recreated. loadSignalItems
     * hands it new rows, and each onCreateView attaches it to the fresh recycler.
     */
    public final SignalListModel adapter;

    public PhoneSignalDialog() {
        SignalListModel signalListModel = new SignalListModel(0, 11);
        // initialize runs before the model is stored in the final field, so the other members
        // never see an adapter that has not been initialized.
        signalListModel.initialize();
        adapter = signalListModel;
    }

    /**
     * Builds the rows for one reading and passes them to the dialog's adapter. Rows follow a fixed
     * order for each technology. Most optional readings are skipped when they equal
     * Integer.MAX_VALUE, while the Level rows and most CDMA and legacy rows are always added. A
     * null signalStrength, or an empty cell list on API 29 and later, produces an empty list, and
     * that empty list still reaches setList.
     */
    public static void loadSignalItems(PhoneSignalDialog phoneSignalDialog, SignalStrength signalStrength) {
        ArrayList itemList;
        // Rows are collected locally and published only at the end, so the adapter never receives
        // a half-built list.
        ArrayList items = new ArrayList();
        // The tip ids are boxed as Integer because a row may carry null, as the CDMA and Evdo
        // Level rows and isGsm do.
        Integer app_phone_signal_cdma_rssi = R.string.phone_signal_cdma_rssi;
        Integer app_phone_signal_cdma_ecio = R.string.phone_signal_cdma_ecio;
        Integer app_phone_signal_evdo_rssi = R.string.phone_signal_evdo_rssi;
        Integer app_phone_signal_evdo_ecio = R.string.phone_signal_evdo_ecio;
        Integer app_phone_signal_evdo_snr = R.string.phone_signal_evdo_snr;
        Integer app_phone_signal_dbm = R.string.phone_signal_dbm;
        Integer app_phone_signal_tdscdma_dbm = R.string.phone_signal_tdscdma_dbm;
        Integer app_phone_signal_level = R.string.phone_signal_level;
        // Integer.MAX_VALUE is the platform's value for an unavailable reading
        if (signalStrength != null && Build.VERSION.SDK_INT >= 29) {
            List cellSignalStrengths = signalStrength.getCellSignalStrengths();
            // Only the first entry is used. When several are reported, for example an LTE and an
            // NR entry together, the rest are ignored. An empty list yields null, which adds no
            // rows.
            CellSignalStrength cellSignalStrength = (CellSignalStrength) CollectionsKt.firstOrNull(cellSignalStrengths);
            if (cellSignalStrength != null) {
                // CDMA rows are not filtered for unavailable readings, so whatever formatValue
                // makes of Integer.MAX_VALUE is shown. Ec/Io readings are in tenths of a dB, as
                // the format suffix says, so a reading of -120 stands for -12 dB.
                if (cellSignalStrength instanceof CellSignalStrengthCdma) {
                    CellSignalStrengthCdma cellSignalStrengthCdma = (CellSignalStrengthCdma) cellSignalStrength;
                    String formatValue = DebugFlags.formatValue(cellSignalStrengthCdma.getAsuLevel(), "%d");
                    Integer app_phone_signal_cdma_asulevel = R.string.phone_signal_cdma_asulevel;
                    items.add(new SignalItem("AsuLevel", formatValue, app_phone_signal_cdma_asulevel));
                    items.add(new SignalItem("CDMA RSSI", DebugFlags.formatValue(cellSignalStrengthCdma.getCdmaDbm(), "%d(dBm)"), app_phone_signal_cdma_rssi));
                    items.add(new SignalItem("CDMA Ec/Io", DebugFlags.formatValue(cellSignalStrengthCdma.getCdmaEcio(), "%d(dB*10)"), app_phone_signal_cdma_ecio));
                    // The two per-network level rows carry no tip, so their resource id is null.
                    items.add(new SignalItem("CDMA Level", DebugFlags.formatValue(cellSignalStrengthCdma.getCdmaLevel(), "%d"), null));
                    items.add(new SignalItem("dBm", DebugFlags.formatValue(cellSignalStrengthCdma.getDbm(), "%d(dBm)"), app_phone_signal_dbm));
                    items.add(new SignalItem("Evdo RSSI", DebugFlags.formatValue(cellSignalStrengthCdma.getEvdoDbm(), "%d(dBm)"), app_phone_signal_evdo_rssi));
                    items.add(new SignalItem("Evdo Ec/Io", DebugFlags.formatValue(cellSignalStrengthCdma.getEvdoEcio(), "%d(dB*10)"), app_phone_signal_evdo_ecio));
                    items.add(new SignalItem("Evdo Level", DebugFlags.formatValue(cellSignalStrengthCdma.getEvdoLevel(), "%d"), null));
                    items.add(new SignalItem("Evdo Snr", DebugFlags.formatValue(cellSignalStrengthCdma.getEvdoSnr(), "%d"), app_phone_signal_evdo_snr));
                    items.add(new SignalItem("Level", DebugFlags.formatValue(cellSignalStrengthCdma.getLevel(), "%d"), app_phone_signal_level));
                } else {
                    // Shared by the non-CDMA branches below for their unitless values and their
                    // AsuLevel keys.
                    String plainFormat = "%d";
                    String asuLevelKey = "AsuLevel";
                    if (cellSignalStrength instanceof CellSignalStrengthGsm) {
                        CellSignalStrengthGsm cellSignalStrengthGsm = (CellSignalStrengthGsm) cellSignalStrength;
                        // Each optional GSM reading is added only when available. dBm and Level at
                        // the end of this branch have no such check and are always added.
                        if (cellSignalStrengthGsm.getAsuLevel() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthGsm.getAsuLevel()};
                            // Inline form of the formatting. The app locale is used when
                            // DebugFlags.useAppLocale is set; otherwise Locale.ENGLISH keeps ASCII
                            // digits. Arrays.copyOf passes a one-element copy as the varargs
                            // array, so an ASU of 12 gives "12" on the English path.
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_gsm_asulevel = R.string.phone_signal_gsm_asulevel;
                            items.add(new SignalItem(asuLevelKey, value, app_phone_signal_gsm_asulevel));
                        }
                        // The bit error rate is read from the aggregate SignalStrength, not from
                        // the GSM cell entry.
                        if (signalStrength.getGsmBitErrorRate() != Integer.MAX_VALUE) {
                            Object[] args = {signalStrength.getGsmBitErrorRate()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_bit_error_rate = R.string.bit_error_rate;
                            items.add(new SignalItem("BitErrorRate", value, app_bit_error_rate));
                        }
                        // CellSignalStrengthGsm.getRssi exists from API 30. The version test comes
                        // first, so the call is never reached on older releases. An RSSI of -75
                        // yields "-75(dBm)" on the English path.
                        if (Build.VERSION.SDK_INT >= 30 && cellSignalStrengthGsm.getRssi() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthGsm.getRssi()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d(dBm)", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d(dBm)", Arrays.copyOf(args, 1));
                            Integer app_phone_signal_gsm_rssi = R.string.phone_signal_gsm_rssi;
                            items.add(new SignalItem("RSSI", value, app_phone_signal_gsm_rssi));
                        }
                        if (cellSignalStrengthGsm.getTimingAdvance() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthGsm.getTimingAdvance()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_gsm_timing_advance = R.string.phone_signal_gsm_timing_advance;
                            items.add(new SignalItem("TimingAdvance", value, app_phone_signal_gsm_timing_advance));
                        }
                        // GSM dBm and Level are added without an availability check, after all the
                        // filtered rows.
                        items.add(new SignalItem("dBm", DebugFlags.formatValue(cellSignalStrengthGsm.getDbm(), "%d(dBm)"), app_phone_signal_dbm));
                        items.add(new SignalItem("Level", DebugFlags.formatValue(cellSignalStrengthGsm.getLevel(), "%d"), app_phone_signal_level));
                    } else if (cellSignalStrength instanceof CellSignalStrengthLte) {
                        CellSignalStrengthLte cellSignalStrengthLte = (CellSignalStrengthLte) cellSignalStrength;
                        if (cellSignalStrengthLte.getAsuLevel() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthLte.getAsuLevel()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_lte_asulevel = R.string.phone_signal_lte_asulevel;
                            items.add(new SignalItem(asuLevelKey, value, app_phone_signal_lte_asulevel));
                        }
                        if (cellSignalStrengthLte.getCqi() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthLte.getCqi()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_lte_cqi = R.string.phone_signal_lte_cqi;
                            items.add(new SignalItem("Cqi", value, app_phone_signal_lte_cqi));
                        }
                        // getCqiTableIndex exists from API 31, hence the extra version guard
                        // before the call.
                        if (Build.VERSION.SDK_INT >= 31 && cellSignalStrengthLte.getCqiTableIndex() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthLte.getCqiTableIndex()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_lte_cqi_table_index = R.string.phone_signal_lte_cqi_table_index;
                            items.add(new SignalItem("CqiTableIndex", value, app_phone_signal_lte_cqi_table_index));
                        }
                        items.add(new SignalItem("dBm", DebugFlags.formatValue(cellSignalStrengthLte.getDbm(), "%d(dBm)"), app_phone_signal_dbm));
                        items.add(new SignalItem("Level", DebugFlags.formatValue(cellSignalStrengthLte.getLevel(), "%d"), app_phone_signal_level));
                        if (cellSignalStrengthLte.getRsrp() != Integer.MAX_VALUE) {
                            // Rsrp goes through formatValue with a dBm suffix. Rsrq and Rssi use
                            // the plain format, and Rssnr uses a dB suffix.
                            items.add(new SignalItem("Rsrp", DebugFlags.formatValue(cellSignalStrengthLte.getRsrp(), "%d(dBm)"), R.string.phone_signal_lte_rsrp));
                        }
                        if (cellSignalStrengthLte.getRsrq() != Integer.MAX_VALUE) {
                            items.add(new SignalItem("Rsrq", DebugFlags.formatValue(cellSignalStrengthLte.getRsrq(), "%d"), R.string.phone_signal_lte_rsrq));
                        }
                        if (cellSignalStrengthLte.getRssi() != Integer.MAX_VALUE) {
                            items.add(new SignalItem("Rssi", DebugFlags.formatValue(cellSignalStrengthLte.getRssi(), "%d"), R.string.phone_signal_lte_rssi));
                        }
                        if (cellSignalStrengthLte.getRssnr() != Integer.MAX_VALUE) {
                            items.add(new SignalItem("Rssnr", DebugFlags.formatValue(cellSignalStrengthLte.getRssnr(), "%d(dB)"), R.string.phone_signal_lte_rssnr));
                        }
                        if (cellSignalStrengthLte.getTimingAdvance() != Integer.MAX_VALUE) {
                            items.add(new SignalItem("TimingAdvance", DebugFlags.formatValue(cellSignalStrengthLte.getTimingAdvance(), "%d"), R.string.phone_signal_lte_timing_advance));
                        }
                    } else if (cellSignalStrength instanceof CellSignalStrengthWcdma) {
                        CellSignalStrengthWcdma cellSignalStrengthWcdma = (CellSignalStrengthWcdma) cellSignalStrength;
                        if (cellSignalStrengthWcdma.getAsuLevel() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthWcdma.getAsuLevel()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_wcdma_asulevel = R.string.phone_signal_wcdma_asulevel;
                            items.add(new SignalItem(asuLevelKey, value, app_phone_signal_wcdma_asulevel));
                        }
                        // Unlike GSM and LTE, WCDMA also filters its dBm reading for
                        // unavailability before adding the row.
                        if (cellSignalStrengthWcdma.getDbm() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthWcdma.getDbm()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d(dBm)", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d(dBm)", Arrays.copyOf(args, 1));
                            items.add(new SignalItem("dBm", value, app_phone_signal_dbm));
                        }
                        // getEcNo exists from API 30, so this row is absent on earlier releases
                        // even when the reading exists.
                        if (Build.VERSION.SDK_INT >= 30 && cellSignalStrengthWcdma.getEcNo() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthWcdma.getEcNo()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_wcdma_ecno = R.string.phone_signal_wcdma_ecno;
                            items.add(new SignalItem("Ec/No", value, app_phone_signal_wcdma_ecno));
                        }
                        // Level is boxed and formatted inline rather than through formatValue. It
                        // is always added, so a level of 2 yields "2" on the English path.
                        Integer level = Integer.valueOf(cellSignalStrengthWcdma.getLevel());
                        String levelValue = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(new Object[]{level}, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(new Object[]{level}, 1));
                        items.add(new SignalItem("Level", levelValue, app_phone_signal_level));
                    } else if (cellSignalStrength instanceof CellSignalStrengthTdscdma) {
                        CellSignalStrengthTdscdma cellSignalStrengthTdscdma = (CellSignalStrengthTdscdma) cellSignalStrength;
                        if (cellSignalStrengthTdscdma.getAsuLevel() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthTdscdma.getAsuLevel()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), plainFormat, Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, plainFormat, Arrays.copyOf(args, 1));
                            Integer app_phone_signal_tdscdma_asulevel = R.string.phone_signal_tdscdma_asulevel;
                            items.add(new SignalItem(asuLevelKey, value, app_phone_signal_tdscdma_asulevel));
                        }
                        if (cellSignalStrengthTdscdma.getDbm() != Integer.MAX_VALUE) {
                            Object[] args = {cellSignalStrengthTdscdma.getDbm()};
                            String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d(dBm)", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d(dBm)", Arrays.copyOf(args, 1));
                            // TD-SCDMA dBm carries its own tip string rather than the shared dBm
                            // tip used by the other technologies.
                            items.add(new SignalItem("dBm", value, app_phone_signal_tdscdma_dbm));
                        }
                        items.add(new SignalItem("Level", DebugFlags.formatValue(cellSignalStrengthTdscdma.getLevel(), "%d"), app_phone_signal_level));
                        if (cellSignalStrengthTdscdma.getRscp() != Integer.MAX_VALUE) {
                            items.add(new SignalItem("Rscp", DebugFlags.formatValue(cellSignalStrengthTdscdma.getRscp(), "%d(dBm)"), R.string.phone_signal_tdscdma_rscp));
                        }
                    } else {
                        // NR is tested last among the typed classes. Any other CellSignalStrength
                        // subtype falls through to the generic rows in the final else.
                        if (cellSignalStrength instanceof CellSignalStrengthNr) {
                            CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellSignalStrength;
                            if (cellSignalStrengthNr.getAsuLevel() != Integer.MAX_VALUE) {
                                Object[] args = {cellSignalStrengthNr.getAsuLevel()};
                                String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d", Arrays.copyOf(args, 1));
                                Integer app_phone_signal_nr_asulevel = R.string.phone_signal_nr_asulevel;
                                items.add(new SignalItem("AsuLevel", value, app_phone_signal_nr_asulevel));
                            }
                            // getCsiCqiReport exists from API 31. The report is a list shown
                            // through toString, so a report holding 3 and 5 appears as "[3, 5]".
                            // The table index is added only alongside a non-empty report.
                            if (Build.VERSION.SDK_INT >= 31) {
                                if (!cellSignalStrengthNr.getCsiCqiReport().isEmpty()) {
                                    items.add(new SignalItem("CsiCqiReport", cellSignalStrengthNr.getCsiCqiReport().toString(), R.string.phone_signal_nr_csi_cqi_report));
                                    if (cellSignalStrengthNr.getCsiCqiTableIndex() != Integer.MAX_VALUE) {
                                        Object[] args = {cellSignalStrengthNr.getCsiCqiTableIndex()};
                                        String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d", Arrays.copyOf(args, 1));
                                        Integer app_phone_signal_nr_csi_cqi_table_index = R.string.phone_signal_nr_csi_cqi_table_index;
                                        items.add(new SignalItem("CsiCqiTableIndex", value, app_phone_signal_nr_csi_cqi_table_index));
                                    }
                                }
                            }
                            // The CSI readings are formatted inline with units: CSI-RSRP in dBm,
                            // and CSI-RSRQ and CSI-SINR in dB. A CSI-SINR of 15 therefore gives
                            // "15(dB)" on the English path.
                            if (cellSignalStrengthNr.getCsiRsrp() != Integer.MAX_VALUE) {
                                Object[] args = {cellSignalStrengthNr.getCsiRsrp()};
                                String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d(dBm)", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d(dBm)", Arrays.copyOf(args, 1));
                                Integer app_phone_signal_nr_csi_rsrp = R.string.phone_signal_nr_csi_rsrp;
                                items.add(new SignalItem("CsiRsrp", value, app_phone_signal_nr_csi_rsrp));
                            }
                            if (cellSignalStrengthNr.getCsiRsrq() != Integer.MAX_VALUE) {
                                Object[] args = {cellSignalStrengthNr.getCsiRsrq()};
                                String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d(dB)", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d(dB)", Arrays.copyOf(args, 1));
                                Integer app_phone_signal_nr_csi_rsrq = R.string.phone_signal_nr_csi_rsrq;
                                items.add(new SignalItem("CsiRsrq", value, app_phone_signal_nr_csi_rsrq));
                            }
                            if (cellSignalStrengthNr.getCsiSinr() != Integer.MAX_VALUE) {
                                Object[] args = {cellSignalStrengthNr.getCsiSinr()};
                                String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d(dB)", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d(dB)", Arrays.copyOf(args, 1));
                                Integer app_phone_signal_nr_csi_sinr = R.string.phone_signal_nr_csi_sinr;
                                items.add(new SignalItem("CsiSinr", value, app_phone_signal_nr_csi_sinr));
                            }
                            // NR dBm is filtered for unavailability and uses the NR-specific tip
                            // instead of the shared dBm tip.
                            if (cellSignalStrengthNr.getDbm() != Integer.MAX_VALUE) {
                                Object[] args = {cellSignalStrengthNr.getDbm()};
                                String value = DebugFlags.useAppLocale ? String.format(AppLocales.getAppLocale(), "%d(dBm)", Arrays.copyOf(args, 1)) : String.format(Locale.ENGLISH, "%d(dBm)", Arrays.copyOf(args, 1));
                                Integer app_phone_signal_nr_dbm = R.string.phone_signal_nr_dbm;
                                items.add(new SignalItem("dBm", value, app_phone_signal_nr_dbm));
                            }
                            // Level is the only NR row added without a check, so an NR entry
                            // always produces at least this row.
                            items.add(new SignalItem("Level", DebugFlags.formatValue(cellSignalStrengthNr.getLevel(), "%d"), app_phone_signal_level));
                            if (cellSignalStrengthNr.getSsRsrp() != Integer.MAX_VALUE) {
                                items.add(new SignalItem("SsRsrp", DebugFlags.formatValue(cellSignalStrengthNr.getSsRsrp(), "%d(dBm)"), R.string.phone_signal_nr_ss_rsrp));
                            }
                            if (cellSignalStrengthNr.getSsRsrq() != Integer.MAX_VALUE) {
                                items.add(new SignalItem("SsRsrq", DebugFlags.formatValue(cellSignalStrengthNr.getSsRsrq(), "%d(dB)"), R.string.phone_signal_nr_ss_rsrq));
                            }
                            if (cellSignalStrengthNr.getSsSinr() != Integer.MAX_VALUE) {
                                items.add(new SignalItem("SsSinr", DebugFlags.formatValue(cellSignalStrengthNr.getSsSinr(), "%d(dB)"), R.string.phone_signal_nr_ss_sinr));
                            }
                            // getTimingAdvanceMicros exists from API 34, and the version test
                            // guards the call on older releases.
                            if (Build.VERSION.SDK_INT >= 34 && cellSignalStrengthNr.getTimingAdvanceMicros() != Integer.MAX_VALUE) {
                                items.add(new SignalItem("TimingAdvanceMicros", DebugFlags.formatValue(cellSignalStrengthNr.getTimingAdvanceMicros(), "%d"), R.string.phone_signal_nr_timing_advance));
                            }
                        } else {
                            // Fallback for a cell strength of any other type. Only the three
                            // getters declared on CellSignalStrength itself are read, and each row
                            // is added unconditionally.
                            items.add(new SignalItem("AsuLevel", DebugFlags.formatValue(cellSignalStrength.getAsuLevel(), "%d"), R.string.phone_signal_asu_level));
                            items.add(new SignalItem("dBm", DebugFlags.formatValue(cellSignalStrength.getDbm(), "%d(dBm)"), app_phone_signal_dbm));
                            items.add(new SignalItem("Level", DebugFlags.formatValue(cellSignalStrength.getLevel(), "%d"), app_phone_signal_level));
                        }
                    }
                }
            }
        } else if (signalStrength != null) {
            // isGsm is a boolean, hence the %b format, and the row has no tip.
            items.add(new SignalItem("isGsm", DebugFlags.formatValue(signalStrength.isGsm(), "%b"), null));
            // SignalStrength.getLevel exists from API 23, so this row is absent on older releases.
            if (Build.VERSION.SDK_INT >= 23) {
                Integer app_phone_signallevel = R.string.phone_signallevel;
                items.add(new SignalItem("Level", DebugFlags.formatValue(signalStrength.getLevel(), "%d"), app_phone_signallevel));
            }
            if (signalStrength.getCdmaDbm() != Integer.MAX_VALUE) {
                items.add(new SignalItem("CDMA RSSI", DebugFlags.formatValue(signalStrength.getCdmaDbm(), "%d(dBm)"), app_phone_signal_cdma_rssi));
            }
            items.add(new SignalItem("CDMA Ec/Io", DebugFlags.formatValue(signalStrength.getCdmaEcio(), "%d(dB*10)"), app_phone_signal_cdma_ecio));
            if (signalStrength.getEvdoDbm() != Integer.MAX_VALUE) {
                items.add(new SignalItem("Evdo RSSI", DebugFlags.formatValue(signalStrength.getEvdoDbm(), "%d(dBm)"), app_phone_signal_evdo_rssi));
            }
            items.add(new SignalItem("Evdo Ec/Io", DebugFlags.formatValue(signalStrength.getEvdoEcio(), "%d(dB*10)"), app_phone_signal_evdo_ecio));
            items.add(new SignalItem("Evdo Snr", DebugFlags.formatValue(signalStrength.getEvdoSnr(), "%d"), app_phone_signal_evdo_snr));
            items.add(new SignalItem("GsmBitErrorRate", DebugFlags.formatValue(signalStrength.getGsmBitErrorRate(), "%d"), R.string.gsm_bit_error_rate));
            if (signalStrength.getGsmSignalStrength() != Integer.MAX_VALUE) {
                items.add(new SignalItem("GSM RSSI", DebugFlags.formatValue(signalStrength.getGsmSignalStrength(), "%d"), R.string.phone_signal_gasm_signal_stength));
            }
        }
        // Collection.removeIf is available from API 24. On those releases every row for which the
        // wrapped ApiLevelCheck predicate tests true is dropped. Older releases pass the list
        // through unfiltered.
        if (Build.VERSION.SDK_INT >= 24) {
            itemList = items;
            Collection$_EL.removeIf(itemList, new PredicateWrapper(new ApiLevelCheck(24), 4));
        } else {
            itemList = items;
        }
        // The list is built fresh on each call, so rows from an earlier reading are never carried
        // into it.
        phoneSignalDialog.adapter.setList(itemList);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is destroyed stops the fragment from holding the old
        // view tree. The adapter field stays and is reattached by the next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The cast holds only when the dialog built for this fragment is a BottomSheetDialog.
        // getDialog returns null when there is no dialog, which the check below covers.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
        if (bottomSheetDialog != null) {
            BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
            if (behavior != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height.
                // Skipping the collapsed state means dragging it down hides it instead of stopping
                // part way.
                behavior.setState(3);
                behavior.setSkipCollapsed(true);
            }
        }
    }

    @Override
    public final int getTheme() {
        // Theme resource applied to the dialog this fragment builds.
        return R.style.bottomDialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is a plain field, so a fragment re-created by the framework comes back with it
        // null. Dismissing at that point avoids showing a sheet with no data source.
        if (this.viewModel == null) {
            dismiss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The root view must be a LinearLayout, because it is cast to one when the binding is
        // built.
        View view = layoutInflater.inflate(R.layout.dialog_phone_signal, viewGroup, false);
        // missingId tracks the view currently being looked up, so a failed lookup reports the
        // right name. A missing cancel button reports phone_signal_cancel, and a missing recycler
        // reports phone_signal_recycler.
        int missingId = R.id.phone_signal_cancel;
        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.f.l(view, R.id.phone_signal_cancel);
        if (materialButton != null) {
            missingId = R.id.phone_signal_recycler;
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.f.l(view, R.id.phone_signal_recycler);
            if (recyclerView != null) {
                this.binding = new ButtonListBinding((LinearLayout) view, materialButton, recyclerView);
                AdapterUtils adapterUtils = this.adapter;
                recyclerView.setAdapter(adapterUtils);
                // The empty layout is registered on the adapter for the case of an empty row list,
                // such as the one built from a null reading.
                adapterUtils.setEmptyView(requireContext(), R.layout.empty_empty_min_height_no_bg);
                PhoneViewModel phoneSignalViewModel = this.viewModel;
                if (phoneSignalViewModel != null) {
                    LiveData liveData = phoneSignalViewModel.getMutableSignal();
                    if (liveData != null) {
                        // The fragment itself is the lifecycle owner, so delivery stops once it is
                        // destroyed. If the view model or its LiveData is null, nothing is
                        // observed and the list keeps the rows it already holds.
                        liveData.observe(this, new ObserverWrapper(new ActionHandler(9, this), 6));
                    }
                }
                // Cancel-button clicks and row clicks are both routed to handlers that hold a
                // reference to this dialog.
                this.binding.actionButton.setOnClickListener(new ClickDispatcher(20, this));
                adapterUtils.setOnItemClickListener(new AdapterBinder(17, this));
                return this.binding.container;
            }
        }
        // Reached only when a required view is absent. The message carries the resource name of
        // the missing id, and null is returned after Check.fail.
        Check.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
