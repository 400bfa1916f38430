/*
 * Builds a lookup table from integer aperture keys to F-number strings when it is constructed, so
 * a value read elsewhere can be turned into a label with an ordinary map get. The constructor
 * fills the table through StringUtils.putPair, two keys per call. Because the class is a
 * LinkedHashMap, iterating the entries gives them in the ascending order in which they were
 * inserted. Keys absent from the table, such as 81, give null from get.
 */
package app.analytics;

import app.util.StringUtils;

import java.util.LinkedHashMap;

// Maps aperture values in tenths to their display labels.
public final class ApiClient extends LinkedHashMap {
    /**
     * Each call passes a key, the map itself, that key's label, then a second key and its label.
     * Key 28, for instance, carries "F2.8", which is the key divided by ten.
     */
    public ApiClient() {
        // Key 0 carries an empty label, so zero still finds an entry but shows no text. The
        // labelled table proper starts at 5 with "F0.5" and steps by one up to 79.
        StringUtils.putPair(0, this, "", 5, "F0.5");
        StringUtils.putPair(6, this, "F0.6", 7, "F0.7");
        StringUtils.putPair(8, this, "F0.8", 9, "F0.9");
        StringUtils.putPair(10, this, "F1.0", 11, "F1.1");
        StringUtils.putPair(12, this, "F1.2", 13, "F1.3");
        StringUtils.putPair(14, this, "F1.4", 15, "F1.5");
        StringUtils.putPair(16, this, "F1.6", 17, "F1.7");
        StringUtils.putPair(18, this, "F1.8", 19, "F1.9");
        StringUtils.putPair(20, this, "F2.0", 21, "F2.1");
        StringUtils.putPair(22, this, "F2.2", 23, "F2.3");
        StringUtils.putPair(24, this, "F2.4", 25, "F2.5");
        StringUtils.putPair(26, this, "F2.6", 27, "F2.7");
        StringUtils.putPair(28, this, "F2.8", 29, "F2.9");
        StringUtils.putPair(30, this, "F3.0", 31, "F3.1");
        StringUtils.putPair(32, this, "F3.2", 33, "F3.3");
        StringUtils.putPair(34, this, "F3.4", 35, "F3.5");
        StringUtils.putPair(36, this, "F3.6", 37, "F3.7");
        StringUtils.putPair(38, this, "F3.8", 39, "F3.9");
        StringUtils.putPair(40, this, "F4.0", 41, "F4.1");
        StringUtils.putPair(42, this, "F4.2", 43, "F4.3");
        StringUtils.putPair(44, this, "F4.4", 45, "F4.5");
        StringUtils.putPair(46, this, "F4.6", 47, "F4.7");
        StringUtils.putPair(48, this, "F4.8", 49, "F4.9");
        StringUtils.putPair(50, this, "F5.0", 51, "F5.1");
        StringUtils.putPair(52, this, "F5.2", 53, "F5.3");
        StringUtils.putPair(54, this, "F5.4", 55, "F5.5");
        StringUtils.putPair(56, this, "F5.6", 57, "F5.7");
        StringUtils.putPair(58, this, "F5.8", 59, "F5.9");
        StringUtils.putPair(60, this, "F6.0", 61, "F6.1");
        StringUtils.putPair(62, this, "F6.2", 63, "F6.3");
        StringUtils.putPair(64, this, "F6.4", 65, "F6.5");
        StringUtils.putPair(66, this, "F6.6", 67, "F6.7");
        StringUtils.putPair(68, this, "F6.8", 69, "F6.9");
        StringUtils.putPair(70, this, "F7.0", 71, "F7.1");
        StringUtils.putPair(72, this, "F7.2", 73, "F7.3");
        StringUtils.putPair(74, this, "F7.4", 75, "F7.5");
        StringUtils.putPair(76, this, "F7.6", 77, "F7.7");
        StringUtils.putPair(78, this, "F7.8", 79, "F7.9");
        // From 80 the keys stop stepping by one: 80, 82, 85, 87, 90, 92, 95 and 98 are the only
        // entries up to 99, so a key such as 83 has no label.
        StringUtils.putPair(80, this, "F8.0", 82, "F8.2");
        StringUtils.putPair(85, this, "F8.5", 87, "F8.7");
        StringUtils.putPair(90, this, "F9.0", 92, "F9.2");
        StringUtils.putPair(95, this, "F9.5", 98, "F9.8");
        // From 100 the labels drop the decimal and the keys step by ten, so 110 gives "F11": the
        // key divided by ten, without a fraction.
        StringUtils.putPair(100, this, "F10", 110, "F11");
        StringUtils.putPair(120, this, "F12", 130, "F13");
        StringUtils.putPair(140, this, "F14", 150, "F15");
        StringUtils.putPair(160, this, "F16", 170, "F17");
        StringUtils.putPair(180, this, "F18", 190, "F19");
        StringUtils.putPair(200, this, "F20", 210, "F21");
        StringUtils.putPair(220, this, "F22", 230, "F23");
        StringUtils.putPair(240, this, "F24", 250, "F25");
        StringUtils.putPair(260, this, "F26", 270, "F27");
        StringUtils.putPair(280, this, "F28", 290, "F29");
        StringUtils.putPair(300, this, "F30", 310, "F31");
        StringUtils.putPair(320, this, "F32", 330, "F33");
        StringUtils.putPair(340, this, "F34", 350, "F35");
        StringUtils.putPair(360, this, "F36", 370, "F37");
        StringUtils.putPair(380, this, "F38", 390, "F39");
        // Above 390 the steps become uneven again (400, 420, 430, 440, 450, 470 and so on), so
        // only the listed keys resolve.
        StringUtils.putPair(400, this, "F40", 420, "F42");
        StringUtils.putPair(430, this, "F43", 440, "F44");
        StringUtils.putPair(450, this, "F45", 470, "F47");
        StringUtils.putPair(480, this, "F48", 490, "F49");
        StringUtils.putPair(510, this, "F51", 520, "F52");
        StringUtils.putPair(540, this, "F54", 550, "F55");
        StringUtils.putPair(570, this, "F57", 590, "F59");
        StringUtils.putPair(600, this, "F60", 620, "F62");
        StringUtils.putPair(640, this, "F64", 660, "F66");
        StringUtils.putPair(680, this, "F68", 700, "F70");
        StringUtils.putPair(720, this, "F72", 740, "F74");
        StringUtils.putPair(760, this, "F76", 780, "F78");
        StringUtils.putPair(800, this, "F80", 810, "F81");
        StringUtils.putPair(830, this, "F83", 850, "F85");
        StringUtils.putPair(880, this, "F88", 900, "F90");
        // The top end jumps from 900 to 1020, 1140 and 1280, so any key in the gaps between them
        // has no entry.
        StringUtils.putPair(1020, this, "F102", 1140, "F114");
        // The last pair ends with key 9999 carrying the label "0.0" instead of an F-number. That
        // key is looked up like any other.
        StringUtils.putPair(1280, this, "F128", 9999, "0.0");
    }
}
