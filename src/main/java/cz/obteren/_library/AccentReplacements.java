/*
 * Lookup table, filled by an instance initializer, that pairs each single-character key with the
 * plain ASCII letter given as its value; DictionaryConfig.replaceAccents walks it in insertion
 * order and replaces every key found in a text with that letter.
 */
package cz.obteren._library;

import java.util.LinkedHashMap;

class AccentReplacements extends LinkedHashMap {
 {
     put("\u00c1", "A");
     put("\u010c", "C");
     put("\u010e", "D");
     put("\u00c9", "E");
     put("\u011a", "E");
     put("\u00cd", "I");
     put("\u0147", "N");
     put("\u00d3", "O");
     put("\u0158", "R");
     put("\u0160", "S");
     put("\u0164", "T");
     put("\u00da", "U");
     put("\u016e", "U");
     put("\u00dd", "Y");
     put("\u017d", "Z");
     // Lowercase counterparts follow the uppercase block, in the same letter order.
     put("\u00e1", "a");
     put("\u010d", "c");
     put("\u010f", "d");
     put("\u00e9", "e");
     put("\u011b", "e");
     put("\u00ed", "i");
     put("\u0148", "n");
     put("\u00f3", "o");
     put("\u0159", "r");
     put("\u0161", "s");
     put("\u0165", "t");
     put("\u00fa", "u");
     put("\u016f", "u");
     put("\u00fd", "y");
     put("\u017e", "z");
 }
 
}
