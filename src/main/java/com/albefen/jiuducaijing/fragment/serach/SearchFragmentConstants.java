/*
 * Holds string constants for the search screen, namely a fragment tag and the key name "id", plus
 * two private instance fields.
 */
package com.albefen.jiuducaijing.fragment.serach;

import com.albefen.jiuducaijing.live.widget.MechanismDialog;

public class SearchFragmentConstants {
    public static final String MASTER_FRAGMENT_TAG = "HYFindMasterFragment";
    public static final String ID_KEY = "id";
    private String masterName;
    private MechanismDialog masterPanel;
}
