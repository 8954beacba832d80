package com.garlelor.signal.utils.cell

import kotlin.math.roundToInt

/**
 * The object holds only fixed tables, and each lookup is a linear scan.
 */
object CalculateFrequencyInfo {

    /**
     * LTE频段信息数据类
     * @param band 频段号
     * @param earfcnRange EARFCN范围
     * @param fdlLow 下行起始频率(MHz)
     * @param fulLow 上行起始频率(MHz)
     * @param stepSize 频率步长(MHz)
     */
    data class LteBandRange(
        val band: Int,
        val earfcnRange: IntRange,
        val fdlLow: Double,
        val fulLow: Double,
        val stepSize: Double = 0.1
    )

    /**
     * EARFCN信息数据类
     * @param band 频段号
     * @param downlinkFreq 下行频率(MHz)
     * @param uplinkFreq 上行频率(MHz)
     */
    data class LteBandInfo(
        val band: Int,
        val downlinkFreq: Int,
        val uplinkFreq: Int
    )

    /**
     * NR频段信息数据类
     * @param band 频段号
     * @param nrarfcnRange NR-ARFCN范围
     * @param frequencyRange 频率范围
     * @param fdlLow 下行起始频率(MHz)
     * @param fulLow 上行起始频率(MHz)
     */
    data class NrBand(
        val band: String,
        val nrarfcnRange: IntRange,
        val frequencyRange: String,
        val fdlLow: Double,
        val fulLow: Double
    )

    /**
     * NR频率信息数据类
     * @param band 频段号
     * @param frequencyRange 频率范围
     * @param centerFreq 中心频率
     */
    data class NrBandInfo(
        val band: String,
        val frequencyRange: String,
        val centerFreq: Int
    )

    /**
     * Lookups scan this list in order and stop at the first hit, so reordering entries changes
     * results where ranges overlap. Every entry keeps the default 0.1 MHz step.
     */
    private val lteBandRanges = listOf(
        LteBandRange(1, 0..599, 2110.0, 1920.0), // band1
        LteBandRange(2, 600..1199, 1930.0, 1850.0), // band2
        LteBandRange(3, 1200..1949, 1805.0, 1710.0), // band3
        LteBandRange(4, 1950..2399, 2110.0, 1710.0), // band4
        LteBandRange(5, 2400..2649, 869.0, 824.0), // band5
        LteBandRange(6, 2650..2749, 875.0, 830.0), // band6
        LteBandRange(7, 2750..3449, 2620.0, 2500.0), // band7
        LteBandRange(8, 3450..3799, 925.0, 880.0), // band8
        LteBandRange(9, 3450..3799, 1844.9, 1749.9), // band9
        LteBandRange(10, 3800..4149, 2110.0, 1710.0), // band10
        LteBandRange(11, 4150..4749, 1475.9, 1427.9), // band11
        LteBandRange(12, 4750..4949, 746.0, 698.0), // band12
        LteBandRange(13, 4950..5179, 746.0, 777.0), // band13
        LteBandRange(14, 5180..5279, 758.0, 788.0), // band14
        LteBandRange(17, 5730..5849, 734.0, 704.0), // band17
        LteBandRange(18, 5850..6049, 860.0, 815.0), // band18
        LteBandRange(19, 6050..6249, 860.0, 815.0), // band19
        LteBandRange(20, 6450..7349, 832.0, 791.0), // band20
        LteBandRange(21, 7350..7549, 1495.9, 1447.9), // band21
        LteBandRange(22, 7550..7749, 3510.0, 3410.0), // band22
        LteBandRange(23, 7750..8039, 2180.0, 2000.0), // band23
        LteBandRange(24, 8040..8689, 1525.0, 1626.5), // band24
        LteBandRange(25, 8690..9039, 1930.0, 1850.0), // band25
        LteBandRange(26, 9040..9209, 859.0, 814.0), // band26
        LteBandRange(27, 9210..9659, 852.0, 807.0), // band27
        LteBandRange(28, 9660..9969, 862.0, 703.0), // band28
        LteBandRange(29, 9970..10359, 717.0, 0.0), // band29
        LteBandRange(30, 10360..10589, 2350.0, 0.0), // band30
        LteBandRange(31, 10590..10689, 462.0, 452.0), // band31
        LteBandRange(32, 10690..11119, 1452.5, 0.0), // band32
        LteBandRange(33, 36000..36949, 1900.0, 1900.0), // band33
        LteBandRange(34, 36950..37349, 2010.0, 1880.0), // band34
        LteBandRange(35, 36350..36949, 1850.0, 1850.0), // band35
        LteBandRange(36, 36950..37549, 1930.0, 1930.0), // band36
        LteBandRange(37, 37550..37749, 1915.0, 1915.0), // band37
        LteBandRange(38, 37750..38249, 2570.0, 2570.0), // band38
        LteBandRange(39, 38250..38649, 1880.0, 1880.0), // band39
        LteBandRange(40, 38650..39649, 2300.0, 2300.0), // band40
        LteBandRange(41, 39650..41589, 2496.0, 2496.0), // band41
        LteBandRange(42, 43590..45589, 3400.0, 3400.0), // band42
        LteBandRange(43, 45590..47589, 3600.0, 3600.0), // band43
        LteBandRange(44, 47590..48589, 703.0, 703.0), // band44
        LteBandRange(45, 48590..49589, 1432.0, 1432.0), // band45
        LteBandRange(46, 49590..50339, 5250.0, 5250.0), // band46
        LteBandRange(47, 50340..50689, 5855.0, 5855.0), // band47
        LteBandRange(48, 50690..51689, 3550.0, 3550.0), // band48
        LteBandRange(49, 51690..52689, 3550.0, 3550.0), // band49
        LteBandRange(50, 52690..53689, 1475.0, 1475.0), // band50
        LteBandRange(51, 53690..53799, 1495.0, 1495.0), // band51
        LteBandRange(52, 53800..54800, 3300.0, 3300.0), // band52
        LteBandRange(53, 54801..55800, 3700.0, 3700.0), // band53
        LteBandRange(65, 65536..66589, 2110.0, 2110.0), // band65
        LteBandRange(66, 66590..67589, 2110.0, 2110.0), // band66
        LteBandRange(67, 67590..67689, 1475.0, 1475.0), // band67
        LteBandRange(68, 67690..68389, 758.0, 758.0), // band68
        LteBandRange(69, 68390..68989, 2570.0, 2570.0), // band69
        LteBandRange(70, 68990..69989, 1995.0, 1995.0), // band70
        LteBandRange(71, 69990..71689, 663.0, 617.0), // band71
        LteBandRange(72, 71690..72389, 452.5, 452.5), // band72
        LteBandRange(73, 72390..73089, 462.5, 462.5), // band73
        LteBandRange(74, 73090..73789, 1495.0, 1495.0), // band74
        LteBandRange(75, 73790..74039, 1525.0, 1525.0), // band75
        LteBandRange(76, 74040..74289, 1575.0, 1575.0), // band76
        LteBandRange(85, 74790..75039, 859.0, 859.0), // band85
        LteBandRange(87, 75390..75639, 1427.9, 1427.9), // band87
        LteBandRange(88, 75640..75889, 1475.9, 1475.9) // band88
    )

    /**
     * This list is scanned in order like the LTE table, and only the band name of the first hit is
     * used. Each range is the band's downlink NR-ARFCNs; a band with no NR downlink has none.
     */
    private val nrBands = listOf(
        NrBand("n1", 422000..434000, "FR1", 2110.0, 1920.0),
        NrBand("n2", 386000..398000, "FR1", 1930.0, 1850.0),
        NrBand("n3", 361000..376000, "FR1", 1805.0, 1710.0),
        NrBand("n4", IntRange.EMPTY, "FR1", 2110.0, 1710.0),
        NrBand("n5", 173800..178800, "FR1", 869.0, 824.0),
        NrBand("n6", IntRange.EMPTY, "FR1", 875.0, 830.0),
        NrBand("n7", 524000..538000, "FR1", 2620.0, 2500.0),
        NrBand("n8", 185000..192000, "FR1", 925.0, 880.0),
        NrBand("n9", IntRange.EMPTY, "FR1", 1844.9, 1749.9),
        NrBand("n10", IntRange.EMPTY, "FR1", 2110.0, 1710.0),
        NrBand("n11", IntRange.EMPTY, "FR1", 1475.9, 1427.9),
        NrBand("n12", 145800..149200, "FR1", 746.0, 698.0),
        NrBand("n13", 149200..151200, "FR1", 746.0, 777.0),
        NrBand("n14", 151600..153600, "FR1", 758.0, 788.0),
        NrBand("n18", 172000..175000, "FR1", 860.0, 815.0),
        NrBand("n19", IntRange.EMPTY, "FR1", 860.0, 815.0),
        NrBand("n20", 158200..164200, "FR1", 832.0, 791.0),
        NrBand("n21", IntRange.EMPTY, "FR1", 1495.9, 1447.9),
        NrBand("n22", IntRange.EMPTY, "FR1", 3510.0, 3410.0),
        NrBand("n23", IntRange.EMPTY, "FR1", 2180.0, 2000.0),
        NrBand("n24", 305000..311800, "FR1", 1525.0, 1626.5),
        NrBand("n25", 386000..399000, "FR1", 1930.0, 1850.0),
        NrBand("n26", 171800..178800, "FR1", 859.0, 814.0),
        NrBand("n27", IntRange.EMPTY, "FR1", 852.0, 807.0),
        NrBand("n28", 151600..160600, "FR1", 862.0, 703.0),
        NrBand("n29", 143400..145600, "FR1", 717.0, 0.0),
        NrBand("n30", 470000..472000, "FR1", 2350.0, 0.0),
        NrBand("n31", 92500..93500, "FR1", 462.0, 452.0),
        NrBand("n34", 402000..405000, "FR1", 2010.0, 1880.0),
        NrBand("n38", 514000..524000, "FR1", 2570.0, 2570.0),
        NrBand("n39", 376000..384000, "FR1", 1880.0, 1880.0),
        NrBand("n40", 460000..480000, "FR1", 2300.0, 2300.0),
        NrBand("n41", 499200..537999, "FR1", 2515.0, 2515.0),
        NrBand("n48", 636667..646666, "FR1", 3550.0, 3550.0),
        NrBand("n50", 286400..303400, "FR1", 1432.0, 1432.0),
        NrBand("n51", 285400..286400, "FR1", 1495.0, 1495.0),
        NrBand("n65", 422000..440000, "FR1", 2110.0, 2110.0),
        NrBand("n66", 422000..440000, "FR1", 2110.0, 2110.0),
        NrBand("n67", 147600..151600, "FR1", 1475.0, 1475.0),
        NrBand("n68", IntRange.EMPTY, "FR1", 758.0, 758.0),
        NrBand("n69", IntRange.EMPTY, "FR1", 2570.0, 2570.0),
        NrBand("n70", 399000..404000, "FR1", 1995.0, 1995.0),
        NrBand("n71", 123400..130400, "FR1", 663.0, 617.0),
        NrBand("n72", 92200..93200, "FR1", 452.5, 452.5),
        NrBand("n73", IntRange.EMPTY, "FR1", 462.5, 462.5),
        NrBand("n74", 295000..303600, "FR1", 1495.0, 1495.0),
        NrBand("n75", 286400..303400, "FR1", 1525.0, 1525.0),
        NrBand("n76", 285400..286400, "FR1", 1575.0, 1575.0),
        NrBand("n77", 620000..680000, "FR2", 37000.0, 37000.0),
        NrBand("n78", 620000..653333, "FR2", 35500.0, 35500.0),
        NrBand("n79", 693334..733333, "FR2", 47000.0, 47000.0),
        NrBand("n80", IntRange.EMPTY, "FR2", 24250.0, 24250.0),
        NrBand("n81", IntRange.EMPTY, "FR2", 24750.0, 24750.0),
        NrBand("n82", IntRange.EMPTY, "FR2", 25250.0, 25250.0),
        NrBand("n83", IntRange.EMPTY, "FR2", 25750.0, 25750.0),
        NrBand("n84", IntRange.EMPTY, "FR2", 26250.0, 26250.0),
        NrBand("n85", 145600..149200, "FR2", 26750.0, 26750.0),
        NrBand("n86", IntRange.EMPTY, "FR2", 27250.0, 27250.0),
        NrBand("n257", 2054166..2104165, "FR2", 26500.0, 26500.0),
        NrBand("n258", 2016667..2070832, "FR2", 24250.0, 24250.0),
        NrBand("n260", 2229166..2279165, "FR2", 37000.0, 37000.0),
        NrBand("n261", 2070833..2084999, "FR2", 28000.0, 28000.0)
    )


    /**
     * Returns null when earfcn is null or outside every listed range. Both link frequencies are in
     * whole MHz, and 0 stands for a link the band lacks.
     */
    fun getLteBandInfo(earfcn: Int?): LteBandInfo? {
        // The first matching entry wins, so list order settles overlaps. EARFCN 3500 lies in both
        // band 8 and band 9 and resolves to band 8. A null earfcn matches no range, so it returns
        // null here and the later earfcn!! never throws.
        val bandRange = lteBandRanges.find { earfcn in it.earfcnRange } ?: return null

        // A low edge of 0.0 marks a band with no downlink. Its frequency is reported as 0 instead
        // of being computed from the offset.
        val freqFdl = if (bandRange.fdlLow == 0.0) {
            0.0
        } else {
            // Each EARFCN above the band's first value adds one stepSize. For example, EARFCN 1300
            // in band 3 gives 1805 + 0.1 × (1300 − 1200) = 1815.0 MHz.
            bandRange.fdlLow + (bandRange.stepSize * (earfcn!! - bandRange.earfcnRange.first))
        }

        val freqFul = if (bandRange.fulLow == 0.0) {
            0.0
        } else {
            // This uses the same offset as the downlink, applied from the uplink low edge. EARFCN
            // 1300 gives 1710 + 10 = 1720.0 MHz.
            bandRange.fulLow + (bandRange.stepSize * (earfcn!! - bandRange.earfcnRange.first))
        }

        // Both frequencies are rounded to whole MHz, with halves rounded up. EARFCN 1205 gives
        // 1805 + 0.5 = 1805.5 and is reported as 1806.
        return LteBandInfo(
            band = bandRange.band,
            downlinkFreq = freqFdl.roundToInt(),
            uplinkFreq = freqFul.roundToInt()
        )
    }


    /**
     * This never returns null. Every input gets a frequency-range label and a rounded centre
     * frequency in MHz.
     */
    fun getNrBandInfo(nrarfcn: Int): NrBandInfo {
        val frequencyRange: String
        val frequencyOffset: Double
        val additionalOffset: Double

        // 2016666 is the last value given the FR1 label and formula. From 2016667 upward the FR2
        // label, base and step apply instead.
        if (nrarfcn <= 2016666) {
            frequencyRange = "FR1 (Sub-6GHz)"
            // Below 600000 each NR-ARFCN step adds 0.005 MHz from 0. From 600000 each step adds
            // 0.015 MHz on top of the 3000 base.
            frequencyOffset = if (nrarfcn < 600000) 0.0 else 3000.0
            additionalOffset = if (nrarfcn < 600000) nrarfcn * 0.005 else (nrarfcn - 600000) * 0.015
        } else {
            frequencyRange = "FR2 (Millimeter Wave)"
            // Each step above 2016667 adds 0.06 MHz to the 24250.08 base. For example, 2018667 gives
            // 24250.08 + 2000 × 0.06 = 24370.08 MHz.
            additionalOffset = (nrarfcn - 2016667) * 0.06
            frequencyOffset = 24250.08
        }

        // The first matching entry wins, so list order settles overlaps. NR-ARFCN 630000 lies in
        // both n77 and n78 and resolves to "n77". Values between the ranges match nothing.
        val bandRange: NrBand? = nrBands.find {
            nrarfcn in it.nrarfcnRange.start..it.nrarfcnRange.endInclusive
        }

        // "--" stands in for the band name when no table range holds nrarfcn. The frequency fields
        // are still filled in.
        val band = bandRange?.band ?: "--"
        // The frequency is derived from nrarfcn alone. The band table only supplies the band name,
        // so a value with no band still gets a frequency. For example, 100000 gives 0 + 500 =
        // 500 MHz.
        val freq = frequencyOffset + additionalOffset
        return NrBandInfo(
            band = band,
            frequencyRange = frequencyRange,
            centerFreq = freq.roundToInt()
        )
    }

}
