/*
 * Shows a live room's message list that mixes chat entries and gift entries. Each entity's item
 * type picks both the layout registered in the constructor and the branch in convert. Chat rows
 * show a nickname and content, and gift rows show the sender's nickname followed by a fixed
 * suffix.
 */
package com.syvanex.environment.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvanex.environment.R;
import com.syvanex.environment.bean.ChatBean;
import com.syvanex.environment.bean.GiftBean;

import java.util.List;

public class LiveChatAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These codes must equal what the chat and gift beans return from getItemType, because convert
     * casts each item based on them.
     */
    public final static int TYPE_CHAT = 1;
    public final static int TYPE_GIFT = 2;

    public LiveChatAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_CHAT, R.layout.item_live_chat);
        addItemType(TYPE_GIFT, R.layout.item_live_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == TYPE_CHAT) {
            ChatBean chat = (ChatBean) item;

            helper.setText(R.id.chat_name, chat.getNick());
            helper.setText(R.id.chat_content, chat.getContent());
        } else if (item.getItemType() == TYPE_GIFT) {
            GiftBean giftBean = (GiftBean) item;

            helper.setText(R.id.chat_name, giftBean.getNick() + "送来");
        }
    }
}
