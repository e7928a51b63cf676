/*
 * Receives the list of entries for one red envelope. RedEnvelopeDetailsActivity fills its adapter
 * from this list.
 */
package com.albefen.jiuducaijing.live.view;

import com.albefen.jiuducaijing.bean.RedEnvelopeDetailsItem;
import com.albefen.jiuducaijing.view.BaseView;

import java.util.List;

public interface RedEnvelopeDetailsView extends BaseView {

    void showDetails(List<RedEnvelopeDetailsItem.ResultBean> result);

}
