// Stand-in for ikvStockChart (com.wordplat, not served by any registry): the K-line bars in time order, with their 5, 10 and 20 bar moving averages.
package com.wordplat.ikvstockchart.entry;

import java.util.ArrayList;
import java.util.List;

public class EntrySet {
    private final List<Entry> entryList = new ArrayList<>();

    public List<Entry> getEntryList() {
        return entryList;
    }

    public void addEntries(List<Entry> entries) {
        entryList.addAll(entries);
    }

    /** Puts older bars before the ones held. */
    public void insertFirst(List<Entry> entries) {
        entryList.addAll(0, entries);
    }

    /** Computes the moving averages of the closing prices. */
    public void computeStockIndex() {
        double s5 = 0, s10 = 0, s20 = 0;
        for (int i = 0; i < entryList.size(); i++) {
            Entry e = entryList.get(i);
            s5 += e.getClose();
            s10 += e.getClose();
            s20 += e.getClose();
            if (i >= 5) s5 -= entryList.get(i - 5).getClose();
            if (i >= 10) s10 -= entryList.get(i - 10).getClose();
            if (i >= 20) s20 -= entryList.get(i - 20).getClose();
            e.ma5 = i >= 4 ? (float) (s5 / 5) : Float.NaN;
            e.ma10 = i >= 9 ? (float) (s10 / 10) : Float.NaN;
            e.ma20 = i >= 19 ? (float) (s20 / 20) : Float.NaN;
        }
    }
}
