/*
 * Orders strings by their natural lexicographic compareTo order. A null first argument throws
 * NullPointerException.
 */
package com.taldalia.ad.utils;

import java.util.Comparator;

public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
