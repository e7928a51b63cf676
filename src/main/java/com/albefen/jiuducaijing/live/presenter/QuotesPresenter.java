/*
 * Loads and changes the optional-stock list for QuotesOptionalView. loadQuotesOptional lists the
 * stocks for a live id, and loadQuoteDetail sends addNewStock for a stock code; both go through an
 * ApiClient call wrapped by addCallback. Each handles a 200 code directly from isIgnoredError and
 * otherwise defers to BaseSubscriber's own isIgnoredError. The fixed quoteType travels with every
 * error reported to the view.
 */
package com.albefen.jiuducaijing.live.presenter;

import android.content.Context;

import com.albefen.jiuducaijing.bean.BaseInfo;
import com.albefen.jiuducaijing.bean.QuotesOptionalBean;
import com.albefen.jiuducaijing.network.ApiClient;
import com.albefen.jiuducaijing.network.BaseSubscriber;
import com.albefen.jiuducaijing.presenter.BasePresenter;
import com.albefen.jiuducaijing.view.QuotesOptionalView;

public class QuotesPresenter extends BasePresenter<QuotesOptionalView>{

    /**
     * Sent as the first argument of onQuotesOptionalError both for non-200 codes and for transport
     * errors.
     */
    public final int quoteType = 1;
    public QuotesPresenter(QuotesOptionalView view, Context context) {
        super(view, context);
    }

    public void loadQuotesOptional(String liveId){
        ApiClient.getInstance()
                .listOptionalStocks(liveId,
                        addCallback(new BaseSubscriber<QuotesOptionalBean>() {
                            @Override
                            protected boolean isIgnoredError(QuotesOptionalBean optionalBean) {
                                // codes other than 200 fall back to the default handling
                                return checkQuotesOptional(optionalBean) || super.isIgnoredError(optionalBean);
                            }

                            @Override
                            public void onSuccess(QuotesOptionalBean optionalBean) {
                                handleQuotesOptional(optionalBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The view is told first, with the fixed text "error", and then
                                // the base error handling runs.
                                view.onQuotesOptionalError(quoteType,"error");
                                super.onError(e);
                            }
                        })
                );
    }

    /**
     * flag is not sent with the request. It is only captured by the anonymous subscriber and
     * passed back to onQuotesOptionalChanged with the response.
     */
    public void loadQuoteDetail(String code, int flag){
        ApiClient.getInstance()
                .addNewStock(code,
                        addCallback(new BaseSubscriber<BaseInfo>() {

                            @Override
                            public void onSuccess(BaseInfo baseInfo) {
                                view.onQuotesOptionalChanged(baseInfo,flag);
                            }

                            @Override
                            protected boolean isIgnoredError(BaseInfo baseInfo) {
                                boolean isIgnored = false;
                                // A 200 code reports the change here, and the flag returned is
                                // true. Any other code is judged by BaseSubscriber's own
                                // isIgnoredError.
                                if("200".equals(baseInfo.getCode())){
                                    view.onQuotesOptionalChanged(baseInfo, flag);
                                    isIgnored = true;
                                }else{
                                    isIgnored = super.isIgnoredError(baseInfo);
                                }
                                return isIgnored;
                            }

                        })
                );
    }

    protected void handleQuotesOptional(QuotesOptionalBean result) {
        view.onQuotesOptional(result);
    }

    /**
     * A 200 code shows the list and returns true. Any other code reports onQuotesOptionalError(1,
     * code) and returns false, so for example "500" gives onQuotesOptionalError(1, "500"), and the
     * caller then falls back to the base check.
     */
    protected boolean checkQuotesOptional(QuotesOptionalBean result) {
        boolean ignored = false;
        String code = result.getCode();
        if("200".equals(code)){
            view.onQuotesOptional(result);
            ignored = true;
        }else{
            view.onQuotesOptionalError(quoteType,code);
        }
        return ignored;
    }
}
