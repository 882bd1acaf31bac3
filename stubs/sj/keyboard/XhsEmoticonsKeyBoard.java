/*
 * The constructor calls inflateKeyboardBar before it looks up the chat box and the buttons by id,
 * so an override must create those ids or the matching fields stay null; the constructor and
 * checkVoice skip whichever are null. Typing swaps the buttons: an empty box shows the multimedia
 * button and hides send, and any text does the reverse. setAdapter joins every page set into one
 * pager and puts it in the panel under FUNC_TYPE_EMOTION.
 */
package sj.keyboard;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.PageEntity;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * Replacement for the XhsEmoticonsKeyboard library, which no registry serves: a chat bar (the
 * chat box, a face button, send and multimedia buttons) over a panel; the face button toggles the
 * emoticon pages in the panel. A subclass may inflate its own bar with the same ids.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout implements View.OnClickListener {
    public static final int FUNC_TYPE_EMOTION = -1;

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected EmoticonsEditText mEtChat;
    protected ImageView mBtnFace;
    protected View mBtnSend;
    protected View mBtnMultimedia;
    protected FuncLayout mLyKvml;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        inflateKeyboardBar();
        mEtChat = findViewById(R.id.et_chat);
        mBtnFace = findViewById(R.id.btn_face);
        mBtnSend = findViewById(R.id.btn_send);
        mBtnMultimedia = findViewById(R.id.btn_multimedia);
        mLyKvml = new FuncLayout(context);
        addView(mLyKvml, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mBtnFace != null) {
            mBtnFace.setOnClickListener(this);
        }
        if (mEtChat != null) {
            mEtChat.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean empty = TextUtils.isEmpty(s);
                    if (mBtnSend != null) {
                        mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                    }
                    if (mBtnMultimedia != null) {
                        mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
                    }
                }
            });
        }
    }

    /** The bar: the chat box, the face button, and send and multimedia buttons. */
    protected void inflateKeyboardBar() {
        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(HORIZONTAL);
        EmoticonsEditText editText = new EmoticonsEditText(mContext);
        editText.setId(R.id.et_chat);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView face = new ImageView(mContext);
        face.setId(R.id.btn_face);
        bar.addView(face, new LayoutParams(96, 96));
        Button send = new Button(mContext);
        send.setId(R.id.btn_send);
        send.setText("发送");
        send.setVisibility(GONE);
        bar.addView(send);
        Button multimedia = new Button(mContext);
        multimedia.setId(R.id.btn_multimedia);
        multimedia.setText("+");
        bar.addView(multimedia);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows each set's pages in the emoticon panel, one page after another. */
    public void setAdapter(PageSetAdapter pageSetAdapter) {
        final List<PageEntity> pages = new ArrayList<>();
        for (PageSetEntity set : pageSetAdapter.getPageSetEntityList()) {
            pages.addAll(set.getPageEntityList());
        }
        ViewPager pager = new ViewPager(mContext);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PageEntity page = pages.get(position);
                View view = page instanceof EmoticonPageEntity
                        ? ((EmoticonPageEntity) page).instantiateItem(container, position) : page.getRootView();
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, pager);
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    protected void toggleFuncView(int key) {
        if (mLyKvml.toggleFuncView(key)) {
            EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        }
        onFuncChange(key);
    }

    public void onFuncChange(int key) {
        checkVoice();
    }

    /** There is no voice input here; the chat box always shows. */
    protected void checkVoice() {
        if (mEtChat != null) {
            mEtChat.setVisibility(VISIBLE);
        }
    }

    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnFace) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the panel shows, the back key is consumed on both press and release, and only the
        // release resets, so each press closes the panel once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mLyKvml.getVisibility() == VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                reset();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
