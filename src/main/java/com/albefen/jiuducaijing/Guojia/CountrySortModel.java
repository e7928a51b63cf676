package com.albefen.jiuducaijing.Guojia;

/** A country and its calling code ("+86"), as the phone binding screen shows and searches them. */
public class CountrySortModel {
    public String countryName;
    public String countryNumber;

    public CountrySortModel(String countryName, String countryNumber) {
        this.countryName = countryName;
        this.countryNumber = countryNumber;
    }
}
