/*
 * build puts line times row emoticons on each page, one fewer with a delete cell: at 3 by 7 with
 * one, 45 emoticons make pages of 20, 20 and 5, and no emoticons still make one empty page.
 */
package sj.keyboard.data;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.PageViewInstantiateListener;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: a list of emoticons cut into pages of line by row cells.
 */
public class EmoticonPageSetEntity<T> extends PageSetEntity<EmoticonPageEntity> {

    EmoticonPageSetEntity(List<EmoticonPageEntity> pages, int iconUri) {
        super(pages, iconUri);
    }

    public static class Builder<T> {
        private int line = 3;
        private int row = 7;
        private List<T> emoticonList = new ArrayList<>();
        private PageViewInstantiateListener<EmoticonPageEntity> listener;
        private EmoticonPageEntity.DelBtnStatus delBtnStatus = EmoticonPageEntity.DelBtnStatus.GONE;
        private int iconUri;

        public Builder<T> setLine(int line) {
            this.line = line;
            return this;
        }

        public Builder<T> setRow(int row) {
            this.row = row;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<T> setEmoticonList(List emoticonList) {
            this.emoticonList = emoticonList;
            return this;
        }

        public Builder<T> setIPageViewInstantiateItem(PageViewInstantiateListener<EmoticonPageEntity> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> setShowDelBtn(EmoticonPageEntity.DelBtnStatus delBtnStatus) {
            this.delBtnStatus = delBtnStatus;
            return this;
        }

        public Builder<T> setIconUri(int iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public EmoticonPageSetEntity<T> build() {
            int perPage = line * row - (delBtnStatus == EmoticonPageEntity.DelBtnStatus.GONE ? 0 : 1);
            List<EmoticonPageEntity> pages = new ArrayList<>();
            for (int from = 0; from < emoticonList.size() || from == 0; from += perPage) {
                List<T> page = new ArrayList<>(emoticonList.subList(from, Math.min(from + perPage, emoticonList.size())));
                pages.add(new EmoticonPageEntity<>(page, line, row, delBtnStatus, listener));
            }
            return new EmoticonPageSetEntity<>(pages, iconUri);
        }
    }
}
