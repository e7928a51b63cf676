/*
 * An empty subclass of the support-library FileProvider; all its behaviour is inherited.
 */
package com.albefen.jiuducaijing.utils;

import android.support.v4.content.FileProvider;

/**
 * 升级APK的FileProvider
 */
public class UpdateProvider extends FileProvider
{
    public UpdateProvider()
    {
    }
}
