package com.albefen.jiuducaijing.lives.helpdeskdemo.utils;

import com.albefen.jiuducaijing.lives.helpdeskdemo.interfaces.IListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();
    public static ListenerManager instance;

    public static ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    /**
     * register lister for listener manager
     * include Activity.java\Fragment\.java
     * to send event.
     * 注册接口，发送广播时会接收到
     */
    public void registerListener(IListener iListener) {
        if (!iListenerList.contains(iListener)) {
            iListenerList.add(iListener);
        }
    }

    /**
     * unregister lister for listener manager
     * 取消监听器
     */
    public void unRegisterListener(IListener iListener) {
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

    /**
     * send Message for iListener.notifyEvent
     * use args To Activity.java/Fragment.java
     * 发送通知
     */
    public void sendBroadCast(String event, Object args) {
        for (IListener iListener : iListenerList) {
            iListener.notifyEvent(event, args);
        }
    }

}
