/*
 * Cells are built in code, 120 pixels high with a 72-pixel image, and reuse their holder through
 * the view tag. A display listener, when set, does all binding; otherwise a click reports the
 * item, a fixed 0 and whether it is the delete cell, whose item is null.
 */
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: the cells of one emoticon page; with the delete cell LAST the page is padded and its last
 * cell deletes.
 */
public class EmoticonsAdapter<T> extends BaseAdapter {

    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }

    private final Context context;
    private final EmoticonPageEntity<T> pageEntity;
    private final EmoticonClickListener<T> clickListener;
    private EmoticonDisplayListener<T> displayListener;

    public EmoticonsAdapter(Context context, EmoticonPageEntity<T> pageEntity, EmoticonClickListener<T> clickListener) {
        this.context = context;
        this.pageEntity = pageEntity;
        this.clickListener = clickListener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener<T> displayListener) {
        this.displayListener = displayListener;
    }

    @Override
    public int getCount() {
        switch (pageEntity.getDelBtnStatus()) {
            case LAST:
                return pageEntity.getLine() * pageEntity.getRow();
            case FOLLOW:
                return pageEntity.getEmoticonList().size() + 1;
            default:
                return pageEntity.getEmoticonList().size();
        }
    }

    @Override
    public T getItem(int position) {
        return position < pageEntity.getEmoticonList().size() ? pageEntity.getEmoticonList().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private boolean isDelBtn(int position) {
        return pageEntity.getDelBtnStatus() != EmoticonPageEntity.DelBtnStatus.GONE && position == getCount() - 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            holder.ly_root = new LinearLayout(context);
            holder.ly_root.setGravity(Gravity.CENTER);
            holder.ly_root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            holder.iv_emoticon = new ImageView(context);
            holder.ly_root.addView(holder.iv_emoticon, new LinearLayout.LayoutParams(72, 72));
            holder.rootView = holder.ly_root;
            holder.rootView.setTag(holder);
            convertView = holder.rootView;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final boolean delBtn = isDelBtn(position);
        final T item = delBtn ? null : getItem(position);
        if (displayListener != null) {
            displayListener.onBindView(position, parent, holder, item, delBtn);
        } else if (clickListener != null) {
            holder.rootView.setOnClickListener(v -> clickListener.onEmoticonClick(item, 0, delBtn));
        }
        return convertView;
    }
}
