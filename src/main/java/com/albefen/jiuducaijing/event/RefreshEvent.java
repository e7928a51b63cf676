package com.albefen.jiuducaijing.event;

/** Posted when a follow changes, so the fans and follow lists load again. */
public class RefreshEvent {
}
