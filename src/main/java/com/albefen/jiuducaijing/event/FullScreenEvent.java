package com.albefen.jiuducaijing.event;

/** The older room has gone back to portrait: its player leaves the whole screen. */
public class FullScreenEvent {
}
