package radio.band;

import h8.l_2;

import java.util.Iterator;
import java.util.List;

import app.logging.g_2;
import a9.c_2;

/**
 * Holds only static tables and the two lookups over them. Being abstract, it is never
 * instantiated.
 */
public abstract class BandTables {
    /**
     * Rows are searched in list order and the first match wins. Where two rows cover the same
     * EARFCN, the earlier row is returned. Reordering rows
     * therefore changes results.
     */
    public static final List<LteBandRange> lteBands = l_2.W(new LteBandRange[]{
        new LteBandRange(1, new c_2(0, 599, 1), 2110.0, 1920.0),
        new LteBandRange(2, new c_2(600, 1199, 1), 1930.0, 1850.0),
        new LteBandRange(3, new c_2(1200, 1949, 1), 1805.0, 1710.0),
        new LteBandRange(4, new c_2(1950, 2399, 1), 2110.0, 1710.0),
        new LteBandRange(5, new c_2(2400, 2649, 1), 869.0, 824.0),
        new LteBandRange(6, new c_2(2650, 2749, 1), 875.0, 830.0),
        new LteBandRange(7, new c_2(2750, 3449, 1), 2620.0, 2500.0),
        new LteBandRange(8, new c_2(3450, 3799, 1), 925.0, 880.0),
        new LteBandRange(9, new c_2(3450, 3799, 1), 1844.9, 1749.9),
        new LteBandRange(10, new c_2(3800, 4149, 1), 2110.0, 1710.0),
        new LteBandRange(11, new c_2(4150, 4749, 1), 1475.9, 1427.9),
        new LteBandRange(12, new c_2(4750, 4949, 1), 746.0, 698.0),
        new LteBandRange(13, new c_2(4950, 5179, 1), 746.0, 777.0),
        new LteBandRange(14, new c_2(5180, 5279, 1), 758.0, 788.0),
        new LteBandRange(17, new c_2(5730, 5849, 1), 734.0, 704.0),
        new LteBandRange(18, new c_2(5850, 6049, 1), 860.0, 815.0),
        new LteBandRange(19, new c_2(6050, 6249, 1), 860.0, 815.0),
        new LteBandRange(20, new c_2(6450, 7349, 1), 832.0, 791.0),
        new LteBandRange(21, new c_2(7350, 7549, 1), 1495.9, 1447.9),
        new LteBandRange(22, new c_2(7550, 7749, 1), 3510.0, 3410.0),
        new LteBandRange(23, new c_2(7750, 8039, 1), 2180.0, 2000.0),
        new LteBandRange(24, new c_2(8040, 8689, 1), 1525.0, 1626.5),
        new LteBandRange(25, new c_2(8690, 9039, 1), 1930.0, 1850.0),
        new LteBandRange(26, new c_2(9040, 9209, 1), 859.0, 814.0),
        new LteBandRange(27, new c_2(9210, 9659, 1), 852.0, 807.0),
        new LteBandRange(28, new c_2(9660, 9969, 1), 862.0, 703.0),
        new LteBandRange(29, new c_2(9970, 10359, 1), 717.0, 0.0),
        new LteBandRange(30, new c_2(10360, 10589, 1), 2350.0, 0.0),
        new LteBandRange(31, new c_2(10590, 10689, 1), 462.0, 452.0),
        new LteBandRange(32, new c_2(10690, 11119, 1), 1452.5, 0.0),
        new LteBandRange(33, new c_2(36000, 36949, 1), 1900.0, 1900.0),
        new LteBandRange(34, new c_2(36950, 37349, 1), 2010.0, 1880.0),
        new LteBandRange(35, new c_2(36350, 36949, 1), 1850.0, 1850.0),
        new LteBandRange(36, new c_2(36950, 37549, 1), 1930.0, 1930.0),
        new LteBandRange(37, new c_2(37550, 37749, 1), 1915.0, 1915.0),
        new LteBandRange(38, new c_2(37750, 38249, 1), 2570.0, 2570.0),
        new LteBandRange(39, new c_2(38250, 38649, 1), 1880.0, 1880.0),
        new LteBandRange(40, new c_2(38650, 39649, 1), 2300.0, 2300.0),
        new LteBandRange(41, new c_2(39650, 41589, 1), 2496.0, 2496.0),
        new LteBandRange(42, new c_2(43590, 45589, 1), 3400.0, 3400.0),
        new LteBandRange(43, new c_2(45590, 47589, 1), 3600.0, 3600.0),
        new LteBandRange(44, new c_2(47590, 48589, 1), 703.0, 703.0),
        new LteBandRange(45, new c_2(48590, 49589, 1), 1432.0, 1432.0),
        new LteBandRange(46, new c_2(49590, 50339, 1), 5250.0, 5250.0),
        new LteBandRange(47, new c_2(50340, 50689, 1), 5855.0, 5855.0),
        new LteBandRange(48, new c_2(50690, 51689, 1), 3550.0, 3550.0),
        new LteBandRange(49, new c_2(51690, 52689, 1), 3550.0, 3550.0),
        new LteBandRange(50, new c_2(52690, 53689, 1), 1475.0, 1475.0),
        new LteBandRange(51, new c_2(53690, 53799, 1), 1495.0, 1495.0),
        new LteBandRange(52, new c_2(53800, 54800, 1), 3300.0, 3300.0),
        new LteBandRange(53, new c_2(54801, 55800, 1), 3700.0, 3700.0),
        new LteBandRange(65, new c_2(65536, 66589, 1), 2110.0, 2110.0),
        new LteBandRange(66, new c_2(66590, 67589, 1), 2110.0, 2110.0),
        new LteBandRange(67, new c_2(67590, 67689, 1), 1475.0, 1475.0),
        new LteBandRange(68, new c_2(67690, 68389, 1), 758.0, 758.0),
        new LteBandRange(69, new c_2(68390, 68989, 1), 2570.0, 2570.0),
        new LteBandRange(70, new c_2(68990, 69989, 1), 1995.0, 1995.0),
        new LteBandRange(71, new c_2(69990, 71689, 1), 663.0, 617.0),
        new LteBandRange(72, new c_2(71690, 72389, 1), 452.5, 452.5),
        new LteBandRange(73, new c_2(72390, 73089, 1), 462.5, 462.5),
        new LteBandRange(74, new c_2(73090, 73789, 1), 1495.0, 1495.0),
        new LteBandRange(75, new c_2(73790, 74039, 1), 1525.0, 1525.0),
        new LteBandRange(76, new c_2(74040, 74289, 1), 1575.0, 1575.0),
        new LteBandRange(85, new c_2(74790, 75039, 1), 859.0, 859.0),
        new LteBandRange(87, new c_2(75390, 75639, 1), 1427.9, 1427.9),
        new LteBandRange(88, new c_2(75640, 75889, 1), 1475.9, 1475.9)
    });
    /**
     * The same first-match rule applies as for the LTE list. The "FR1"/"FR2" strings in these rows
     * are not what findNrBand reports; it derives its label from the NR-ARFCN alone.
     */
    public static final List<NrBand> nrBands = l_2.W(new NrBand[]{
        new NrBand("n1", new c_2(0, 5999, 1), "FR1", 2110.0, 1920.0),
        new NrBand("n2", new c_2(6000, 11999, 1), "FR1", 1930.0, 1850.0),
        new NrBand("n3", new c_2(12000, 19499, 1), "FR1", 1805.0, 1710.0),
        new NrBand("n4", new c_2(19500, 23999, 1), "FR1", 2110.0, 1710.0),
        new NrBand("n5", new c_2(24000, 26499, 1), "FR1", 869.0, 824.0),
        new NrBand("n6", new c_2(26500, 27499, 1), "FR1", 875.0, 830.0),
        new NrBand("n7", new c_2(27500, 29499, 1), "FR1", 2620.0, 2500.0),
        new NrBand("n8", new c_2(29500, 34499, 1), "FR1", 925.0, 880.0),
        new NrBand("n9", new c_2(34500, 37999, 1), "FR1", 1844.9, 1749.9),
        new NrBand("n10", new c_2(38000, 41499, 1), "FR1", 2110.0, 1710.0),
        new NrBand("n11", new c_2(41500, 47499, 1), "FR1", 1475.9, 1427.9),
        new NrBand("n12", new c_2(47500, 49499, 1), "FR1", 746.0, 698.0),
        new NrBand("n13", new c_2(49500, 51799, 1), "FR1", 746.0, 777.0),
        new NrBand("n14", new c_2(51800, 52799, 1), "FR1", 758.0, 788.0),
        new NrBand("n18", new c_2(58500, 60499, 1), "FR1", 860.0, 815.0),
        new NrBand("n19", new c_2(60500, 62499, 1), "FR1", 860.0, 815.0),
        new NrBand("n20", new c_2(64500, 73499, 1), "FR1", 832.0, 791.0),
        new NrBand("n21", new c_2(73500, 75499, 1), "FR1", 1495.9, 1447.9),
        new NrBand("n22", new c_2(75500, 77499, 1), "FR1", 3510.0, 3410.0),
        new NrBand("n23", new c_2(77500, 80399, 1), "FR1", 2180.0, 2000.0),
        new NrBand("n24", new c_2(80400, 86899, 1), "FR1", 1525.0, 1626.5),
        new NrBand("n25", new c_2(86900, 90399, 1), "FR1", 1930.0, 1850.0),
        new NrBand("n26", new c_2(90400, 92099, 1), "FR1", 859.0, 814.0),
        new NrBand("n27", new c_2(92100, 96599, 1), "FR1", 852.0, 807.0),
        new NrBand("n28", new c_2(96600, 99699, 1), "FR1", 862.0, 703.0),
        new NrBand("n29", new c_2(99700, 103599, 1), "FR1", 717.0, 0.0),
        new NrBand("n30", new c_2(103600, 105899, 1), "FR1", 2350.0, 0.0),
        new NrBand("n31", new c_2(105900, 106899, 1), "FR1", 462.0, 452.0),
        new NrBand("n34", new c_2(106900, 107349, 1), "FR1", 2010.0, 1880.0),
        new NrBand("n38", new c_2(107350, 107749, 1), "FR1", 2570.0, 2570.0),
        new NrBand("n39", new c_2(107750, 108649, 1), "FR1", 1880.0, 1880.0),
        new NrBand("n40", new c_2(108650, 110589, 1), "FR1", 2300.0, 2300.0),
        new NrBand("n41", new c_2(110590, 114199, 1), "FR1", 2515.0, 2515.0),
        new NrBand("n48", new c_2(114200, 117799, 1), "FR1", 3550.0, 3550.0),
        new NrBand("n50", new c_2(117800, 118799, 1), "FR1", 1432.0, 1432.0),
        new NrBand("n51", new c_2(118800, 118999, 1), "FR1", 1495.0, 1495.0),
        new NrBand("n65", new c_2(119000, 120089, 1), "FR1", 2110.0, 2110.0),
        new NrBand("n66", new c_2(120090, 121089, 1), "FR1", 2110.0, 2110.0),
        new NrBand("n67", new c_2(121090, 121189, 1), "FR1", 1475.0, 1475.0),
        new NrBand("n68", new c_2(121190, 121889, 1), "FR1", 758.0, 758.0),
        new NrBand("n69", new c_2(121890, 122489, 1), "FR1", 2570.0, 2570.0),
        new NrBand("n70", new c_2(122490, 123489), "FR1", 1995.0, 1995.0),
        new NrBand("n71", new c_2(123490, 125189), "FR1", 663.0, 617.0),
        new NrBand("n72", new c_2(125190, 125889), "FR1", 452.5, 452.5),
        new NrBand("n73", new c_2(125890, 126589), "FR1", 462.5, 462.5),
        new NrBand("n74", new c_2(126590, 127289), "FR1", 1495.0, 1495.0),
        new NrBand("n75", new c_2(127290, 127539), "FR1", 1525.0, 1525.0),
        new NrBand("n76", new c_2(127540, 127789), "FR1", 1575.0, 1575.0),
        new NrBand("n77", new c_2(127790, 131799), "FR2", 37000.0, 37000.0),
        new NrBand("n78", new c_2(131800, 135800), "FR2", 35500.0, 35500.0),
        new NrBand("n79", new c_2(135801, 143799), "FR2", 47000.0, 47000.0),
        new NrBand("n80", new c_2(143800, 149799), "FR2", 24250.0, 24250.0),
        new NrBand("n81", new c_2(149800, 151799), "FR2", 24750.0, 24750.0),
        new NrBand("n82", new c_2(151800, 153799), "FR2", 25250.0, 25250.0),
        new NrBand("n83", new c_2(153800, 155799), "FR2", 25750.0, 25750.0),
        new NrBand("n84", new c_2(155800, 157799), "FR2", 26250.0, 26250.0),
        new NrBand("n85", new c_2(157800, 159799), "FR2", 26750.0, 26750.0),
        new NrBand("n86", new c_2(159800, 161799), "FR2", 27250.0, 27250.0),
        new NrBand("n257", new c_2(161800, 165799), "FR2", 26500.0, 26500.0),
        new NrBand("n258", new c_2(165800, 169799), "FR2", 24250.0, 24250.0),
        new NrBand("n260", new c_2(169800, 173799), "FR2", 37000.0, 37000.0),
        new NrBand("n261", new c_2(173800, 177799), "FR2", 28000.0, 28000.0)
    });

    /**
     * Returns null when no row accepts the EARFCN. Otherwise both frequencies step 0.1 per EARFCN
     * from the row's low values. For example, with earfcnRange.a = 1200, fdlLow 1805.0 and fulLow
     * 1710.0, EARFCN 1300 gives 1805.0 + 100 × 0.1 = 1815.0 downlink and 1710.0 + 10.0 = 1720.0
     * uplink.
     */
    public static LteBandInfo findLteBand(Integer earfcn) {
        Iterator<LteBandRange> iterator = lteBands.iterator();

        LteBandRange found;
        while(true) {
            if (iterator.hasNext()) {
                LteBandRange it = iterator.next();
                // The loop stops at the first accepting row, so later rows never see an EARFCN
                // that an earlier row takes.
                if (!it.earfcnRange.a(earfcn)) {
                    continue;
                }

                found = it;
                break;
            }

            found = null;
            break;
        }

        LteBandRange bandRange = found;
        if (bandRange == null) {
            return null;
        }
        // Downlink and uplink advance from the same first EARFCN, so the gap between them stays
        // constant within a row.
        int firstEarfcn = bandRange.earfcnRange.a;
        // A low frequency of 0.0 marks a band without that direction
        double downlinkFreq = bandRange.fdlLow == 0.0 ? 0.0 : bandRange.fdlLow + (double)(earfcn - firstEarfcn) * 0.1;
        // A 0.0 uplink is kept at 0.0 rather than offset, so a downlink-only row never reports a
        // small non-zero uplink.
        double uplinkFreq = bandRange.fulLow == 0.0 ? 0.0 : bandRange.fulLow + (double)(earfcn - firstEarfcn) * 0.1;
        return new LteBandInfo(bandRange.band, g_2.E(downlinkFreq), g_2.E(uplinkFreq));
    }

    /**
     * The label and center frequency depend only on nrarfcn; the table supplies just the band
     * name. Never returns null; the band name is "--" when no row covers the value.
     */
    public static NrBandInfo findNrBand(int nrarfcn) {
        // Values below 2016667 are labelled FR1; values from 2016667 up are labelled FR2.
        String frequencyRange = (double)nrarfcn < 2016667.0 ? "FR1 (Sub-6GHz)" : "FR2 (Millimeter Wave)";
        // Below 600000 the raster steps 0.005 from 0.0; up to 2016666 it steps 0.015 from 3000.0 at
        // 600000; from 2016667 it steps 0.06 from 24250.08. For example, 630000 gives
        // 3000.0 + 30000 × 0.015 = 3450.0.
        double centerFreq = nrarfcn < 600000 ? (double)nrarfcn * 0.005D : (nrarfcn < 2016667 ? 3000.0D + (double)(nrarfcn - 600000) * 0.015D : 24250.08D + (double)(nrarfcn - 2016667) * 0.06D);
        Iterator<NrBand> iterator = nrBands.iterator();

        NrBand found;
        while(true) {
            if (iterator.hasNext()) {
                NrBand it = iterator.next();
                // Both ends are inclusive: a row matches when a ≤ nrarfcn ≤ b, checked in list
                // order.
                if (!(nrarfcn > it.nrarfcnRange.b) && !(it.nrarfcnRange.a > nrarfcn)) {
                    found = it;
                    break;
                }

                continue;
            }

            found = null;
            break;
        }

        NrBand nrBand = found;
        String band = nrBand != null ? nrBand.band : "--";

        int roundedFreq = g_2.E(centerFreq);
        return new NrBandInfo(roundedFreq, band, frequencyRange);
    }
}
