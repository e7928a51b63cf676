package com.albefen.jiuducaijing.event;

/** Posted when a question has been published, so every step of the ask-about-a-stock screens closes. */
public class CloseEvent {
}
