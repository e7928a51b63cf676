/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.albefen.jiuducaijing.Bean;

public class RefreshMe {
}
