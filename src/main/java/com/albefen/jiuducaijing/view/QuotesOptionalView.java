/*
 * Reports an optional change for one BaseInfo with an error code, the full QuotesOptionalBean, or
 * an error code with a message.
 */
package com.albefen.jiuducaijing.view;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;

public interface QuotesOptionalView extends BaseView {
    public void onQuotesOptionalChanged(BaseInfo baseInfo,int errorCode);

    public void onQuotesOptional(QuotesOptionalBean quotesOptionalBean);

    public void onQuotesOptionalError(int errorCode, String msg);
}
