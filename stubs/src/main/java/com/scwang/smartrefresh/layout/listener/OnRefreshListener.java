// Stand-in for SmartRefreshLayout 1.x (not served): OnRefreshListener, told when the user pulls the
// layout down far enough to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
