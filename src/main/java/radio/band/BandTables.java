/*
 * Turns a channel number into a band and frequency values using two static tables. findLteBand
 * scans lteBands for the first row whose inclusive range holds the EARFCN. It derives downlink and
 * uplink values from that row's low values and the offset into its range, and returns an
 * LteBandInfo or null. findNrBand computes a center value straight from the number with a
 * three-segment linear raster and labels it by a fixed threshold. It takes only a band name from
 * the first nrBands row that holds the number, falling back to "--". The two lists are static and
 * only read here, so the methods may be called in any order.
 */
package radio.band;


import java.util.Iterator;
import java.util.List;

import kotlin.ranges.IntRange;
import kotlin.math.MathKt;
import kotlin.collections.CollectionsKt;

/**
 * Has no instance members; everything is static, and being abstract keeps the class itself from
 * being instantiated.
 */
public abstract class BandTables {
    /**
     * Rows are searched in list order and the first match wins. Where two rows cover the same
     * EARFCN, the earlier row is returned. Reordering rows
     * therefore changes results.
     */
    public static final List<LteBandRange> lteBands = CollectionsKt.listOf(new LteBandRange[]{
        new LteBandRange(1, new IntRange(0, 599), 2110.0, 1920.0),
        new LteBandRange(2, new IntRange(600, 1199), 1930.0, 1850.0),
        new LteBandRange(3, new IntRange(1200, 1949), 1805.0, 1710.0),
        new LteBandRange(4, new IntRange(1950, 2399), 2110.0, 1710.0),
        new LteBandRange(5, new IntRange(2400, 2649), 869.0, 824.0),
        new LteBandRange(6, new IntRange(2650, 2749), 875.0, 830.0),
        new LteBandRange(7, new IntRange(2750, 3449), 2620.0, 2500.0),
        new LteBandRange(8, new IntRange(3450, 3799), 925.0, 880.0),
        new LteBandRange(9, new IntRange(3450, 3799), 1844.9, 1749.9),
        new LteBandRange(10, new IntRange(3800, 4149), 2110.0, 1710.0),
        new LteBandRange(11, new IntRange(4150, 4749), 1475.9, 1427.9),
        new LteBandRange(12, new IntRange(4750, 4949), 746.0, 698.0),
        new LteBandRange(13, new IntRange(4950, 5179), 746.0, 777.0),
        new LteBandRange(14, new IntRange(5180, 5279), 758.0, 788.0),
        new LteBandRange(17, new IntRange(5730, 5849), 734.0, 704.0),
        new LteBandRange(18, new IntRange(5850, 6049), 860.0, 815.0),
        new LteBandRange(19, new IntRange(6050, 6249), 860.0, 815.0),
        new LteBandRange(20, new IntRange(6450, 7349), 832.0, 791.0),
        new LteBandRange(21, new IntRange(7350, 7549), 1495.9, 1447.9),
        new LteBandRange(22, new IntRange(7550, 7749), 3510.0, 3410.0),
        new LteBandRange(23, new IntRange(7750, 8039), 2180.0, 2000.0),
        new LteBandRange(24, new IntRange(8040, 8689), 1525.0, 1626.5),
        new LteBandRange(25, new IntRange(8690, 9039), 1930.0, 1850.0),
        new LteBandRange(26, new IntRange(9040, 9209), 859.0, 814.0),
        new LteBandRange(27, new IntRange(9210, 9659), 852.0, 807.0),
        new LteBandRange(28, new IntRange(9660, 9969), 862.0, 703.0),
        new LteBandRange(29, new IntRange(9970, 10359), 717.0, 0.0),
        new LteBandRange(30, new IntRange(10360, 10589), 2350.0, 0.0),
        new LteBandRange(31, new IntRange(10590, 10689), 462.0, 452.0),
        new LteBandRange(32, new IntRange(10690, 11119), 1452.5, 0.0),
        new LteBandRange(33, new IntRange(36000, 36949), 1900.0, 1900.0),
        new LteBandRange(34, new IntRange(36950, 37349), 2010.0, 1880.0),
        new LteBandRange(35, new IntRange(36350, 36949), 1850.0, 1850.0),
        new LteBandRange(36, new IntRange(36950, 37549), 1930.0, 1930.0),
        new LteBandRange(37, new IntRange(37550, 37749), 1915.0, 1915.0),
        new LteBandRange(38, new IntRange(37750, 38249), 2570.0, 2570.0),
        new LteBandRange(39, new IntRange(38250, 38649), 1880.0, 1880.0),
        new LteBandRange(40, new IntRange(38650, 39649), 2300.0, 2300.0),
        new LteBandRange(41, new IntRange(39650, 41589), 2496.0, 2496.0),
        new LteBandRange(42, new IntRange(43590, 45589), 3400.0, 3400.0),
        new LteBandRange(43, new IntRange(45590, 47589), 3600.0, 3600.0),
        new LteBandRange(44, new IntRange(47590, 48589), 703.0, 703.0),
        new LteBandRange(45, new IntRange(48590, 49589), 1432.0, 1432.0),
        new LteBandRange(46, new IntRange(49590, 50339), 5250.0, 5250.0),
        new LteBandRange(47, new IntRange(50340, 50689), 5855.0, 5855.0),
        new LteBandRange(48, new IntRange(50690, 51689), 3550.0, 3550.0),
        new LteBandRange(49, new IntRange(51690, 52689), 3550.0, 3550.0),
        new LteBandRange(50, new IntRange(52690, 53689), 1475.0, 1475.0),
        new LteBandRange(51, new IntRange(53690, 53799), 1495.0, 1495.0),
        new LteBandRange(52, new IntRange(53800, 54800), 3300.0, 3300.0),
        new LteBandRange(53, new IntRange(54801, 55800), 3700.0, 3700.0),
        new LteBandRange(65, new IntRange(65536, 66589), 2110.0, 2110.0),
        new LteBandRange(66, new IntRange(66590, 67589), 2110.0, 2110.0),
        new LteBandRange(67, new IntRange(67590, 67689), 1475.0, 1475.0),
        new LteBandRange(68, new IntRange(67690, 68389), 758.0, 758.0),
        new LteBandRange(69, new IntRange(68390, 68989), 2570.0, 2570.0),
        new LteBandRange(70, new IntRange(68990, 69989), 1995.0, 1995.0),
        new LteBandRange(71, new IntRange(69990, 71689), 663.0, 617.0),
        new LteBandRange(72, new IntRange(71690, 72389), 452.5, 452.5),
        new LteBandRange(73, new IntRange(72390, 73089), 462.5, 462.5),
        new LteBandRange(74, new IntRange(73090, 73789), 1495.0, 1495.0),
        new LteBandRange(75, new IntRange(73790, 74039), 1525.0, 1525.0),
        new LteBandRange(76, new IntRange(74040, 74289), 1575.0, 1575.0),
        new LteBandRange(85, new IntRange(74790, 75039), 859.0, 859.0),
        new LteBandRange(87, new IntRange(75390, 75639), 1427.9, 1427.9),
        new LteBandRange(88, new IntRange(75640, 75889), 1475.9, 1475.9)
    });
    /**
     * The first-match rule of lteBands holds here too: findNrBand walks this list in order and
     * reports the band name of the first row whose inclusive range holds the number, so row order
     * decides any overlap. Each row also carries a label and two low values, but the label and
     * center value that findNrBand returns are computed from the number itself rather than from
     * these row fields.
     */
    public static final List<NrBand> nrBands = CollectionsKt.listOf(new NrBand[]{
        new NrBand("n1", new IntRange(0, 5999), "FR1", 2110.0, 1920.0),
        new NrBand("n2", new IntRange(6000, 11999), "FR1", 1930.0, 1850.0),
        new NrBand("n3", new IntRange(12000, 19499), "FR1", 1805.0, 1710.0),
        new NrBand("n4", new IntRange(19500, 23999), "FR1", 2110.0, 1710.0),
        new NrBand("n5", new IntRange(24000, 26499), "FR1", 869.0, 824.0),
        new NrBand("n6", new IntRange(26500, 27499), "FR1", 875.0, 830.0),
        new NrBand("n7", new IntRange(27500, 29499), "FR1", 2620.0, 2500.0),
        new NrBand("n8", new IntRange(29500, 34499), "FR1", 925.0, 880.0),
        new NrBand("n9", new IntRange(34500, 37999), "FR1", 1844.9, 1749.9),
        new NrBand("n10", new IntRange(38000, 41499), "FR1", 2110.0, 1710.0),
        new NrBand("n11", new IntRange(41500, 47499), "FR1", 1475.9, 1427.9),
        new NrBand("n12", new IntRange(47500, 49499), "FR1", 746.0, 698.0),
        new NrBand("n13", new IntRange(49500, 51799), "FR1", 746.0, 777.0),
        new NrBand("n14", new IntRange(51800, 52799), "FR1", 758.0, 788.0),
        new NrBand("n18", new IntRange(58500, 60499), "FR1", 860.0, 815.0),
        new NrBand("n19", new IntRange(60500, 62499), "FR1", 860.0, 815.0),
        new NrBand("n20", new IntRange(64500, 73499), "FR1", 832.0, 791.0),
        new NrBand("n21", new IntRange(73500, 75499), "FR1", 1495.9, 1447.9),
        new NrBand("n22", new IntRange(75500, 77499), "FR1", 3510.0, 3410.0),
        new NrBand("n23", new IntRange(77500, 80399), "FR1", 2180.0, 2000.0),
        new NrBand("n24", new IntRange(80400, 86899), "FR1", 1525.0, 1626.5),
        new NrBand("n25", new IntRange(86900, 90399), "FR1", 1930.0, 1850.0),
        new NrBand("n26", new IntRange(90400, 92099), "FR1", 859.0, 814.0),
        new NrBand("n27", new IntRange(92100, 96599), "FR1", 852.0, 807.0),
        new NrBand("n28", new IntRange(96600, 99699), "FR1", 862.0, 703.0),
        new NrBand("n29", new IntRange(99700, 103599), "FR1", 717.0, 0.0),
        new NrBand("n30", new IntRange(103600, 105899), "FR1", 2350.0, 0.0),
        new NrBand("n31", new IntRange(105900, 106899), "FR1", 462.0, 452.0),
        new NrBand("n34", new IntRange(106900, 107349), "FR1", 2010.0, 1880.0),
        new NrBand("n38", new IntRange(107350, 107749), "FR1", 2570.0, 2570.0),
        new NrBand("n39", new IntRange(107750, 108649), "FR1", 1880.0, 1880.0),
        new NrBand("n40", new IntRange(108650, 110589), "FR1", 2300.0, 2300.0),
        new NrBand("n41", new IntRange(110590, 114199), "FR1", 2515.0, 2515.0),
        new NrBand("n48", new IntRange(114200, 117799), "FR1", 3550.0, 3550.0),
        new NrBand("n50", new IntRange(117800, 118799), "FR1", 1432.0, 1432.0),
        new NrBand("n51", new IntRange(118800, 118999), "FR1", 1495.0, 1495.0),
        new NrBand("n65", new IntRange(119000, 120089), "FR1", 2110.0, 2110.0),
        new NrBand("n66", new IntRange(120090, 121089), "FR1", 2110.0, 2110.0),
        new NrBand("n67", new IntRange(121090, 121189), "FR1", 1475.0, 1475.0),
        new NrBand("n68", new IntRange(121190, 121889), "FR1", 758.0, 758.0),
        new NrBand("n69", new IntRange(121890, 122489), "FR1", 2570.0, 2570.0),
        new NrBand("n70", new IntRange(122490, 123489), "FR1", 1995.0, 1995.0),
        new NrBand("n71", new IntRange(123490, 125189), "FR1", 663.0, 617.0),
        new NrBand("n72", new IntRange(125190, 125889), "FR1", 452.5, 452.5),
        new NrBand("n73", new IntRange(125890, 126589), "FR1", 462.5, 462.5),
        new NrBand("n74", new IntRange(126590, 127289), "FR1", 1495.0, 1495.0),
        new NrBand("n75", new IntRange(127290, 127539), "FR1", 1525.0, 1525.0),
        new NrBand("n76", new IntRange(127540, 127789), "FR1", 1575.0, 1575.0),
        new NrBand("n77", new IntRange(127790, 131799), "FR2", 37000.0, 37000.0),
        new NrBand("n78", new IntRange(131800, 135800), "FR2", 35500.0, 35500.0),
        new NrBand("n79", new IntRange(135801, 143799), "FR2", 47000.0, 47000.0),
        new NrBand("n80", new IntRange(143800, 149799), "FR2", 24250.0, 24250.0),
        new NrBand("n81", new IntRange(149800, 151799), "FR2", 24750.0, 24750.0),
        new NrBand("n82", new IntRange(151800, 153799), "FR2", 25250.0, 25250.0),
        new NrBand("n83", new IntRange(153800, 155799), "FR2", 25750.0, 25750.0),
        new NrBand("n84", new IntRange(155800, 157799), "FR2", 26250.0, 26250.0),
        new NrBand("n85", new IntRange(157800, 159799), "FR2", 26750.0, 26750.0),
        new NrBand("n86", new IntRange(159800, 161799), "FR2", 27250.0, 27250.0),
        new NrBand("n257", new IntRange(161800, 165799), "FR2", 26500.0, 26500.0),
        new NrBand("n258", new IntRange(165800, 169799), "FR2", 24250.0, 24250.0),
        new NrBand("n260", new IntRange(169800, 173799), "FR2", 37000.0, 37000.0),
        new NrBand("n261", new IntRange(173800, 177799), "FR2", 28000.0, 28000.0)
    });

    /**
     * Returns null when no row accepts the EARFCN. Otherwise both frequencies step 0.1 per EARFCN
     * from the row's low values. For example, with earfcnRange starting at 1200, fdlLow 1805.0 and fulLow
     * 1710.0, EARFCN 1300 gives 1805.0 + 100 × 0.1 = 1815.0 downlink and 1710.0 + 10.0 = 1720.0
     * uplink.
     */
    public static LteBandInfo findLteBand(Integer earfcn) {
        // A linear scan from the head of lteBands on every call; there is no index, so lookup cost
        // grows with the row count, and the first hit ends the scan.
        Iterator<LteBandRange> iterator = lteBands.iterator();

        // found is assigned on both exits of the loop below: the matching row on a hit, or null
        // once the iterator runs out.
        LteBandRange found;
        while(true) {
            if (iterator.hasNext()) {
                LteBandRange it = iterator.next();
                // IntRange.contains is inclusive at both ends, so the first and last EARFCN of a
                // row both match. For instance, EARFCN 36950 lies in both the band 34 and band 36
                // rows and is reported as band 34, the earlier one.
                if (!it.earfcnRange.contains(earfcn)) {
                    continue;
                }

                found = it;
                break;
            }

            // Reached only when every row has been rejected.
            found = null;
            break;
        }

        LteBandRange bandRange = found;
        // EARFCNs that fall between rows also end here: 5500 comes after the band 14 row, which
        // stops at 5279, and before the band 17 row, which starts at 5730, so the result is null
        // rather than a nearest band.
        if (bandRange == null) {
            return null;
        }
        // The offset is measured from the matched row's own first EARFCN, not from zero, so each
        // row restarts at its own low values.
        int firstEarfcn = bandRange.earfcnRange.getFirst();
        // A low frequency of 0.0 marks a band without that direction
        double downlinkFreq = bandRange.fdlLow == 0.0 ? 0.0 : bandRange.fdlLow + (double)(earfcn - firstEarfcn) * 0.1;
        // Uplink uses the same offset as downlink. In the band 29 row (9970 to 10359, fdlLow
        // 717.0, fulLow 0.0), EARFCN 10000 gives 717.0 + 30 × 0.1 = 720.0 downlink and 0.0 uplink.
        double uplinkFreq = bandRange.fulLow == 0.0 ? 0.0 : bandRange.fulLow + (double)(earfcn - firstEarfcn) * 0.1;
        // roundToInt rounds to the nearest whole number, so tenths from the table are lost: EARFCN
        // 4150 in the band 11 row gives 1475.9 and 1427.9, reported as 1476 and 1428.
        return new LteBandInfo(bandRange.band, MathKt.roundToInt(downlinkFreq), MathKt.roundToInt(uplinkFreq));
    }

    /**
     * Unlike findLteBand, this never returns null. The center value and FR1/FR2 label come from
     * nrarfcn alone, and the table supplies only the band name, so a number outside every row
     * still yields a full result with band "--".
     */
    public static NrBandInfo findNrBand(int nrarfcn) {
        // Values below 2016667 are labelled FR1; values from 2016667 up are labelled FR2.
        String frequencyRange = (double)nrarfcn < 2016667.0 ? "FR1 (Sub-6GHz)" : "FR2 (Millimeter Wave)";
        // Below 600000 the raster steps 0.005 from 0.0; up to 2016666 it steps 0.015 from 3000.0 at
        // 600000; from 2016667 it steps 0.06 from 24250.08. For example, 630000 gives
        // 3000.0 + 30000 × 0.015 = 3450.0.
        double centerFreq = nrarfcn < 600000 ? (double)nrarfcn * 0.005D : (nrarfcn < 2016667 ? 3000.0D + (double)(nrarfcn - 600000) * 0.015D : 24250.08D + (double)(nrarfcn - 2016667) * 0.06D);
        // Walks nrBands in list order and stops at the first row whose range holds nrarfcn.
        Iterator<NrBand> iterator = nrBands.iterator();

        NrBand found;
        while(true) {
            if (iterator.hasNext()) {
                NrBand it = iterator.next();
                // Both bounds are inclusive: a row is kept unless nrarfcn lies above its last
                // value or below its first. For example, 120000 sits in the n65 row, 119000 to
                // 120089, so the band is "n65".
                if (!(nrarfcn > it.nrarfcnRange.getLast()) && !(it.nrarfcnRange.getFirst() > nrarfcn)) {
                    found = it;
                    break;
                }

                continue;
            }

            // The iterator is exhausted with no row holding nrarfcn.
            found = null;
            break;
        }

        NrBand nrBand = found;
        // Substitutes the literal "--" for a missing row, so the band passed on is never null.
        String band = nrBand != null ? nrBand.band : "--";

        // Rounds the raster value to the nearest int: 120000 gives 120000 × 0.005 = 600.0,
        // reported as 600, and 2016667 gives 24250.08, reported as 24250.
        int roundedFreq = MathKt.roundToInt(centerFreq);
        // Arguments follow the constructor's order: center value first, then band name and label.
        return new NrBandInfo(roundedFreq, band, frequencyRange);
    }
}
