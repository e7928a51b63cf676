/*
 * Orders strings alphabetically while ignoring case. compare casts both arguments to String, so
 * passing a non-String throws ClassCastException, and a null first argument throws
 * NullPointerException.
 */
package com.baidu.android.util;

import java.io.Serializable;
import java.util.Comparator;

class CaseInsensitiveComparator implements Serializable, Comparator {

    private static final long serialVersionUID = -7885288744567606076L;

    @Override
    public int compare(Object o1, Object o2) {
        return compareStringsIgnoreCase((String)o1, (String)o2);
    }

    public int compareStringsIgnoreCase(String firstString, String secondString) {
        return firstString.compareToIgnoreCase(secondString);
    }
}
