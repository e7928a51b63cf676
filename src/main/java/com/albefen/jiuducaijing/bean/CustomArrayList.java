/*
 * Adds nothing to ArrayList; extends its raw type, so G constrains nothing.
 */
package com.albefen.jiuducaijing.Bean;

import java.util.ArrayList;

public class CustomArrayList<G> extends ArrayList {
}
