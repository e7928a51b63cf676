/*
 * Empty subclass of the push SDK's PushService; it inherits all of its behaviour and adds none.
 */
package com.albefen.jiuducaijing.push;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {}
