/*
 * Butter Knife view binding for CollectionActivity. The constructor looks up every annotated view
 * in the source view by ID, casts it and stores it in the activity's fields. For the five views
 * named in the activity's click annotation, it also keeps the view and attaches a listener that
 * forwards to onClick. unbind reverses this by nulling the fields, detaching each listener and
 * dropping the target, so it can run only once.
 */
package com.albefen.jiuducaijing.FindModule.Second.CollectionListModule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.widget.CustomSwipeRefreshLayout.PullRefreshLayout;
import com.albefen.jiuducaijing.R;

public class CollectionActivity_ViewBinding<T extends CollectionActivity> implements Unbinder {
    /**
     * Activity whose fields are filled; set to null by unbind.
     */
    protected T target;

    /**
     * Click targets are kept separately so unbind can remove their listeners even after the
     * activity's fields are nulled.
     */
    private View viewCollectionEdit;
    private View viewLayoutSelectAll;
    private View viewDelete;
    private View viewTvReload;
    private View viewOutLog;

    @UiThread
    public CollectionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The findRequired calls throw if the ID is missing from the layout, and the description
        // string names the field in that message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // A clickable view is looked up once, cast for the field, and reused to attach the
        // listener.
        viewOutLog = Utils.findRequiredView(source, R.id.out_log, "field 'outLog' and method 'onClick'");
        target.outLog = Utils.castView(viewOutLog, R.id.out_log, "field 'outLog'", LinearLayout.class);
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not run onClick twice. Every listener here calls the same
        // onClick, which switches on the view ID.
        viewOutLog.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewCollectionEdit = Utils.findRequiredView(source, R.id.collection_edit, "field 'collectionEdit' and method 'onClick'");
        target.collectionEdit = Utils.castView(viewCollectionEdit, R.id.collection_edit, "field 'collectionEdit'", TextView.class);
        viewCollectionEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.collectionList = Utils.findRequiredViewAsType(source, R.id.collection_list, "field 'collectionList'", RecyclerView.class);
        target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", TextView.class);
        viewDelete = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
        target.delete = Utils.castView(viewDelete, R.id.delete, "field 'delete'", TextView.class);
        viewDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", RelativeLayout.class);
        target.ivLoadError = Utils.findRequiredViewAsType(source, R.id.iv_load_error, "field 'ivLoadError'", ImageView.class);
        viewTvReload = Utils.findRequiredView(source, R.id.tv_reload, "field 'tvReload' and method 'onClick'");
        target.tvReload = Utils.castView(viewTvReload, R.id.tv_reload, "field 'tvReload'", TextView.class);
        viewTvReload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llLoadError = Utils.findRequiredViewAsType(source, R.id.ll_load_error, "field 'llLoadError'", LinearLayout.class);
        target.refreshCollection = Utils.findRequiredViewAsType(source, R.id.refresh_collection, "field 'refreshCollection'", PullRefreshLayout.class);
        target.checkBoxSelectAll = Utils.findRequiredViewAsType(source, R.id.checkBox_selectAll, "field 'checkBoxSelectAll'", CheckBox.class);
        viewLayoutSelectAll = Utils.findRequiredView(source, R.id.layout_selectAll, "field 'layoutSelectAll' and method 'onClick'");
        target.layoutSelectAll = Utils.castView(viewLayoutSelectAll, R.id.layout_selectAll, "field 'layoutSelectAll'", LinearLayout.class);
        viewLayoutSelectAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.outLog = null;
        target.collectionEdit = null;
        target.toolbar = null;
        target.collectionList = null;
        target.select = null;
        target.delete = null;
        target.selectAll = null;
        target.ivLoadError = null;
        target.tvReload = null;
        target.llLoadError = null;
        target.refreshCollection = null;
        target.checkBoxSelectAll = null;
        target.layoutSelectAll = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        viewOutLog.setOnClickListener(null);
        viewOutLog = null;

        viewCollectionEdit.setOnClickListener(null);
        viewCollectionEdit = null;

        viewDelete.setOnClickListener(null);
        viewDelete = null;

        viewTvReload.setOnClickListener(null);
        viewTvReload = null;

        viewLayoutSelectAll.setOnClickListener(null);
        viewLayoutSelectAll = null;

        this.target = null;
    }
}
