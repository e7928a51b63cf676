/*
 * Declares no fields or methods; instances carry no data.
 */
package com.albefen.jiuducaijing.Bean;

public class OpenBean {
}
