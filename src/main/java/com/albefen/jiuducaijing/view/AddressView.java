/*
 * Declares address callbacks: an EmptyBean result, two error-message hooks, a picker fed a bean
 * list with string lists nested one and two levels deeper, and the three chosen strings.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.AddressBean;
import com.albefen.jiuducaijing.bean.EmptyBean;

import java.util.ArrayList;
import java.util.List;

public interface AddressView extends BaseView {
    void showAddressResult(EmptyBean emptyBean);

    void showAddressPicker(List<AddressBean> addressBean, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);

    void showAddressError(String errorMsg);

    void showAddressSelected(String province, String city, String area);

    void updateAddressError(String errorMsg);
}
