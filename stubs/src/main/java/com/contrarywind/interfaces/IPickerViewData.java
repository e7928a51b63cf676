// Stand-in for Android-PickerView's IPickerViewData (not served by any registry): an option that
// gives the text the picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
