package com.albefen.jiuducaijing.Guojia;

import java.util.ArrayList;
import java.util.List;

/** Finds countries by what the user typed: their calling code ("+86" or "86") or part of their name. */
public class GetCountryNameSort {

    public List<CountrySortModel> search(String text, List<CountrySortModel> countries) {
        String typed = text.trim();
        String code = typed.startsWith("+") ? typed : "+" + typed;
        ArrayList<CountrySortModel> found = new ArrayList<>();
        for (CountrySortModel country : countries) {
            if (country.countryNumber.equals(code) || (!typed.isEmpty() && country.countryName.contains(typed))) {
                found.add(country);
            }
        }
        return found;
    }
}
