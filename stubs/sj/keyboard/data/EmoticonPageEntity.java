/*
 * A page's view comes from the listener when one is set, otherwise from the page's own root view.
 */
package sj.keyboard.data;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: one page of emoticons, laid out line by row, with the delete cell where delBtnStatus says.
 */
public class EmoticonPageEntity<T> extends PageEntity {

    public enum DelBtnStatus {
        GONE, FOLLOW, LAST
    }

    private final List<T> emoticonList;
    private final int line;
    private final int row;
    private final DelBtnStatus delBtnStatus;
    private final PageViewInstantiateListener<EmoticonPageEntity> listener;

    EmoticonPageEntity(List<T> emoticonList, int line, int row, DelBtnStatus delBtnStatus,
                       PageViewInstantiateListener<EmoticonPageEntity> listener) {
        this.emoticonList = emoticonList;
        this.line = line;
        this.row = row;
        this.delBtnStatus = delBtnStatus;
        this.listener = listener;
    }

    public List<T> getEmoticonList() {
        return emoticonList;
    }

    public int getLine() {
        return line;
    }

    public int getRow() {
        return row;
    }

    public DelBtnStatus getDelBtnStatus() {
        return delBtnStatus;
    }

    public View instantiateItem(ViewGroup container, int position) {
        return listener == null ? getRootView() : listener.instantiateItem(container, position, this);
    }
}
