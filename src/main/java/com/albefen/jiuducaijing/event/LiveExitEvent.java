package com.albefen.jiuducaijing.event;

/** The older room is to be closed. */
public class LiveExitEvent {
}
