package com.albefen.jiuducaijing.Guojia;

/** Character parser kept beside the country search of the phone binding screen, which only creates it. */
public class CharacterParserUtil {
}
