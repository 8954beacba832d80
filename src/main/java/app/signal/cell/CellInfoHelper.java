/*
 * Turns one Android CellInfo reading into a CellInfoBean for display and storage, and holds a set
 * of static wrappers around newer view and accessibility calls. toCellInfoBean checks the concrete
 * CellInfo subtype: CDMA, GSM, LTE, WCDMA, or (from API 29) NR and TD-SCDMA. It builds a
 * dash-joined cell id and appends one labelled CellInfoItem per field it can read, choosing
 * getters by the running SDK level. Integer.MAX_VALUE, the platform's unavailable sentinel, causes
 * a field to be skipped or set to null. Once every branch is done, the item list is filtered, the
 * connection status is recorded and the list is sorted. The band tables in BandTables are only
 * read, through lookups by channel number.
 */
package app.signal.cell;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.ClosedSubscriberGroupInfo;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.garlelor.signal.R;
import com.garlelor.signal.db.CellInfoBean;

import app.signal.ui.CellInfoItem;
import app.splitinstall.DebugFlags;
import app.device.PredicateWrapper;
import app.device.detect.ValueMapper;
import radio.band.BandTables;
import radio.band.LteBandInfo;
import radio.band.NrBandInfo;
import collections.ArrayJoiner;
import collections.CollectionUtils;
import collections.ListUtils2;
import sorting.ItemComparator;

import j$.util.Collection$_EL;

import java.util.List;

/**
 * Has no instance state; every member is static, so it is used only through its class name.
 */
public abstract class CellInfoHelper {

    /**
     * Builds a fresh bean on each call and never changes cellInfo. defaultMcc and defaultMnc fill
     * in any MCC or MNC the cell identity does not report. context may be null: every use is
     * guarded, and the item then gets a null label instead of a localized one. A CellInfo of a
     * subtype no branch handles still gets the timestamp item and the shared post-processing at
     * the end, but no cell id.
     */
    public static CellInfoBean toCellInfoBean(String defaultMcc, String defaultMnc, CellInfo cellInfo, Context context) {
        CellInfoBean cellInfoBean = new CellInfoBean();
        cellInfoBean.setRegistered(cellInfo.isRegistered());
        int sdkInt = Build.VERSION.SDK_INT;
        // Both branches give seconds. From API 30 the millisecond timestamp is divided by 1000.
        // Older levels use the nanosecond getTimeStamp divided by 1e9, so 5,000,000,000 ns becomes
        // 5. Integer division drops the remainder, so 5,999 ms also gives 5.
        long timestamp = sdkInt >= 30 ? cellInfo.getTimestampMillis() / 1000 : cellInfo.getTimeStamp() / 1000000000;
        // This item is added before the type branches, so every returned bean carries it, whatever
        // the cell subtype.
        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cell_time_delay, "timeStamp", DebugFlags.format(timestamp, "%d")));
        if (cellInfo instanceof CellInfoCdma) {
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            CellIdentityCdma cellIdentity = cellInfoCdma.getCellIdentity();
            // CDMA has no MCC/MNC or LAC/CID, so the network id and base station id fill the last
            // two id slots. Each becomes null when the platform reports the MAX_VALUE sentinel.
            String networkId = cellIdentity.getNetworkId() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getNetworkId(), "%d");
            String baseStationId = cellIdentity.getBasestationId() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getBasestationId(), "%d");
            // String.format writes a null argument as the text "null". For example, MCC 310, MNC
            // 12, unknown NID and BID 4000 give "310-12-null-4000".
            cellInfoBean.setCell_id(String.format("%s-%s-%s-%s", defaultMcc, defaultMnc, networkId, baseStationId));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.basestationId_cell_info, "BasestationId", baseStationId));
            // CDMA reports coordinates in quarter arc-seconds
            if (cellIdentity.getLatitude() != Integer.MAX_VALUE) {
                // Dividing by 14400 (4 × 3600) turns quarter arc-seconds into decimal degrees. For
                // example, 518400 becomes 36.0.
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.latitude_cell_info, "Latitude", DebugFlags.formatDouble(cellIdentity.getLatitude() / 14400.0d)));
            }
            if (cellIdentity.getLongitude() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.longitude_cell_info, "Longitude", DebugFlags.formatDouble(cellIdentity.getLongitude() / 14400.0d)));
            }
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.network_cell_info, "NetworkId", networkId));
            if (cellIdentity.getSystemId() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.systemId_cell_info, "SystemId", DebugFlags.format(cellIdentity.getSystemId(), "%d")));
            }
            CellSignalStrengthCdma cellSignalStrength = cellInfoCdma.getCellSignalStrength();
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.asu_level_cell_info, "AsuLevel", DebugFlags.format(cellSignalStrength.getAsuLevel(), "%d")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cdma_dbm_cell_info, "CdmaDbm", DebugFlags.format(cellSignalStrength.getCdmaDbm(), "%d dBm")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cdma_ecio_cell_info, "CdmaEcio", DebugFlags.format(cellSignalStrength.getCdmaEcio(), "%d dB*10")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cdma_level_cell_info, "CdmaLevel", DebugFlags.format(cellSignalStrength.getCdmaLevel(), "%d")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.dbm_cell_info, "dBm", DebugFlags.format(cellSignalStrength.getDbm(), "%d dBm")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.evdo_dbm_cell_info, "EvdoDbm", DebugFlags.format(cellSignalStrength.getEvdoDbm(), "%d dBm")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.evdo_ecio_cell_info, "EvdoEcio", DebugFlags.format(cellSignalStrength.getEvdoEcio(), "%d dB*10")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.evdo_level_cell_info, "EvdoLevel", DebugFlags.format(cellSignalStrength.getEvdoLevel(), "%d")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.evdo_snr_cell_info, "EvdoSnr", DebugFlags.format(cellSignalStrength.getEvdoSnr(), "%d")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.level_cell_info, "Level", DebugFlags.format(cellSignalStrength.getLevel(), "%d")));
            // Accepts only latitudes within ±1296000 (±90°) and longitudes within ±2592000
            // (±180°). This also rejects the MAX_VALUE sentinel before the values are stored as
            // the bean's coordinates. The latitude is set only if the bean does not already have
            // one.
            if (cellInfoBean.getLatitude() == null
                    && cellIdentity.getLatitude() >= -1296000 && cellIdentity.getLatitude() < 1296001
                    && cellIdentity.getLongitude() >= -2592000 && cellIdentity.getLongitude() < 2592001) {
                cellInfoBean.setLatitude(Double.valueOf(cellIdentity.getLatitude() / 14400.0d));
                cellInfoBean.setLongitude(Double.valueOf(cellIdentity.getLongitude() / 14400.0d));
            }
        } else if (cellInfo instanceof CellInfoGsm) {
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
            CellIdentityGsm cellIdentity = cellInfoGsm.getCellIdentity();
            // As in every branch, the unavailable sentinel becomes a null string rather than the
            // number 2147483647, so the cell id and the items show that the value is missing.
            String cid = cellIdentity.getCid() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getCid(), "%d");
            String lac = cellIdentity.getLac() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getLac(), "%d");
            String mcc;
            // From API 28 the string getter is used, and it returns null when the MCC is unknown.
            // Before that, the int getter with its MAX_VALUE sentinel is used. Either way, the
            // caller's defaultMcc fills the gap. The MNC block below follows the same pattern.
            if (sdkInt >= 28) {
                mcc = cellIdentity.getMccString();
                if (mcc == null) {
                    mcc = defaultMcc;
                }
            } else if (cellIdentity.getMcc() != Integer.MAX_VALUE) {
                mcc = DebugFlags.format(cellIdentity.getMcc(), "%d");
            } else {
                mcc = defaultMcc;
            }
            String mnc;
            if (sdkInt >= 28) {
                mnc = cellIdentity.getMncString();
                if (mnc == null) {
                    mnc = defaultMnc;
                }
            } else if (cellIdentity.getMnc() != Integer.MAX_VALUE) {
                mnc = DebugFlags.format(cellIdentity.getMnc(), "%d");
            } else {
                mnc = defaultMnc;
            }
            // A GSM cell id is MCC-MNC-LAC-CID. For example, 262, 01, 1234 and 5678 give
            // "262-01-1234-5678".
            cellInfoBean.setCell_id(String.format("%s-%s-%s-%s", mcc, mnc, lac, cid));
            // The ARFCN and BSIC getters exist only from API 24, so on older devices these two
            // items are simply absent.
            if (sdkInt >= 24) {
                if (cellIdentity.getArfcn() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.argcn_cell_info, "Arfcn", DebugFlags.format(cellIdentity.getArfcn(), "%d")));
                }
                if (cellIdentity.getBsic() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.bsic_cell_info, "Bsic", DebugFlags.format(cellIdentity.getBsic(), "%d")));
                }
            }
            // Cid and Lac are added even when null; any filtering of null values is left to the
            // removeIf step at the end.
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cid_cell_info, "Cid", cid));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lac_cell_info, "Lac", lac));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mcc_cell_info_p, "Mcc", mcc));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mnc_cell_info_p, "Mnc", mnc));
            if (sdkInt >= 28) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mobile_network_operator_cell_info, "mobileNetworkOperator", cellIdentity.getMobileNetworkOperator()));
            }
            CellSignalStrengthGsm cellSignalStrength = cellInfoGsm.getCellSignalStrength();
            if (cellSignalStrength.getAsuLevel() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.asu_gsm_level_cell_info, "AsuLevel", DebugFlags.format(cellSignalStrength.getAsuLevel(), "%d")));
            }
            // Each signal field below is read only at the API level where its getter exists: bit
            // error rate from 29, RSSI from 30 and timing advance from 26. In every case the
            // sentinel is skipped as well.
            if (sdkInt >= 29 && cellSignalStrength.getBitErrorRate() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.bit_error_rate, "BitErrorRate", DebugFlags.format(cellSignalStrength.getBitErrorRate(), "%d")));
            }
            // dBm and level are added without a sentinel check, so whatever the platform returns
            // is shown as is.
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.dbm_gsm_cell_info, "dBm", DebugFlags.format(cellSignalStrength.getDbm(), "%d dBm")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.level_cell_info, "Level", DebugFlags.format(cellSignalStrength.getLevel(), "%d")));
            if (sdkInt >= 30 && cellSignalStrength.getRssi() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.rssi_cell_info, "Rssi", DebugFlags.format(cellSignalStrength.getRssi(), "%d")));
            }
            if (sdkInt >= 26 && cellSignalStrength.getTimingAdvance() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.timing_advance_cell_info, "timingAdvance", DebugFlags.format(cellSignalStrength.getTimingAdvance(), "%d")));
            }
        } else if (cellInfo instanceof CellInfoLte) {
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
            CellIdentityLte cellIdentity = cellInfoLte.getCellIdentity();
            // For LTE the tracking area code and cell identity take the place of GSM's LAC and CID
            // in the cell id, with the same null-for-sentinel rule.
            String tac = cellIdentity.getTac() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getTac(), "%d");
            String ci = cellIdentity.getCi() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getCi(), "%d");
            String mcc;
            if (sdkInt >= 28) {
                mcc = cellIdentity.getMccString();
                if (mcc == null) {
                    mcc = defaultMcc;
                }
            } else if (cellIdentity.getMcc() != Integer.MAX_VALUE) {
                mcc = DebugFlags.format(cellIdentity.getMcc(), "%d");
            } else {
                mcc = defaultMcc;
            }
            String mnc;
            if (sdkInt >= 28) {
                mnc = cellIdentity.getMncString();
                if (mnc == null) {
                    mnc = defaultMnc;
                }
            } else if (cellIdentity.getMnc() != Integer.MAX_VALUE) {
                mnc = DebugFlags.format(cellIdentity.getMnc(), "%d");
            } else {
                mnc = defaultMnc;
            }
            cellInfoBean.setCell_id(String.format("%s-%s-%s-%s", mcc, mnc, tac, ci));
            if (sdkInt >= 28 && cellIdentity.getBandwidth() != Integer.MAX_VALUE) {
                // The bandwidth getter exists from API 28 and reports kHz, so 20000 is shown as
                // "20000 kHz". The label comes from resources when a context is given.
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.band_width_cell_info, context != null ? context.getString(R.string.bandwidth) : null, DebugFlags.format(cellIdentity.getBandwidth(), "%d kHz")));
            }
            if (sdkInt >= 30) {
                // Shows two values from getBands(), passed through ArrayJoiner.min and
                // ArrayJoiner.max and joined by a slash as "%d/%d".
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.bands_cell_info, "Bands\u25be\u25b4", DebugFlags.formatValues("%d/%d", ArrayJoiner.min(cellIdentity.getBands()), ArrayJoiner.max(cellIdentity.getBands()))));
                // Closed subscriber group info may be null for an ordinary cell. Its three items
                // are added only when it is present.
                ClosedSubscriberGroupInfo closedSubscriberGroupInfo = cellIdentity.getClosedSubscriberGroupInfo();
                if (closedSubscriberGroupInfo != null) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_csgIdentity_info, "CsgIdentity", DebugFlags.format(closedSubscriberGroupInfo.getCsgIdentity(), "%d")));
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_csgIndicator_info, "CsgIndicator", DebugFlags.format(closedSubscriberGroupInfo.getCsgIndicator(), "%b")));
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_homeNodebName_info, "HomeNodebName", closedSubscriberGroupInfo.getHomeNodebName()));
                }
            }
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.ci_cell_info, "Ci", ci));
            // The EARFCN getter exists from API 24. The band, downlink and uplink items are added
            // only for the registered (serving) cell, and only when BandTables has an entry for
            // the channel.
            if (sdkInt >= 24 && cellIdentity.getEarfcn() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.earfcn_cell_info, "Earfcn", DebugFlags.format(cellIdentity.getEarfcn(), "%d")));
                if (cellInfoLte.isRegistered()) {
                    List list = BandTables.lteBands;
                    LteBandInfo findLteBand = BandTables.findLteBand(cellIdentity.getEarfcn());
                    // findLteBand returns null for an EARFCN outside the table, and in that case
                    // the band items are left out.
                    if (findLteBand != null) {
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cell_brand_info, context != null ? context.getString(R.string.band) : null, DebugFlags.format(findLteBand.band, "%d")));
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.downlinkFreq_cell_info, context != null ? context.getString(R.string.downlinkFreq) : null, DebugFlags.format(findLteBand.downlinkFreq, "%d MHz")));
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.uplinkFreq_cell_info, context != null ? context.getString(R.string.uplinkFreq) : null, DebugFlags.format(findLteBand.uplinkFreq, "%d MHz")));
                    }
                }
            }
            if (sdkInt >= 28) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mobile_network_operator_cell_info, "mobileNetworkOperator", cellIdentity.getMobileNetworkOperator()));
            }
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mcc_cell_info_p, "Mcc", mcc));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mnc_cell_info_p, "Mnc", mnc));
            // PCI is added only when it is reported. Unlike Ci and Tac above, no null item is
            // added.
            if (cellIdentity.getPci() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.pci_cell_info, "Pci", DebugFlags.format(cellIdentity.getPci(), "%d")));
            }
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.tac_cell_info, "Tac", tac));
            CellSignalStrengthLte cellSignalStrength = cellInfoLte.getCellSignalStrength();
            if (cellSignalStrength.getAsuLevel() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.asu_lte_nr_level_cell_info, "AsuLevel", DebugFlags.format(cellSignalStrength.getAsuLevel(), "%d")));
            }
            // CQI needs API 26 and the CQI table index needs API 31. Each is also skipped on the
            // sentinel.
            if (sdkInt >= 26 && cellSignalStrength.getCqi() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cqi_cell_info, "Cqi", DebugFlags.format(cellSignalStrength.getCqi(), "%d")));
            }
            if (sdkInt >= 31 && cellSignalStrength.getCqiTableIndex() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cqi_table_index_cell_info, "CqiTableIndex", DebugFlags.format(cellSignalStrength.getCqiTableIndex(), "%d")));
            }
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.dbm_cell_info, "dBm", DebugFlags.format(cellSignalStrength.getDbm(), "%d dBm")));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.level_cell_info, "Level", DebugFlags.format(cellSignalStrength.getLevel(), "%d")));
            // RSRQ, RSRP and RSSNR are grouped under API 26, and each is checked separately for
            // the sentinel. Only RSRP and RSSNR carry a unit suffix.
            if (sdkInt >= 26) {
                if (cellSignalStrength.getRsrq() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.rsrq_cell_info, "Rsrq", DebugFlags.format(cellSignalStrength.getRsrq(), "%d")));
                }
                if (cellSignalStrength.getRsrp() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.rsrp_cell_info, "Rsrp", DebugFlags.format(cellSignalStrength.getRsrp(), "%d dBm")));
                }
                if (cellSignalStrength.getRssnr() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.rssnr_cell_info, "Rssnr", DebugFlags.format(cellSignalStrength.getRssnr(), "%d dB")));
                }
            }
            if (sdkInt >= 29 && cellSignalStrength.getRssi() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.rssi_lte_cell_info, "Rssi", DebugFlags.format(cellSignalStrength.getRssi(), "%d dBm")));
            }
            // Timing advance has no SDK gate here, unlike the GSM branch; only the sentinel check
            // applies.
            if (cellSignalStrength.getTimingAdvance() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.timing_advance_lte_cell_info, "timingAdvance", DebugFlags.format(cellSignalStrength.getTimingAdvance(), "%d")));
            }
        } else if (cellInfo instanceof CellInfoWcdma) {
            // The WCDMA branch resolves MCC and MNC first, with the same API 28 split and default
            // fallback as GSM and LTE. It then builds the id from LAC and CID.
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
            CellIdentityWcdma cellIdentity = cellInfoWcdma.getCellIdentity();
            String mcc;
            if (sdkInt >= 28) {
                mcc = cellIdentity.getMccString();
                if (mcc == null) {
                    mcc = defaultMcc;
                }
            } else if (cellIdentity.getMcc() != Integer.MAX_VALUE) {
                mcc = DebugFlags.format(cellIdentity.getMcc(), "%d");
            } else {
                mcc = defaultMcc;
            }
            String mnc;
            if (sdkInt >= 28) {
                mnc = cellIdentity.getMncString();
                if (mnc == null) {
                    mnc = defaultMnc;
                }
            } else if (cellIdentity.getMnc() != Integer.MAX_VALUE) {
                mnc = DebugFlags.format(cellIdentity.getMnc(), "%d");
            } else {
                mnc = defaultMnc;
            }
            // The ternaries are written the other way round from the GSM branch but give the same
            // result: a formatted number, or null for the sentinel.
            String lac = cellIdentity.getLac() != Integer.MAX_VALUE ? DebugFlags.format(cellIdentity.getLac(), "%d") : null;
            String cid = cellIdentity.getCid() != Integer.MAX_VALUE ? DebugFlags.format(cellIdentity.getCid(), "%d") : null;
            cellInfoBean.setCell_id(String.format("%s-%s-%s-%s", mcc, mnc, lac, cid));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mcc_cell_info_p, "Mcc", mcc));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mnc_cell_info_p, "Mnc", mnc));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cid_wcdma_cell_info, "Cid", cid));
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lac_cell_info, "Lac", lac));
            if (sdkInt >= 28) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mobile_network_operator_cell_info, "MobileNetworkOperator", cellIdentity.getMobileNetworkOperator()));
            }
            if (cellIdentity.getPsc() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.psc_cell_info, "Psc", DebugFlags.format(cellIdentity.getPsc(), "%d")));
            }
            if (sdkInt >= 24 && cellIdentity.getUarfcn() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.uarfcn_cell_info, "Uarfcn", DebugFlags.format(cellIdentity.getUarfcn(), "%d")));
            }
            CellSignalStrengthWcdma cellSignalStrength = cellInfoWcdma.getCellSignalStrength();
            if (cellSignalStrength.getAsuLevel() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.asu_tdscdma_wcdma_level_cell_info, "AsuLevel", DebugFlags.format(cellSignalStrength.getAsuLevel(), "%d")));
            }
            // Unlike GSM and LTE, WCDMA dBm is checked against the sentinel before it is added.
            if (cellSignalStrength.getDbm() != Integer.MAX_VALUE) {
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.dbm_wcdma_cell_info, "dBm", DebugFlags.format(cellSignalStrength.getDbm(), "%d dBm")));
            }
            if (sdkInt >= 30) {
                if (cellSignalStrength.getEcNo() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.ecno_cell_info, "EcNo", DebugFlags.format(cellSignalStrength.getEcNo(), "%d")));
                }
                // Additional PLMNs (API 30) are joined through CollectionUtils.join and added as a
                // string. This is done even when the set is empty.
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.wcdma_additionalPlmns_info, "AdditionalPlmns", CollectionUtils.join(cellIdentity.getAdditionalPlmns()).toString()));
                ClosedSubscriberGroupInfo closedSubscriberGroupInfo = cellIdentity.getClosedSubscriberGroupInfo();
                if (closedSubscriberGroupInfo != null) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_csgIdentity_info, "CsgIdentity", DebugFlags.format(closedSubscriberGroupInfo.getCsgIdentity(), "%d")));
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_csgIndicator_info, "CsgIndicator", DebugFlags.format(closedSubscriberGroupInfo.getCsgIndicator(), "%b")));
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_homeNodebName_info, "HomeNodebName", closedSubscriberGroupInfo.getHomeNodebName()));
                }
            }
            // Level is added last in this branch with no sentinel check. The final sort decides
            // where it appears.
            cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.level_cell_info, "Level", DebugFlags.format(cellSignalStrength.getLevel(), "%d")));
        } else if (sdkInt >= 29) {
            if (cellInfo instanceof CellInfoNr) {
                CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;
                // CellInfoNr.getCellIdentity returns the generic CellIdentity type, so a cast is
                // needed to reach the NR getters.
                CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();
                String tac = cellIdentityNr.getTac() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentityNr.getTac(), "%d");
                // NCI is a long, so its unavailable marker is Long.MAX_VALUE, not the int sentinel
                // used elsewhere.
                String nci = cellIdentityNr.getNci() == Long.MAX_VALUE ? null : DebugFlags.format(cellIdentityNr.getNci(), "%d");
                // NR physical cell ids run from 0 to 1007. Any value outside that range, the
                // sentinel included, becomes null.
                String pci = (cellIdentityNr.getPci() < 0 || cellIdentityNr.getPci() >= 1008) ? null : DebugFlags.format(cellIdentityNr.getPci(), "%d");
                String mcc = cellIdentityNr.getMccString() == null ? defaultMcc : cellIdentityNr.getMccString();
                String mnc = cellIdentityNr.getMncString() == null ? defaultMnc : cellIdentityNr.getMncString();
                // The NR cell id uses PCI in the last slot, not NCI. For example, MCC 310, MNC
                // 260, TAC 100 and PCI 42 give "310-260-100-42", and two cells with the same PCI
                // under one TAC share an id.
                cellInfoBean.setCell_id(String.format("%s-%s-%s-%s", mcc, mnc, tac, pci));
                // Here an empty bands array is skipped before the min/max values are taken, and
                // the marker text differs from the LTE one.
                if (sdkInt >= 30 && cellIdentityNr.getBands().length != 0) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.bands_cell_info, "Bands\u25b3\u25bd", DebugFlags.formatValues("%d/%d", ArrayJoiner.min(cellIdentityNr.getBands()), ArrayJoiner.max(cellIdentityNr.getBands()))));
                }
                // Works out the same value as mcc above, calling the getter again instead of
                // reusing the local variable.
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mcc_cell_info_p, "Mcc", cellIdentityNr.getMccString() == null ? defaultMcc : cellIdentityNr.getMccString()));
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mnc_cell_info_p, "Mnc", cellIdentityNr.getMncString() == null ? defaultMnc : cellIdentityNr.getMncString()));
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.nci_cell_info, "Nci", nci));
                if (cellIdentityNr.getNrarfcn() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.nrarfcn_cell_info, "Nrarfcn", DebugFlags.format(cellIdentityNr.getNrarfcn(), "%d")));
                    // The band, frequency range and center frequency lookup runs only for the
                    // registered NR cell. Its result is used directly, without a null check.
                    if (cellInfoNr.isRegistered()) {
                        List list = BandTables.lteBands;
                        NrBandInfo findNrBand = BandTables.findNrBand(cellIdentityNr.getNrarfcn());
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cell_brand_info, context != null ? context.getString(R.string.band) : null, findNrBand.band));
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.frequencyRange_cell_info, context != null ? context.getString(R.string.frequencyRange) : null, findNrBand.frequencyRange));
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.centerFreq_cell_info, context != null ? context.getString(R.string.centerFreq) : null, DebugFlags.format(findNrBand.centerFreq, "%d MHz")));
                    }
                }
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.pci_nr_cell_info, "Pci", pci));
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.tac_nr_cell_info, "Tac", tac));
                // getCellSignalStrength also returns the base type, so it is cast to reach the NR
                // CSI and SS measurements.
                CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
                if (cellSignalStrengthNr.getAsuLevel() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.asu_lte_nr_level_cell_info, "AsuLevel", DebugFlags.format(cellSignalStrengthNr.getAsuLevel(), "%d")));
                }
                if (sdkInt >= 31) {
                    // The CSI CQI report list and its table index exist from API 31. An empty
                    // report list is skipped, so the min/max formatting never sees an empty
                    // collection.
                    if (!cellSignalStrengthNr.getCsiCqiReport().isEmpty()) {
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.csi_cqi_report_cell_info, "CsiCqiReport\u25be\u25b4", DebugFlags.formatValues("%d/%d", CollectionUtils.min(cellSignalStrengthNr.getCsiCqiReport()), CollectionUtils.max(cellSignalStrengthNr.getCsiCqiReport()))));
                    }
                    if (cellSignalStrengthNr.getCsiCqiTableIndex() != Integer.MAX_VALUE) {
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.csi_cqi_table_index_cell_info, "CsiCqiTableIndex", DebugFlags.format(cellSignalStrengthNr.getCsiCqiTableIndex(), "%d")));
                    }
                }
                // CSI RSRP, RSRQ and SINR come from the channel state reference signal. The SS
                // values further down come from the synchronization signal block. Each is skipped
                // on its sentinel.
                if (cellSignalStrengthNr.getCsiRsrp() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.csi_rsrp_cell_info, "CsiRsrp", DebugFlags.format(cellSignalStrengthNr.getCsiRsrp(), "%d dBm")));
                }
                if (cellSignalStrengthNr.getCsiRsrq() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.csi_rsrq_cell_info, "CsiRsrq", DebugFlags.format(cellSignalStrengthNr.getCsiRsrq(), "%d dB")));
                }
                if (cellSignalStrengthNr.getCsiSinr() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.csi_sinr_cell_info, "CsiSinr", DebugFlags.format(cellSignalStrengthNr.getCsiSinr(), "%d dB")));
                }
                if (cellSignalStrengthNr.getDbm() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.dbm_nr_cell_info, "dBm", DebugFlags.format(cellSignalStrengthNr.getDbm(), "%d dBm")));
                }
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.level_cell_info, "Level", DebugFlags.format(cellSignalStrengthNr.getLevel(), "%d")));
                // The SS values are formatted without a unit suffix, unlike the CSI ones above.
                if (cellSignalStrengthNr.getSsRsrp() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.ssrsrp_cell_info, "SsRsrp", DebugFlags.format(cellSignalStrengthNr.getSsRsrp(), "%d")));
                }
                if (cellSignalStrengthNr.getSsRsrq() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.ssrsrq_cell_info, "SsRsrq", DebugFlags.format(cellSignalStrengthNr.getSsRsrq(), "%d")));
                }
                if (cellSignalStrengthNr.getSsSinr() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.sssinr_cell_info, "SsSinr", DebugFlags.format(cellSignalStrengthNr.getSsSinr(), "%d")));
                }
                // The NR timing advance getter exists only from API 34 and reports microseconds,
                // hence the "us" suffix.
                if (sdkInt >= 34 && cellSignalStrengthNr.getTimingAdvanceMicros() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.timing_advance_nr_cell_info, "timingAdvance", DebugFlags.format(cellSignalStrengthNr.getTimingAdvanceMicros(), "%d us")));
                }
            } else if (cellInfo instanceof CellInfoTdscdma) {
                CellInfoTdscdma cellInfoTdscdma = (CellInfoTdscdma) cellInfo;
                CellIdentityTdscdma cellIdentity = cellInfoTdscdma.getCellIdentity();
                String lac = cellIdentity.getLac() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getLac(), "%d");
                String cid = cellIdentity.getCid() == Integer.MAX_VALUE ? null : DebugFlags.format(cellIdentity.getCid(), "%d");
                // TD-SCDMA is reached only at API 29 or higher, so the string getters are always
                // available here and no int fallback is needed.
                String mcc = cellIdentity.getMccString() == null ? defaultMcc : cellIdentity.getMccString();
                String mnc = cellIdentity.getMncString() == null ? defaultMnc : cellIdentity.getMncString();
                cellInfoBean.setCell_id(String.format("%s-%s-%s-%s", mcc, mnc, lac, cid));
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mcc_cell_info_p, "Mcc", cellIdentity.getMccString() == null ? defaultMcc : cellIdentity.getMccString()));
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mnc_cell_info_p, "Mnc", cellIdentity.getMncString() == null ? defaultMnc : cellIdentity.getMncString()));
                if (sdkInt >= 30) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.wcdma_additionalPlmns_info, "AdditionalPlmns", CollectionUtils.join(cellIdentity.getAdditionalPlmns()).toString()));
                    ClosedSubscriberGroupInfo closedSubscriberGroupInfo = cellIdentity.getClosedSubscriberGroupInfo();
                    if (closedSubscriberGroupInfo != null) {
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_csgIdentity_info, "CsgIdentity", DebugFlags.format(closedSubscriberGroupInfo.getCsgIdentity(), "%d")));
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_csgIndicator_info, "CsgIndicator", DebugFlags.format(closedSubscriberGroupInfo.getCsgIndicator(), "%b")));
                        cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lte_homeNodebName_info, "HomeNodebName", closedSubscriberGroupInfo.getHomeNodebName()));
                    }
                }
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cid_tdscdma_cell_info, "Cid", cid));
                // CPID is the TD-SCDMA cell parameter id. It is added only when reported.
                if (cellIdentity.getCpid() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.cpid_cell_info, "Cpid", DebugFlags.format(cellIdentity.getCpid(), "%d")));
                }
                // The key is lowercase "lac" here, while the GSM and WCDMA branches use "Lac".
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.lac_cell_info, "lac", lac));
                // Added without an SDK check, since this branch already requires API 29.
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.mobile_network_operator_cell_info, "MobileNetworkOperator", cellIdentity.getMobileNetworkOperator()));
                if (cellIdentity.getUarfcn() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.uarfcn_cell_info, "Uarfcn", DebugFlags.format(cellIdentity.getUarfcn(), "%d")));
                }
                CellSignalStrengthTdscdma cellSignalStrength = cellInfoTdscdma.getCellSignalStrength();
                if (cellSignalStrength.getAsuLevel() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.asu_tdscdma_wcdma_level_cell_info, "AsuLevel", DebugFlags.format(cellSignalStrength.getAsuLevel(), "%d")));
                }
                if (cellSignalStrength.getDbm() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.dbm_tdscdma_cell_info, "dBm", DebugFlags.format(cellSignalStrength.getDbm(), "%d dBm")));
                }
                // Uses the TD-SCDMA-specific level label, where the other branches use the shared
                // level_cell_info.
                cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.level_tdscdma_cell_info, "Level", DebugFlags.format(cellSignalStrength.getLevel(), "%d")));
                if (cellSignalStrength.getRscp() != Integer.MAX_VALUE) {
                    cellInfoBean.getCellInfoItems().add(new CellInfoItem(R.string.rscp_cell_info, "Rscp", DebugFlags.format(cellSignalStrength.getRscp(), "%d dBm")));
                }
            }
        }
        // Items are filtered through Collection$_EL.removeIf with a PredicateWrapper built around
        // a ValueMapper. Below API 24 this step is skipped, so the list keeps every item the
        // branch added.
        if (sdkInt >= 24) {
            Collection$_EL.removeIf(cellInfoBean.getCellInfoItems(), new PredicateWrapper(new ValueMapper(0), 6));
        }
        // Every bean leaves here with the intent flag false, whatever the cell type.
        cellInfoBean.setIntent(false);
        if (sdkInt >= 28) {
            // getCellConnectionStatus exists from API 28. On older devices the bean keeps whatever
            // default it had.
            cellInfoBean.setConnectionStatus(cellInfo.getCellConnectionStatus());
        }
        // Sorting is skipped for empty and single-item lists, where the order cannot change.
        if (cellInfoBean.getCellInfoItems().size() > 1) {
            ListUtils2.sort(cellInfoBean.getCellInfoItems(), new ItemComparator(13));
        }
        return cellInfoBean;
    }

    /**
     * Returns the scroll-in-direction accessibility action. It exists only from API 34, so callers
     * must check the SDK level before calling this or any wrapper below.
     */
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Reads the velocity the tracker computed for the given MotionEvent axis. The per-axis getter
     * needs API 34.
     */
    public static float getTrackerAxisVelocity(VelocityTracker tracker, int axis) {
        return tracker.getAxisVelocity(axis);
    }

    /**
     * Fills outBounds with the node's bounds in window coordinates, overwriting its contents. This
     * uses an API 34 call.
     */
    public static void getWindowBounds(AccessibilityNodeInfo node, Rect outBounds) {
        node.getBoundsInWindow(outBounds);
    }

    /**
     * Returns the scaled maximum fling velocity for a given input device, axis and source. The
     * three-argument overload needs API 34.
     */
    public static int getMaxFlingVelocity(ViewConfiguration self, int inputDeviceId, int axis, int source) {
        return self.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
    }

    /**
     * The minimum fling counterpart of the method above, with the same API 34 requirement.
     */
    public static int getMinFlingVelocity(ViewConfiguration self, int inputDeviceId, int axis, int source) {
        return self.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
    }

    /**
     * Sets the line height in the given TypedValue unit, for example sp instead of raw pixels.
     * This overload needs API 34.
     */
    public static void setTextLineHeight(TextView view, int unit, float lineHeight) {
        view.setLineHeight(unit, lineHeight);
    }

    /**
     * Returns the node's container title, which may be null when none is set. This uses an API 34
     * call.
     */
    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        return node.getContainerTitle();
    }

    /**
     * Reports whether the node is marked accessibility-data-sensitive. This uses an API 34 call.
     */
    public static boolean isDataSensitive(AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }
}
