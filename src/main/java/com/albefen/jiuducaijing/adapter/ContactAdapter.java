package com.albefen.jiuducaijing.adapter;

import android.widget.ImageView;

import com.b.a.l;
import com.chad.library.a.a.b_2;
import com.chad.library.a.a.e_2;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.bean.ContactListBean;

/**
 * 通讯录列表
 */
public class ContactAdapter extends b_2<ContactListBean,e_2> {
    public ContactAdapter() {
        super(null);
        // View type 1 is paired with the head layout and type 2 with the contact layout. The bind
        // switch below relies on the same two numbers.
        a(1, R.layout.msg_contact_head);
        a(2, R.layout.msg_contact_data);
    }

    @Override
    protected void a(e_2 holder, ContactListBean item) {
        // Header rows show only the name. Any view type other than 1 or 2 binds nothing.
        switch (holder.getItemViewType()) {
            case 1:
                holder.a(R.id.tv_conh_head, item.getContactsName());
                break;
            case 2:
                holder.a(R.id.tv_cond_name,item.getContactsName());
                l.c(p).a(item.getContactsImg())
                        .d( R.mipmap.default_avatar)
                        .j(R.mipmap.default_avatar)
                        .d()
                        .g()
                        .a((ImageView) holder.e(R.id.tv_cond_image));
                break;
        }
    }
}
