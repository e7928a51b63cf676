/*
 * Butter Knife binding for HYTeacherMsgListFragment. The constructor binds the superclass views
 * first, then finds four required views by id and stores them in the fragment's fields. unbind
 * releases the superclass bindings and then sets these fields to null.
 */
package com.albefen.jiuducaijing.fragment.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HYTeacherMsgListFragment_ViewBinding<T extends HYTeacherMsgListFragment> extends HYBaseMsgList_ViewBinding<T> {
    @UiThread
    public HYTeacherMsgListFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails with the quoted field name if its id is missing from the layout.
        target.ivSet = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'ivSet'", ImageView.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'llEmptyView'", LinearLayout.class);
        target.srlvMsg = Utils.findRequiredViewAsType(source, R.id.srlv_msg, "field 'srlvMsg'", SwipeMenuRecyclerView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // The fields are cleared after super.unbind(), so the fragment holds no view references
        // afterwards.
        target.ivSet = null;
        target.llEmptyView = null;
        target.srlvMsg = null;
        target.ivSearch = null;
    }
}
