package sj.keyboard.interfaces;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: a tap on an emoticon or on the delete cell.
 */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
