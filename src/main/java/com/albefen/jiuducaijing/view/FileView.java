/*
 * Declares one callback taking a File; unlike its neighbours it does not extend BaseView.
 */
package com.albefen.jiuducaijing.view;

import java.io.File;

public interface FileView {
    void showFile(File file);
}
