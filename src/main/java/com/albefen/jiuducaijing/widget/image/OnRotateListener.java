/*
 * Receives each rotation step in degrees, with the midpoint between the two fingers.
 */
package com.albefen.jiuducaijing.widget.image;

interface OnRotateListener {
    void onRotate(float mAngle, float centerX, float centerY);
}
