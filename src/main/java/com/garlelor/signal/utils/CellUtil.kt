/*
 * Turns one platform CellInfo snapshot into a CellInfoBean: a cell_id string, optional
 * coordinates, a connection status and a list of CellInfoItem rows, each holding a string resource
 * id, a label and a formatted value. The single entry point checks the concrete CellInfo subclass
 * (CDMA, GSM, LTE, WCDMA, then NR and TD-SCDMA from Android Q) and reads identity fields before
 * signal-strength fields. Fields the platform marks unavailable with Int.MAX_VALUE become null
 * values or skipped rows, and the caller's mcc and mnc fill in where a cell gives no codes of its
 * own. After the branch, rows with null values are dropped on Android N and later, and the rest
 * are sorted by value length, so the order in which rows are added only settles ties.
 */
package com.garlelor.signal.utils

import android.content.Context
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellIdentityTdscdma
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.ClosedSubscriberGroupInfo
import com.garlelor.base.utils.StringUtil.formatOne as format
import com.garlelor.base.utils.StringUtil.formatTwo as formatPair
import com.garlelor.signal.R
import com.garlelor.signal.db.CellInfoBean
import com.garlelor.signal.ui.phone.CellInfoItem
import com.garlelor.signal.utils.cell.CalculateFrequencyInfo

/**
 * Holds no state of its own, so each call to getCellInfoBean builds its result only from its
 * arguments, the running SDK level and the lookups it calls.
 */
object CellUtil {

    /**
     * Builds one bean per CellInfo. mcc and mnc are fallbacks for cells that report no codes, and
     * the CDMA branch always uses them. context is used only for localized labels; when it is null
     * those rows get a null label but keep their value. Which rows appear depends on both the cell
     * type and SDK_INT, so the same cell can give different rows on different Android releases.
     */
    fun getCellInfoBean(
        mcc: String?, mnc: String?, cellInfo: CellInfo,context: Context?
    ): CellInfoBean {
        // A fresh bean per call: any field a branch never sets, such as cell_id for a cell type no
        // branch matches, keeps the bean's own default.
        val cellInfoBean = CellInfoBean()
        cellInfoBean.isRegistered = cellInfo.isRegistered
        var timestamp: Long
        // timestampMillis exists only from Android R; older releases fall back to the nanosecond
        // getter in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Integer division truncates, so 5_999 ms gives 5 seconds.
            timestamp = cellInfo.timestampMillis / 1000
        } else {
            // Before Android R only getTimeStamp exists, and it is in nanoseconds, hence three
            // divisions by 1000. Both branches yield whole seconds, e.g. 5_000_000_000 ns / 1000 /
            // 1000 / 1000 gives 5. The R branch instead divides milliseconds by 1000.
            timestamp = cellInfo.timeStamp / 1000 / 1000 / 1000
        }
        // Added before the type checks, so every bean has this row, even when the cell type
        // matches none of the branches below.
        cellInfoBean.cellInfoItems.add(
            CellInfoItem(R.string.timestamp, "timeStamp", format(timestamp, "%d"))
        )
        // CDMA identity is not read for network codes here, so cell_id always uses the caller's
        // mcc and mnc.
        if (cellInfo is CellInfoCdma) {
            val cellIdentityCdma = cellInfo.getCellIdentity()
            // networkId and baseStationId become null when unavailable. Their rows are still added
            // below and are then dropped by the null filter on Android N and later.
            val networkId: String? =
                if (cellIdentityCdma.getNetworkId() == Int.MAX_VALUE) null else format(
                    cellIdentityCdma.getNetworkId(), "%d"
                )
            val baseStationId: String? =
                if (cellIdentityCdma.getBasestationId() == Int.MAX_VALUE) null else format(
                    cellIdentityCdma.getBasestationId(), "%d"
                )
            // String.format prints a null argument as the text null, so a missing part still gives
            // four dash-joined parts, e.g. mcc 460, mnc 03, networkId null and baseStationId 1234
            // give 460-03-null-1234. A null mcc or mnc prints the same way.
            cellInfoBean.cell_id = String.format(
                "%s-%s-%s-%s", mcc, mnc, networkId, baseStationId
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(R.string.basestationId, "BasestationId", baseStationId)
            )
            // Raw coordinates are in quarter arc-seconds (see the note on the range check below).
            // Dividing by 14400 gives degrees, e.g. 576000 becomes 40.0, and ConvertUtil then
            // renders that as degrees, minutes and seconds.
            if (cellIdentityCdma.latitude != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.latitude,
                    "Latitude",
                    ConvertUtil.formatDegreesMinutesSeconds(
                        cellIdentityCdma.latitude / 14400.0
                    )
                )
            )
            // Same conversion as latitude, e.g. 1728000 / 14400 = 120.0 degrees.
            if (cellIdentityCdma.longitude != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.longitude,
                    "Longitude",
                    ConvertUtil.formatDegreesMinutesSeconds(
                        cellIdentityCdma.longitude / 14400.0
                    )
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(R.string.networkId, "NetworkId", networkId)
            )
            // The row is skipped, not nulled, when systemId is Int.MAX_VALUE.
            if (cellIdentityCdma.systemId != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.systemId, "SystemId", format(cellIdentityCdma.systemId, "%d")
                )
            )
            // The CDMA signal rows below have no sentinel checks, so each getter's value is
            // formatted as returned.
            val cellSignalStrengthCdma = cellInfo.getCellSignalStrength()
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.asuLevel, "AsuLevel", format(
                        cellSignalStrengthCdma.getAsuLevel(), "%d"
                    )
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.cdmaDbm, "CdmaDbm", format(cellSignalStrengthCdma.getCdmaDbm(), "%d dBm")
                )
            )
            // The dB*10 suffix shows a value in tenths of a decibel, so -90 reads as -9.0 dB. The
            // EVDO Ec/Io row below uses the same scale.
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.cdmaEcio, "CdmaEcio", format(
                        cellSignalStrengthCdma.getCdmaEcio(), "%d dB*10"
                    )
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.cdmaLevel, "CdmaLevel", format(
                        cellSignalStrengthCdma.getCdmaLevel(), "%d"
                    )
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(R.string.dbm, "dBm", format(cellSignalStrengthCdma.getDbm(), "%d dBm"))
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.evdoDbm, "EvdoDbm", format(cellSignalStrengthCdma.getEvdoDbm(), "%d dBm")
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.evdoEcio, "EvdoEcio", format(
                        cellSignalStrengthCdma.getEvdoEcio(), "%d dB*10"
                    )
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.evdoLevel, "EvdoLevel", format(
                        cellSignalStrengthCdma.getEvdoLevel(), "%d"
                    )
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.evdoSnr, "EvdoSnr", format(cellSignalStrengthCdma.getEvdoSnr(), "%d")
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(R.string.level, "Level", format(cellSignalStrengthCdma.getLevel(), "%d"))
            )
            // Numeric coordinates are stored only when both fall inside valid ranges: 90 degrees
            // is 90 × 14400 = 1296000 units and 180 degrees is 2592000, and the + 1 makes each
            // upper bound inclusive. Int.MAX_VALUE lies outside both ranges, so an unavailable
            // value never becomes a coordinate. The outer check keeps a latitude the bean already
            // holds.
            if (cellInfoBean.latitude == null) if (-1296000 <= cellIdentityCdma.latitude && cellIdentityCdma.latitude < 1296000 + 1 && -2592000 <= cellIdentityCdma.longitude && cellIdentityCdma.longitude < 2592000 + 1)  // 经纬度单位为0.25角秒，即1/14400度
            {
                // E.g. a raw latitude of -288000 stores -20.0 degrees.
                cellInfoBean.latitude =
                    cellIdentityCdma.latitude / 14400.0
                cellInfoBean.longitude = cellIdentityCdma.longitude / 14400.0
            }
        } else if (cellInfo is CellInfoGsm) {
            // cid and lac become null on Int.MAX_VALUE. The same strings feed both cell_id and
            // their own rows.
            val cellIdentityGsm = cellInfo.getCellIdentity()
            val cid: String? =
                if (cellIdentityGsm.cid == Int.MAX_VALUE) null else format(
                    cellIdentityGsm.cid, "%d"
                )
            val lac: String? =
                if (cellIdentityGsm.lac == Int.MAX_VALUE) null else format(
                    cellIdentityGsm.lac, "%d"
                )
            // From Android P, the identity's own string code wins and the caller's mcc is used
            // only when it is null. Before P, the integer code is formatted unless it is
            // Int.MAX_VALUE. mncS below and the LTE and WCDMA branches follow the same rule.
            val mccS: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cellIdentityGsm.mccString
                        ?: mcc
                } else {
                    (if (cellIdentityGsm.mcc == Int.MAX_VALUE) mcc else format(
                        cellIdentityGsm.mcc, "%d"
                    ))
                }
            val mncS: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cellIdentityGsm.mncString
                        ?: mnc
                } else {
                    (if (cellIdentityGsm.mnc == Int.MAX_VALUE) mnc else format(
                        cellIdentityGsm.mnc, "%d"
                    ))
                }
            // Ordered mcc-mnc-lac-cid, e.g. 460-00-4567-12345. An unavailable lac or cid prints as
            // null.
            cellInfoBean.cell_id = String.format("%s-%s-%s-%s", mccS, mncS, lac, cid)
            // The arfcn and bsic getters exist only from Android N, so older releases show neither
            // row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (cellIdentityGsm.arfcn != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.arfcn, "Arfcn", format(cellIdentityGsm.arfcn, "%d")
                    )
                )
                if (cellIdentityGsm.bsic != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.bsic, "Bsic", format(cellIdentityGsm.bsic, "%d")
                    )
                )
            }
            // These four rows are added even when their value is null and rely on the final filter
            // to remove them.
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.cid, "Cid", cid))
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.lac, "Lac", lac))
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.mcc, "Mcc", mccS))
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.mnc, "Mnc", mncS))
            // mobileNetworkOperator exists from Android P. A null result is filtered like any
            // other null value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.mobileNetworkOperator,
                    "mobileNetworkOperator",
                    cellIdentityGsm.mobileNetworkOperator
                )
            )
            val cellSignalStrengthGsm = cellInfo.getCellSignalStrength()
            // The GSM signal rows follow one pattern: an SDK check where the getter is newer than
            // the base API, then a skip on Int.MAX_VALUE.
            if (cellSignalStrengthGsm.asuLevel != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.asuLevelGsm, "AsuLevel", format(
                        cellSignalStrengthGsm.asuLevel, "%d"
                    )
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) if (cellSignalStrengthGsm.bitErrorRate != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.bitErrorRate, "BitErrorRate", format(
                        cellSignalStrengthGsm.bitErrorRate, "%d"
                    )
                )
            )
            // The dBm and level rows have no sentinel check and are always added.
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(R.string.dbmGsm, "dBm", format(cellSignalStrengthGsm.dbm, "%d dBm"))
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(R.string.level, "Level", format(cellSignalStrengthGsm.level, "%d"))
            )
            // rssi needs Android R and timingAdvance below needs Android O, so each row appears
            // only on releases that have its getter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) if (cellSignalStrengthGsm.rssi != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.rssi, "Rssi", format(
                        cellSignalStrengthGsm.rssi, "%d"
                    )
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) if (cellSignalStrengthGsm.timingAdvance != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.timingAdvance, "timingAdvance", format(
                        cellSignalStrengthGsm.timingAdvance, "%d"
                    )
                )
            )
        } else if (cellInfo is CellInfoLte) {
            // tac and ci become null on Int.MAX_VALUE, and mccS and mncS use the same
            // version-dependent fallback as in the GSM branch.
            val cellIdentityLte = cellInfo.getCellIdentity()
            val tac: String? =
                if (cellIdentityLte.tac == Int.MAX_VALUE) null else format(
                    cellIdentityLte.tac, "%d"
                )
            val ci: String? =
                if (cellIdentityLte.ci == Int.MAX_VALUE) null else format(cellIdentityLte.ci, "%d")
            val mccS: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cellIdentityLte.mccString
                        ?: mcc
                } else {
                    (if (cellIdentityLte.mcc == Int.MAX_VALUE) mcc else format(
                        cellIdentityLte.mcc, "%d"
                    ))
                }
            val mncS: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cellIdentityLte.mncString
                        ?: mnc
                } else {
                    (if (cellIdentityLte.mnc == Int.MAX_VALUE) mnc else format(
                        cellIdentityLte.mnc, "%d"
                    ))
                }

            // Ordered mcc-mnc-tac-ci, e.g. 460-11-20800-123456789.
            cellInfoBean.cell_id = String.format("%s-%s-%s-%s", mccS, mncS, tac, ci)
            // Needs Android P. The label comes from resources when a context is given and is null
            // otherwise, and the value carries a kHz suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) if (cellIdentityLte.bandwidth != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.bandwidth,
                    if(context!= null) context.getString(R.string.bandwidthLabel) else null,
                    format(cellIdentityLte.bandwidth, "%d kHz")
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // A cell can list several bands, and only the smallest and largest are passed to
                // formatPair with the pattern %d/%d, e.g. [3, 1, 7] passes 1 and 7. An empty array
                // is skipped, where minOrNull and maxOrNull would give null.
                if (cellIdentityLte.bands.isNotEmpty()) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.bands, "Bands▾▴", formatPair("%d/%d", cellIdentityLte.bands.minOrNull(), cellIdentityLte.bands.maxOrNull())
                    )
                )
                // Closed subscriber group details exist from Android R. All three rows are added
                // only when the group info is present.
                val csgInfo: ClosedSubscriberGroupInfo? =
                    if (cellIdentityLte.closedSubscriberGroupInfo != null) cellIdentityLte.closedSubscriberGroupInfo else null
                if (csgInfo != null) {
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.csgIdentity, "CsgIdentity", format(
                                csgInfo.csgIdentity, "%d"
                            )
                        )
                    )
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.csgIndicator, "CsgIndicator", format(
                                csgInfo.csgIndicator,
                                "%b"
                            )
                        )
                    )
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.homeNodebName,
                            "HomeNodebName",
                            csgInfo.homeNodebName
                        )
                    )
                }
            }
            // Added even when ci is null; the final filter handles that case.
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.ci, "Ci", ci))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // earfcn needs Android N. When it is available its row is shown, and only a
                // registered cell also gets band and frequency rows derived from it.
                if (cellIdentityLte.earfcn != Int.MAX_VALUE) {
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(R.string.earfcn, "Earfcn", format(cellIdentityLte.earfcn, "%d"))
                    )
                    // Neighbour cells that are not registered show only the raw channel number,
                    // with no band lookup.
                    if (cellInfo.isRegistered) {
                        // The result is nullable, and on null none of the three derived rows is
                        // added.
                        val lteBandInfo =
                            CalculateFrequencyInfo.getLteBandInfo(cellIdentityLte.earfcn)
                        if (lteBandInfo != null) {
                            cellInfoBean.cellInfoItems.add(
                                CellInfoItem(
                                    R.string.band, if(context!= null) context.getString(R.string.bandLabel) else null,
                                    format(lteBandInfo.band, "%d")
                                )
                            )
                            // The downlink and uplink rows print their values with a MHz suffix.
                            // Their labels come from resources when a context is given and are
                            // null otherwise.
                            cellInfoBean.cellInfoItems.add(
                                CellInfoItem(
                                    R.string.downlinkFreq,
                                    if(context!= null) context.getString(R.string.downlinkFreqLabel) else null,
                                    format(lteBandInfo.downlinkFreq, "%d MHz")
                                )
                            )
                            cellInfoBean.cellInfoItems.add(
                                CellInfoItem(
                                    R.string.uplinkFreq, if(context!= null) context.getString(R.string.uplinkFreqLabel) else null,
                                    format(lteBandInfo.uplinkFreq, "%d MHz")
                                )
                            )
                        }
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.mobileNetworkOperator,
                    "mobileNetworkOperator",
                    cellIdentityLte.mobileNetworkOperator
                )
            )
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.mcc, "Mcc", mccS))
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.mnc, "Mnc", mncS))
            // pci is added only when available and is not part of the LTE cell_id.
            if (cellIdentityLte.pci != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.pci, "Pci", format(cellIdentityLte.pci, "%d")
                )
            )
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.tac, "Tac", tac))
            val cellSignalStrengthLte = cellInfo.getCellSignalStrength()
            if (cellSignalStrengthLte.asuLevel != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.asuLevelLte, "AsuLevel", format(
                        cellSignalStrengthLte.asuLevel, "%d"
                    )
                )
            )
            // cqi needs Android O and cqiTableIndex below needs Android S.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) if (cellSignalStrengthLte.cqi != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.cqi, "Cqi", format(
                        cellSignalStrengthLte.cqi, "%d"
                    )
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) if (cellSignalStrengthLte.cqiTableIndex != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.cqiTableIndex, "CqiTableIndex", format(
                        cellSignalStrengthLte.cqiTableIndex, "%d"
                    )
                )
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(R.string.dbm, "dBm", format(cellSignalStrengthLte.dbm, "%d dBm"))
            )
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.level, "Level", format(
                        cellSignalStrengthLte.level, "%d"
                    )
                )
            )
            // The rsrq, rsrp and rssnr getters need Android O. rsrp prints with dBm, rssnr with dB
            // and rsrq with no unit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (cellSignalStrengthLte.rsrq != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.rsrq, "Rsrq", format(
                            cellSignalStrengthLte.rsrq, "%d"
                        )
                    )
                )
                if (cellSignalStrengthLte.rsrp != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.rsrp, "Rsrp", format(
                            cellSignalStrengthLte.rsrp, "%d dBm"
                        )
                    )
                )
                if (cellSignalStrengthLte.rssnr != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.rssnr, "Rssnr", format(
                            cellSignalStrengthLte.rssnr, "%d dB"
                        )
                    )
                )
            }
            // rssi here needs Android Q, one release earlier than the GSM rssi row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) if (cellSignalStrengthLte.rssi != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.rssiLte, "Rssi", format(
                        cellSignalStrengthLte.rssi, "%d dBm"
                    )
                )
            )
            // Unlike the GSM branch, timingAdvance is read here without an SDK check.
            if (cellSignalStrengthLte.timingAdvance != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.timingAdvanceLte, "timingAdvance", format(
                        cellSignalStrengthLte.timingAdvance, "%d"
                    )
                )
            )
        } else if (cellInfo is CellInfoWcdma) {
            // Uses the same mcc/mnc fallback as GSM and LTE.
            val cellIdentityWcdma = cellInfo.getCellIdentity()
            val mccS: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cellIdentityWcdma.mccString
                        ?: mcc
                } else {
                    (if (cellIdentityWcdma.mcc == Int.MAX_VALUE) mcc else format(
                        cellIdentityWcdma.mcc, "%d"
                    ))
                }
            val mncS: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    cellIdentityWcdma.mncString
                        ?: mnc
                } else {
                    (if (cellIdentityWcdma.mnc == Int.MAX_VALUE) mnc else format(
                        cellIdentityWcdma.mnc, "%d"
                    ))
                }
            val lac: String? =
                if (cellIdentityWcdma.lac == Int.MAX_VALUE) null else format(
                    cellIdentityWcdma.lac, "%d"
                )
            val cid: String? =
                if (cellIdentityWcdma.cid == Int.MAX_VALUE) null else format(
                    cellIdentityWcdma.cid, "%d"
                )
            // Ordered mcc-mnc-lac-cid like GSM, e.g. 460-01-4567-98765.
            cellInfoBean.cell_id = String.format("%s-%s-%s-%s", mccS, mncS, lac, cid)
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.mcc, "Mcc", mccS))
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.mnc, "Mnc", mncS))
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.cidWcdma, "Cid", cid))
            cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.lac, "Lac", lac))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.mobileNetworkOperator,
                    "MobileNetworkOperator",
                    cellIdentityWcdma.mobileNetworkOperator
                )
            )
            if (cellIdentityWcdma.psc != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.psc, "Psc", format(cellIdentityWcdma.psc, "%d")
                )
            )
            // uarfcn needs Android N and is skipped on Int.MAX_VALUE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) if (cellIdentityWcdma.uarfcn != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.uarfcn, "Uarfcn", format(cellIdentityWcdma.uarfcn, "%d")
                )
            )
            val cellSignalStrengthWcdma = cellInfo.getCellSignalStrength()
            if (cellSignalStrengthWcdma.asuLevel != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.asuLevelWcdma, "AsuLevel", format(cellSignalStrengthWcdma.asuLevel, "%d")
                )
            )
            if (cellSignalStrengthWcdma.dbm != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.dbmWcdma, "dBm", format(cellSignalStrengthWcdma.dbm, "%d dBm")
                )
            )
            // From Android R the branch adds ecNo, the additional PLMN list and closed subscriber
            // group rows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (cellSignalStrengthWcdma.ecNo != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.ecNo, "EcNo", format(cellSignalStrengthWcdma.ecNo, "%d")
                    )
                )
                // The list's toString is never null, so this row always survives the null filter;
                // an empty set reads [].
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.additionalPlmns,
                        "AdditionalPlmns",
                        cellIdentityWcdma.getAdditionalPlmns().toList().toString()
                    )
                )
                if (cellIdentityWcdma.getClosedSubscriberGroupInfo() != null) {
                    val csgInfo = cellIdentityWcdma.getClosedSubscriberGroupInfo()
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.csgIdentity, "CsgIdentity", format(
                                csgInfo.getCsgIdentity(), "%d"
                            )
                        )
                    )
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.csgIndicator, "CsgIndicator", format(
                                csgInfo.getCsgIndicator(), "%b"
                            )
                        )
                    )
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.homeNodebName, "HomeNodebName", csgInfo.getHomeNodebName()
                        )
                    )
                }
            }
            // Level is always added, with no sentinel check.
            cellInfoBean.cellInfoItems.add(
                CellInfoItem(
                    R.string.level, "Level", format(cellSignalStrengthWcdma.level, "%d")
                )
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (cellInfo is CellInfoNr) {
                val cellIdentityNr = cellInfo.cellIdentity
                // CellInfoNr returns its identity and signal strength as the base types, so both
                // are cast to the NR classes to reach their fields.
                val cellIdentityNr1: CellIdentityNr = cellIdentityNr as CellIdentityNr
                val tac =
                    if (cellIdentityNr1.tac == Int.MAX_VALUE) null else format(
                        cellIdentityNr1.tac,
                        "%d"
                    )
                // nci is a Long, so its unavailable marker is Long.MAX_VALUE rather than
                // Int.MAX_VALUE.
                val nci =
                    if (cellIdentityNr1.nci == Long.MAX_VALUE) null else format(
                        cellIdentityNr1.nci,
                        "%d"
                    )
                // pci is kept only within 0..1007, so any other value, Int.MAX_VALUE included,
                // becomes null.
                val pci =
                    if (cellIdentityNr1.pci < 0 || cellIdentityNr1.pci >= 1008) null else format(
                        cellIdentityNr1.pci,
                        "%d"
                    )
                // The NR cell_id uses tac and pci, not nci, e.g. 460-01-12345-500. mccString and
                // mncString need no version check because this branch already requires Android Q,
                // and the caller's codes fill in for nulls.
                cellInfoBean.cell_id = String.format(
                    "%s-%s-%s-%s", cellIdentityNr1.mccString
                        ?: mcc, cellIdentityNr1.mncString ?: mnc, tac, pci
                )
                // bands needs Android R and shows only its min and max, as in the LTE branch; an
                // empty array adds no row.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val bands = cellIdentityNr1.bands
                    if (bands.size != 0) cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.bands, "Bands△▽", formatPair(
                                "%d/%d",
                                cellIdentityNr1.bands.minOrNull(),
                                cellIdentityNr1.bands.maxOrNull()
                            )
                        )
                    )
                }
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.mcc, "Mcc", cellIdentityNr1.mccString
                            ?: mcc
                    )
                )
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.mnc, "Mnc", cellIdentityNr1.mncString
                            ?: mnc
                    )
                )
                cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.nci, "Nci", nci))
                // nrarfcn gates both the channel row and the rows derived from it.
                if (cellIdentityNr1.nrarfcn != Int.MAX_VALUE) {
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.nrarfcn, "Nrarfcn", format(cellIdentityNr1.nrarfcn, "%d")
                        )
                    )
                    // Only a registered cell gets band, frequency range and centre frequency rows.
                    // band and frequencyRange are passed as returned, while centerFreq is printed
                    // with a MHz suffix.
                    if (cellInfo.isRegistered) {
                        val nrBandInfo = CalculateFrequencyInfo.getNrBandInfo(cellIdentityNr1.nrarfcn)
                        cellInfoBean.cellInfoItems.add(
                            CellInfoItem(
                                R.string.band, if(context!= null) context.getString(R.string.bandLabel) else null, nrBandInfo.band
                            )
                        )
                        cellInfoBean.cellInfoItems.add(
                            CellInfoItem(
                                R.string.frequencyRange,
                                if(context!= null) context.getString(R.string.frequencyRangeLabel) else null,
                                nrBandInfo.frequencyRange
                            )
                        )
                        cellInfoBean.cellInfoItems.add(
                            CellInfoItem(
                                R.string.centerFreq, if(context!= null) context.getString(R.string.centerFreqLabel) else null, format(
                                    nrBandInfo.centerFreq, "%d MHz"
                                )
                            )
                        )
                    }
                }
                cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.pciNr, "Pci", pci))
                cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.tacNr, "Tac", tac))
                val cellSignalStrength = cellInfo.cellSignalStrength
                val cellSignalStrengthNr: CellSignalStrengthNr =
                    cellSignalStrength as CellSignalStrengthNr
                if (cellSignalStrengthNr.asuLevel != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.asuLevelLte, "AsuLevel", format(
                            cellSignalStrengthNr.asuLevel, "%d"
                        )
                    )
                )
                // csiCqiReport and csiCqiTableIndex need Android S. The report list is shown as
                // its min and max through %d/%d, e.g. [4, 9, 12] passes 4 and 12, and it is
                // skipped when empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val csiCqiReport = cellSignalStrengthNr.csiCqiReport
                    if (!csiCqiReport.isEmpty()) cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.csiCqiReport, "CsiCqiReport▾▴", formatPair(
                                "%d/%d",
                                cellSignalStrengthNr.csiCqiReport.minOrNull(),
                                cellSignalStrengthNr.csiCqiReport.maxOrNull()
                            )
                        )
                    )
                    if (cellSignalStrengthNr.csiCqiTableIndex != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.csiCqiTableIndex, "CsiCqiTableIndex", format(
                                cellSignalStrengthNr.csiCqiTableIndex, "%d"
                            )
                        )
                    )
                }
                if (cellSignalStrengthNr.csiRsrp != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.csiRsrp, "CsiRsrp", format(
                            cellSignalStrengthNr.csiRsrp, "%d dBm"
                        )
                    )
                )
                if (cellSignalStrengthNr.csiRsrq != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.csiRsrq, "CsiRsrq", format(
                            cellSignalStrengthNr.csiRsrq, "%d dB"
                        )
                    )
                )
                if (cellSignalStrengthNr.csiSinr != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.csiSinr, "CsiSinr", format(
                            cellSignalStrengthNr.csiSinr, "%d dB"
                        )
                    )
                )
                if (cellSignalStrengthNr.dbm != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.dbmNr, "dBm", format(cellSignalStrengthNr.dbm, "%d dBm")
                    )
                )
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.level, "Level", format(cellSignalStrengthNr.level, "%d")
                    )
                )
                // The SS values are printed with no unit, unlike the CSI rows above.
                if (cellSignalStrengthNr.ssRsrp != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.ssRsrp, "SsRsrp", format(
                            cellSignalStrengthNr.ssRsrp, "%d"
                        )
                    )
                )
                if (cellSignalStrengthNr.ssRsrq != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.ssRsrq, "SsRsrq", format(
                            cellSignalStrengthNr.ssRsrq, "%d"
                        )
                    )
                )
                if (cellSignalStrengthNr.ssSinr != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.ssSinr, "SsSinr", format(
                            cellSignalStrengthNr.ssSinr, "%d"
                        )
                    )
                )
                // timingAdvanceMicros needs UPSIDE_DOWN_CAKE and is shown in microseconds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) if (cellSignalStrengthNr.timingAdvanceMicros != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.timingAdvanceNr, "timingAdvance", format(
                            cellSignalStrengthNr.timingAdvanceMicros, "%d us"
                        )
                    )
                )
            } else if (cellInfo is CellInfoTdscdma) {
                // lac and cid become null on Int.MAX_VALUE, and cell_id is mcc-mnc-lac-cid, with
                // the caller's codes filling in null string codes.
                val cellIdentityTdscdma: CellIdentityTdscdma = cellInfo.cellIdentity
                val lac: String? =
                    if (cellIdentityTdscdma.lac == Int.MAX_VALUE) null else format(
                        cellIdentityTdscdma.lac, "%d"
                    )
                val cid: String? =
                    if (cellIdentityTdscdma.cid == Int.MAX_VALUE) null else format(
                        cellIdentityTdscdma.cid, "%d"
                    )
                cellInfoBean.cell_id = String.format(
                    "%s-%s-%s-%s",
                    cellIdentityTdscdma.mccString
                        ?: mcc, cellIdentityTdscdma.mncString
                        ?: mnc, lac, cid
                )
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(R.string.mcc, "Mcc", cellIdentityTdscdma.mccString ?: mcc)
                )
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(R.string.mnc, "Mnc", cellIdentityTdscdma.mncString ?: mnc)
                )
                // From Android R the branch adds the additional PLMN list, which is never null,
                // and the closed subscriber group rows when that info exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    cellInfoBean.cellInfoItems.add(
                        CellInfoItem(
                            R.string.additionalPlmns, "AdditionalPlmns", cellIdentityTdscdma
                                .getAdditionalPlmns().toList().toString()
                        )
                    )
                    if (cellIdentityTdscdma.getClosedSubscriberGroupInfo() != null) {
                        val csgInfo = cellIdentityTdscdma.getClosedSubscriberGroupInfo()
                        cellInfoBean.cellInfoItems.add(
                            CellInfoItem(
                                R.string.csgIdentity, "CsgIdentity", format(
                                    csgInfo.getCsgIdentity(), "%d"
                                )
                            )
                        )
                        cellInfoBean.cellInfoItems.add(
                            CellInfoItem(
                                R.string.csgIndicator, "CsgIndicator", format(
                                    csgInfo.getCsgIndicator(), "%b"
                                )
                            )
                        )
                        cellInfoBean.cellInfoItems.add(
                            CellInfoItem(
                                R.string.homeNodebName, "HomeNodebName", csgInfo.getHomeNodebName()
                            )
                        )
                    }
                }
                cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.cidTdscdma, "Cid", cid))
                if (cellIdentityTdscdma.cpid != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.cpid, "Cpid", format(cellIdentityTdscdma.cpid, "%d")
                    )
                )
                cellInfoBean.cellInfoItems.add(CellInfoItem(R.string.lac, "lac", lac))
                // Needs no SDK check here because the enclosing branch already requires Android Q.
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.mobileNetworkOperator, "MobileNetworkOperator", cellIdentityTdscdma.mobileNetworkOperator
                    )
                )
                if (cellIdentityTdscdma.uarfcn != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.uarfcn, "Uarfcn", format(cellIdentityTdscdma.uarfcn, "%d")
                    )
                )
                // The TD-SCDMA signal rows skip Int.MAX_VALUE, except level, which is always
                // added.
                val cellSignalStrengthTdscdma = cellInfo.getCellSignalStrength()
                if (cellSignalStrengthTdscdma.asuLevel != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.asuLevelWcdma, "AsuLevel", format(
                            cellSignalStrengthTdscdma.asuLevel, "%d"
                        )
                    )
                )
                if (cellSignalStrengthTdscdma.dbm != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(R.string.dbmTdscdma,
                        "dBm", format(cellSignalStrengthTdscdma.dbm, "%d dBm"))
                )
                cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.levelTdscdma, "Level", format(cellSignalStrengthTdscdma.level, "%d")
                    )
                )
                if (cellSignalStrengthTdscdma.rscp != Int.MAX_VALUE) cellInfoBean.cellInfoItems.add(
                    CellInfoItem(
                        R.string.rscp, "Rscp", format(cellSignalStrengthTdscdma.rscp, "%d dBm")
                    )
                )
            }
        }
        // removeIf needs Android N. On older releases rows with null values stay in the list, and
        // the sort below puts them first, since sortBy orders null keys before any length.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cellInfoBean.cellInfoItems.removeIf { item: CellInfoItem -> item.value == null }
        }
        // Set to false on every bean built here.
        cellInfoBean.intent = false
        // cellConnectionStatus exists from Android P. On earlier releases the bean keeps its
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cellInfoBean.connectionStatus = cellInfo.cellConnectionStatus
        }
        // Sorts rows by value length, shortest first. sortBy is stable, so rows of equal length
        // keep the order in which they were added. E.g. values 5, -95 dBm and 460 sort as 5 (1
        // char), 460 (3), -95 dBm (7). The size check only skips lists of zero or one row.
        if (cellInfoBean.cellInfoItems.size > 1) cellInfoBean.cellInfoItems.sortBy { it: CellInfoItem ->
            it.value?.length
        }
        return cellInfoBean
    }
}
