/*
 * Orders strings by their natural, case-sensitive order using String.compareTo. compare casts both
 * arguments to String, so passing a non-String throws ClassCastException.
 */
package com.baidu.android.util;

import java.io.Serializable;
import java.util.Comparator;

class CaseSensitiveComparator implements Serializable, Comparator {

    private static final long serialVersionUID = 4900701236481733031L;

    @Override
    public int compare(Object o1, Object o2) {
        return compareStrings((String)o1, (String)o2);
    }

    public int compareStrings(String firstString, String secondString) {
        return firstString.compareTo(secondString);
    }
}
