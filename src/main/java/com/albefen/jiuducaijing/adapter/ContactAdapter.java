/*
 * Binds contacts to one of two row layouts chosen by item type: type 1 rows show a heading text,
 * and type 2 rows show a name plus an avatar.
 */
package com.albefen.jiuducaijing.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ContactListBean;

/**
 * 通讯录列表
 */
public class ContactAdapter extends BaseMultiItemQuickAdapter<ContactListBean,BaseViewHolder> {
    public ContactAdapter() {
        // Starts with no data, and items added later must report type 1 or 2, the only types given
        // layouts here.
        super(null);
        addItemType(1, R.layout.msg_contact_head);
        addItemType(2, R.layout.msg_contact_data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactListBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_conh_head, item.getContactsName());
                break;
            case 2:
                holder.setText(R.id.tv_cond_name, item.getContactsName());
                // The default avatar covers both loading and failure, and dontAnimate sets the
                // image directly with no fade.
                Glide.with(mContext).load(item.getContactsImg())
                        .placeholder(R.mipmap.default_avatar)
                        .error(R.mipmap.default_avatar)
                        .centerCrop()
                        .dontAnimate()
                        .into((ImageView) holder.getView(R.id.tv_cond_image));
                break;
        }
    }
}
