package sj.keyboard.data;

import java.util.List;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: a set of pages shown together, with its tab icon.
 */
public class PageSetEntity<T extends PageEntity> {
    protected final List<T> mPageEntityList;
    protected final int mIconUri;

    public PageSetEntity(List<T> pageEntityList, int iconUri) {
        mPageEntityList = pageEntityList;
        mIconUri = iconUri;
    }

    public List<T> getPageEntityList() {
        return mPageEntityList;
    }
}
