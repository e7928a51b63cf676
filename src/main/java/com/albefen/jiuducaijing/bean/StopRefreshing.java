/*
 * Has no fields or methods; an instance signals only through its class.
 */
package com.albefen.jiuducaijing.Bean;

public class StopRefreshing {
}
