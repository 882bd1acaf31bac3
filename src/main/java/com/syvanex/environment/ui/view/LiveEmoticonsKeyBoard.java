/*
 * Combines an emoji input bar with a scrolling chat list for a live room, working in one of two
 * modes chosen by init. In live mode it fetches channel settings from LiveApi, logs in to the
 * Agora RTM client and joins a channel whose listener turns incoming JSON text into EventBus
 * posts. In replay mode it hides the comment bar and pages stored messages through getChatList.
 * Outgoing messages and gifts are posted locally on EventBus and also sent on the channel. The
 * four onEventMainThread handlers are the only place items are added while live, and they receive
 * events only between attach and detach.
 */
package com.syvanex.environment.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.syvanex.environment.App;
import com.syvanex.environment.R;
import com.syvanex.environment.adapter.LiveChatAdapter;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.LiveApi;
import com.syvanex.environment.bean.AgoraConfigBean;
import com.syvanex.environment.bean.ChatBean;
import com.syvanex.environment.bean.GiftBean;
import com.syvanex.environment.bean.LeaveRoomBean;
import com.syvanex.environment.bean.LiveChatBean;
import com.syvanex.environment.bean.LiveChatListBean;
import com.syvanex.environment.bean.LiveUserStatusBean;
import com.syvanex.environment.bean.PushChatGiftBean;
import com.syvanex.environment.bean.PushChatMsgBean;
import com.syvanex.environment.bean.RtmChannelBean;
import com.syvanex.environment.bean.UserInfoBean;
import com.syvanex.environment.event.LeaveRoomEvent;
import com.syvanex.environment.event.LocalGiftEvent;
import com.syvanex.environment.event.LocalMsgEvent;
import com.syvanex.environment.ui.activity.LoginActivity;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;
import com.valvorio.netlibrary.net.utils.ToastUtil;
import com.sj.emoji.DefEmoticons;
import com.sj.emoji.EmojiBean;
import com.sj.emoji.EmojiDisplay;
import com.sj.emoji.EmojiSpan;

import de.greenrobot.event.EventBus;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONObject;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.adpater.EmoticonsAdapter;
import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.data.EmoticonPageSetEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.interfaces.PageViewInstantiateListener;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonPageView;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Requires init to be called once after the view is inflated, because init looks up the child
 * views and creates the adapter that every later method uses.
 */
public class LiveEmoticonsKeyBoard extends XhsEmoticonsKeyBoard {

    /**
     * Created in init; live items arrive through the onEventMainThread handlers, and replay rows
     * arrive through getChatList.
     */
    private LiveChatAdapter mAdapter;
    private ImageView multimediaBtn;
    private Button btnSend;
    private EmoticonsEditText emoticonsEditText;
    private RecyclerView chatRv;
    /**
     * Stays null until the channel settings arrive in loginIm, which is why sendChannelMessage and
     * onDetachedFromWindow check it before use.
     */
    private RtmClient mRtmClient;
    /**
     * Set only when createChannel succeeds in joinChannel, so it stays null if that call throws.
     */
    private RtmChannel mRtmChannel;
    /**
     * Empty until loginIm's settings call succeeds; sendMsg and the gift click treat an empty
     * value as not logged in and open LoginActivity.
     */
    private String uid;
    private String nickName;
    private boolean isLive;
    private String liveId;
    /**
     * Set by getUserStatus and by channel messages of type "1" and "2"; sendMsg refuses to send
     * while it is true.
     */
    private boolean isStopSpeak;
    private View commentLayout;
    private OnMenuClickListener onMenuClickListener;

    /**
     * Shared tag for every RTM log line in this class.
     */
    private static final String TAG = "Agora";
    public LiveEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void inflateKeyboardBar() {
        mInflater.inflate(R.layout.view_keyboard_live, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so chat and gift
        // events reach this view only while it is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Teardown order: stop EventBus delivery, log out of RTM, report online state 1 to the
        // server, then leave the channel. Init reports 0 when a live room opens.
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        if(mRtmClient!=null){
            mRtmClient.logout(null);
            updateOnline(1);
        }
        if (mRtmChannel!=null){
            mRtmChannel.leave(null);
        }
    }

    /**
     * The isLive flag decides the mode: live rooms build the emoji panel, log in to RTM and report
     * online state 0, while other rooms hide the input and load history page by page.
     */
    public void init(String liveId,boolean isLive) {
        this.liveId = liveId;
        this.isLive = isLive;
        emoticonsEditText = findViewById(R.id.et_chat);
        // Multi-line input with setSingleLine(false) lets long messages wrap instead of scrolling
        // sideways.
        emoticonsEditText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        emoticonsEditText.setSingleLine(false);
        btnSend = findViewById(R.id.btn_send);
        multimediaBtn = findViewById(R.id.btn_multimedia);
        chatRv = findViewById(R.id.chat_msg_rv);
        commentLayout = findViewById(R.id.comment_layout);
        chatRv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new LiveChatAdapter(new ArrayList<>());
        mAdapter.bindToRecyclerView(chatRv);
        findViewById(R.id.gift_img).setOnClickListener(this);
        // Only afterTextChanged does work here; on each edit it hides the base class's send and
        // multimedia buttons, leaving send_tv and the editor action to send.
        emoticonsEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btnSend.setVisibility(GONE);
                multimediaBtn.setVisibility(GONE);
            }
        });
        findViewById(R.id.send_tv).setOnClickListener(v -> {
            sendMsg();
        });
        // Lets the keyboard's Send action submit just like the send_tv button, and returns true so
        // the IME does not act on it again.
        emoticonsEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMsg();
                    return true;
                }
                return false;
            }
        });

        // Once the user starts dragging the chat list, reset closes the soft keyboard and any open
        // panel so more messages show.
        chatRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    reset();
                }
            }
        });


        // Reads the nickname from the cached login data if it exists; loginIm later replaces it
        // with the value from getUserInfo.
        if (App.get().getUserInfo() != null && App.get().getUserInfo().getUser() != null) {
            nickName = App.get().getUserInfo().getUser().getNickName();
        }
        if (isLive) {
            initKeyBoard();
            loginIm();
            updateOnline(0);
        } else {
            commentLayout.setVisibility(GONE);
            // Each load-more request raises page by one before fetching, so the second request
            // asks for page 2 and getChatList appends rather than replaces.
            mAdapter.setOnLoadMoreListener(() -> {
                page ++;
                getChatList();
            },chatRv);
            getChatList();
        }
    }

    /**
     * Converts each LiveChatBean row into a ChatBean for the adapter. Page 1 replaces the list and
     * later pages append. An empty page or null rows ends load-more. Example: page 1 returns 20
     * rows, so the list is set to 20 and loading continues; page 3 returns none, so loadMoreEnd
     * stops further requests.
     */
    private void getChatList() {
        Api.getService(LiveApi.class).getChatList(2, liveId,page).startSub(new XYObserver<LiveChatListBean>() {
            @Override
            public void onSuccess(LiveChatListBean liveChatListBean) {
                if (liveChatListBean.getRows() == null) {
                    mAdapter.loadMoreEnd();
                    return;
                }
                List<MultiItemEntity> msgList = new ArrayList<>();
                for (LiveChatBean temp: liveChatListBean.getRows()){
                    ChatBean chatBean = new ChatBean();
                    chatBean.setId(temp.getUserId());
                    chatBean.setNick(temp.getUserName());
                    chatBean.setContent(temp.getContent());
                    msgList.add(chatBean);
                }
                // The first page uses setNewData, so reloading page 1 never duplicates rows that
                // are already shown.
                if (page>1){
                    mAdapter.addData(msgList);
                }else {
                    mAdapter.setNewData(msgList);
                }
               if (msgList.size()>0){
                   mAdapter.loadMoreComplete();
               }else {
                   mAdapter.loadMoreEnd();
               }
            }
        });
    }
    /**
     * Replaces nickName with the server's current value; it is called from loginIm once the
     * channel settings arrive.
     */
    private void getUserInfo() {
        Api.getService(AccountApi.class).getUserInfo().startSub(new XYObserver<UserInfoBean.UserBean>() {
            @Override
            public void onSuccess(UserInfoBean.UserBean userBean) {
                nickName = userBean.getNickName();
            }
        });
    }

    /**
     * Two separate flags come back: getZt() equal to 1 posts a LeaveRoomEvent for whoever
     * subscribes, and getStatus() equal to 1 turns on isStopSpeak, while any other status turns it
     * off.
     */
    private void getUserStatus() {
        Api.getService(LiveApi.class).getLiveUserStatus(liveId).startSub(new XYObserver<LiveUserStatusBean>() {
            @Override
            public void onSuccess(LiveUserStatusBean liveUserStatusBean) {
                if (liveUserStatusBean.getZt()==1){
                    EventBus.getDefault().post(new LeaveRoomEvent());
                }
                isStopSpeak = liveUserStatusBean.getStatus() == 1;
            }
        });
    }

    /**
     * The status check runs only after a successful online update, so each update (0 from init, 1
     * from detach) also refreshes the speaking flag.
     */
    private void updateOnline(int online) {
        Api.getService(LiveApi.class).updateOnline(liveId, online).startSub(new XYObserver<String>() {
            @Override
            public void onSuccess(String s) {
                getUserStatus();
            }
        });
    }

    /**
     * Runs in a fixed chain: settings request, then uid and client assignment, then RTM login with
     * the returned token, then joinChannel on login success. Because uid is set before login
     * finishes, sendMsg can get past its login check while the channel is still null;
     * sendChannelMessage then shows a failure toast.
     */
    private void loginIm() {
        Api.getService(LiveApi.class).getLiveAgora(liveId).startSub(new XYObserver<AgoraConfigBean>() {
            @Override
            public void onSuccess(AgoraConfigBean data) {
                getUserInfo();
                uid = data.getUid();
                mRtmClient = App.get().getRtmClient();
                mRtmClient.login(data.getRtm_token(), data.getUid(), new ResultCallback<Void>() {
                    @Override
                    public void onSuccess(Void responseInfo) {
                        Log.d(TAG, "login success!");
                        joinChannel(data.getChannel());
                    }

                    @Override
                    public void onFailure(ErrorInfo errorInfo) {
                        Log.d(TAG, "login failure!");

                    }
                });
            }
        });
    }

    /**
     * A RuntimeException from createChannel is logged and the join is skipped, leaving mRtmChannel
     * null so later sends fail with a toast rather than a crash. Join success and failure are only
     * logged.
     */
    private void joinChannel(String channel) {

        try {
            mRtmChannel = mRtmClient.createChannel(channel, mRtmChannelListener);
        } catch (RuntimeException e) {
            Log.e(TAG, "Fails to create channel. Maybe the channel ID is invalid, or already in use. See the API Reference for more information.");
            return;
        }

        // Join the channel initialized above
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.d(TAG, "Successfully joins the channel!");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "join channel failure! errorCode = " + errorInfo.getErrorCode());
            }
        });

    }
    /**
     * Created when the view is constructed, so it already exists when joinChannel passes it to
     * createChannel. Only text messages are handled; the other callbacks are empty.
     */
    private RtmChannelListener mRtmChannelListener = new RtmChannelListener() {


        @Override
        public void onMemberCountUpdated(int memberCount) {
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> list) {

        }

        // Expects text of the form {"type": ..., "data": ...}; the data text is parsed with Gson
        // into the bean that matches the type. Any exception, such as invalid JSON or a
        // LeaveRoomBean with a null id, is logged with the raw text and the message is dropped.
        @Override
        public void onMessageReceived(RtmMessage rtmMessage, RtmChannelMember fromMember) {
            String text = null;
            try {
                text = rtmMessage.getText();
                fromMember.getUserId();
                JSONObject obj = new JSONObject(text);
                String type = "";
                String data = "";
                if (obj.has("type")){
                    type = obj.getString("type");
                }
                if (obj.has("data")){
                    data = obj.getString("data");
                }
                Gson gson = new Gson();
                // Chat and gift messages are re-posted on EventBus instead of being added
                // directly, so the onEventMainThread handlers apply them on the main thread even
                // though the RTM callback thread may differ.
                if ("msg".equals(type)){
                    ChatBean chatBean = gson.fromJson(data,ChatBean.class);
                    PushChatMsgBean pushChatMsgBean = new PushChatMsgBean(chatBean);
                    EventBus.getDefault().post(pushChatMsgBean);
                }else if ("gift".equals(type)){
                    GiftBean giftBean = gson.fromJson(data,GiftBean.class);
                    PushChatGiftBean pushChatGiftBean = new PushChatGiftBean(giftBean);
                    EventBus.getDefault().post(pushChatGiftBean);
                }else if ("1".equals(type)){
                    LeaveRoomBean leaveRoomBean = gson.fromJson(data,LeaveRoomBean.class);
                    if (leaveRoomBean.getId().equals(uid)){
                        isStopSpeak = true;
                    }
                }else if ("2".equals(type)){
                    LeaveRoomBean leaveRoomBean = gson.fromJson(data,LeaveRoomBean.class);
                    if (leaveRoomBean.getId().equals(uid)){
                        isStopSpeak = false;
                    }
                }else if ("3".equals(type)){
                    LeaveRoomBean leaveRoomBean = gson.fromJson(data,LeaveRoomBean.class);
                    if (leaveRoomBean.getId().equals(uid)){
                        EventBus.getDefault().post(new LeaveRoomEvent());
                    }
                }else if ("4".equals(type)){
                    LeaveRoomBean leaveRoomBean = gson.fromJson(data,LeaveRoomBean.class);
                }
            } catch (Exception e) {
                Log.e(TAG, "Fails to read a channel message: " + text, e);
            }
        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }


        @Override
        public void onMemberJoined(RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onMemberLeft(RtmChannelMember rtmChannelMember) {

        }
    };
    /**
     * Shows the failure toast instead of sending when login or channel join has not finished or
     * has failed. A send error also shows a toast; success is only logged.
     */
    public void  sendChannelMessage(String message){
        if (mRtmClient==null || mRtmChannel==null){
            ToastUtil.showToast(mContext,"消息发送失败");
            return;
        }
        RtmMessage rtmMessage = mRtmClient.createMessage();
        rtmMessage.setText(message);
        mRtmChannel.sendMessage(rtmMessage, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo)
            {
                Log.d(TAG,"Send msg success!" );

            }

            @Override
            public void onFailure(ErrorInfo errorInfo)
            {
                ToastUtil.showToast(mContext,"消息发送失败");
            }
       });
    }

    /**
     * Receives this user's own message, posted by sendMsg before the channel send, so it appears
     * in the list whatever the send result.
     */
    public void onEventMainThread(LocalMsgEvent localMsgEvent){
        if (localMsgEvent.chatBean!=null){
            mAdapter.addData(localMsgEvent.chatBean);
            scrollToBottom();
        }
    }

    public void onEventMainThread(LocalGiftEvent localGiftEvent){
        if (localGiftEvent.giftBean!=null){
            mAdapter.addData(localGiftEvent.giftBean);
            scrollToBottom();
        }
    }

    /**
     * Receives messages from other members, which mRtmChannelListener re-posts after decoding the
     * "msg" type.
     */
    public void onEventMainThread(PushChatMsgBean pushChatMsgBean){
        if (pushChatMsgBean.chatBean!=null){
            mAdapter.addData(pushChatMsgBean.chatBean);
            scrollToBottom();
        }
    }

    public void onEventMainThread(PushChatGiftBean pushChatGiftBean){
        if (pushChatGiftBean.giftBean!=null){
            mAdapter.addData(pushChatGiftBean.giftBean);
            scrollToBottom();
        }
    }

    /**
     * The post defers the scroll until the adapter has laid out the row just added. Example: with
     * 5 items it scrolls to position 4; with an empty list it uses position 0 rather than -1.
     */
    private void scrollToBottom() {
        //チャット
        chatRv.post(new Runnable() {
            @Override
            public void run() {
                chatRv.smoothScrollToPosition(mAdapter.getData().size() == 0 ? 0 : mAdapter.getData().size() - 1);
            }
        });
    }

    /**
     * Builds a single emoji page set from DefEmoticons and attaches it with setAdapter. Three
     * listeners are layered: the page listener creates each grid, the display listener binds each
     * cell, and the click listener edits the input. An EmojiFilter then draws emoji characters as
     * images in the input.
     */
    private void initKeyBoard() {
        final List<EmojiBean> emojiArray = new ArrayList<>();
        Collections.addAll(emojiArray, DefEmoticons.getDefEmojiArray());
        final EmoticonClickListener emoticonClickListener = (object, actionType, isDelBtn) -> {
            // The delete cell sends a synthetic KEYCODE_DEL key-down to the input, so it deletes
            // exactly as the hardware or soft key would, including a whole emoji span.
            if(isDelBtn) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                getEtChat().onKeyDown(KeyEvent.KEYCODE_DEL, event);

            }else {
                if(object == null) {
                    return;
                }
                String content = null;
                if(object instanceof EmojiBean) {
                    content = ((EmojiBean) object).emoji;
                }
                // Inserts at the cursor's selection start, so the emoji lands where the user is
                // typing and not at the end of the text.
                int index = getEtChat().getSelectionStart();
                Editable editable = getEtChat().getText();
                editable.insert(index, content);
            }

        };
        final EmoticonDisplayListener emoticonDisplayListener = (position, parent, viewHolder, object, isDelBtn) -> {
            final EmojiBean emojiBean = (EmojiBean) object;
            // A cell with no EmojiBean that is not the delete button is left unbound and gets no
            // click handler.
            if(null == emojiBean && !isDelBtn) {
                return;
            }
            viewHolder.ly_root.setBackgroundResource(R.drawable.bg_emoticon);

            if (isDelBtn) {
                viewHolder.iv_emoticon.setImageResource(R.mipmap.icon_del);
            } else {
                viewHolder.iv_emoticon.setImageResource(emojiBean.icon);
            }

            // The click handler passes the same bean and delete flag that the cell was bound with,
            // so the click listener sees exactly what the cell shows.
            viewHolder.rootView.setOnClickListener(v -> emoticonClickListener.onEmoticonClick(emojiBean, 0, isDelBtn));
        };

        final PageViewInstantiateListener<EmoticonPageEntity> pageViewListener = (viewGroup, position, emoticonPageEntity) -> {
            // Each page's view is built once and cached in the entity with setRootView; later
            // calls return the cached view without building a new adapter.
            if (emoticonPageEntity.getRootView() == null) {
                final EmoticonPageView pageView = new EmoticonPageView(viewGroup.getContext());
                // The entity's row value, 7 below, is used as the grid's column count.
                pageView.setNumColumns(emoticonPageEntity.getRow());
                emoticonPageEntity.setRootView(pageView);

                try {
                    // A failure while building the page adapter is only printed; the page view is
                    // still returned, with an empty grid.
                    final EmoticonsAdapter pageAdapter =
                            new EmoticonsAdapter<>(viewGroup.getContext(),
                                    emoticonPageEntity, null);
                    pageAdapter.setOnDisPlayListener(emoticonDisplayListener);
                    pageView.getEmoticonsGridView().setAdapter(pageAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return emoticonPageEntity.getRootView();
        };


        // Three lines by seven columns per page, with the delete cell placed last on each page.
        final EmoticonPageSetEntity xhsEmoticonPageSetEntity
                = new EmoticonPageSetEntity.Builder<>()
                .setLine(3)
                .setRow(7)
                .setEmoticonList(emojiArray)
                .setIPageViewInstantiateItem(pageViewListener)
                .setShowDelBtn(EmoticonPageEntity.DelBtnStatus.LAST)
                .setIconUri(R.mipmap.login_logo)
                .build();

        PageSetAdapter pageSetAdapter = new PageSetAdapter();
        pageSetAdapter.add(xhsEmoticonPageSetEntity);
        setAdapter(pageSetAdapter);

        // Replaces emoji characters typed into the input with drawable spans
        class EmojiFilter extends EmoticonFilter {
            private int emojiSize = -1;

            @Override
            public void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter) {
                // The font height is measured on first use and cached; if it stays -1, each
                // drawable's intrinsic size is used instead.
                emojiSize = emojiSize == -1 ? EmoticonsKeyboardUtils.getFontHeight(editText) : emojiSize;
                clearSpan(editText.getText(), start, text.toString().length());
                // Matching runs on the substring that begins at start, so each match position is
                // shifted back by start when the span is set.
                Matcher matcher = EmojiDisplay.getMatcher(text.toString().substring(start, text.toString().length()));
                if (matcher != null) {
                    while (matcher.find()) {
                        // The lookup key is the hex code point of the match's first character.
                        // Example: U+1F600 gives "1f600", and the drawable looked up is named
                        // "emoji_0x1f600". If no drawable is found, the character stays as plain
                        // text.
                        String key = Integer.toHexString(Character.codePointAt(matcher.group(), 0));
                        Drawable drawable = getDrawable(editText.getContext(), "emoji_0x" + key);
                        if (drawable != null) {
                            int itemHeight;
                            int itemWidth;
                            if (emojiSize == -1) {
                                itemHeight = drawable.getIntrinsicHeight();
                                itemWidth = drawable.getIntrinsicWidth();
                            } else {
                                itemHeight = emojiSize;
                                itemWidth = emojiSize;
                            }
                            drawable.setBounds(0, 0, itemWidth, itemHeight);
                            EmojiSpan imageSpan = new EmojiSpan(drawable);
                            editText.getText().setSpan(imageSpan, matcher.start() + start, matcher.end() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }

            private void clearSpan(Spannable spannable, int start, int end) {
                // An empty range has no spans to remove.
                if (start == end) {
                    return;
                }
                EmojiSpan[] oldSpans = spannable.getSpans(start, end, EmojiSpan.class);
                for (int i = 0; i < oldSpans.length; i++) {
                    spannable.removeSpan(oldSpans[i]);
                }
            }
        }
        getEtChat().addEmoticonFilter(new EmojiFilter());
    }
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }
    public interface OnMenuClickListener {
        void clickGift();
        void clickBeauty();
        void clickGuard();
    }

    /**
     * super.onClick runs first so the base keyboard still handles its own buttons; this override
     * only adds the gift_img case.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.gift_img){
            // A gift needs the room's login, as a message does.
            if (TextUtils.isEmpty(uid)) {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                return;
            }
            // Builds a gift in the same envelope as a chat message, using type "gift" and empty
            // content. It is shown locally with LocalGiftEvent and then sent. Unlike sendMsg, it
            // does not check isStopSpeak.
            GiftBean giftBean = new GiftBean();
            giftBean.setId(uid);
            giftBean.setNick(App.get().getUserInfo().getUser().getNickName());
            giftBean.setContent("");
            RtmChannelBean<GiftBean> channelBean = new RtmChannelBean();
            channelBean.type = "gift";
            channelBean.data = giftBean;
            String msg = new Gson().toJson(channelBean,RtmChannelBean.class);
            LocalGiftEvent localGiftEvent = new LocalGiftEvent(giftBean);
            EventBus.getDefault().post(localGiftEvent);
            sendChannelMessage(msg);
        }
    }

    /**
     * Checks run in order: login (uid), then isStopSpeak, then empty text. The input is cleared
     * only after all three pass, so a blocked message stays in the box.
     */
    private void sendMsg(){
        if (TextUtils.isEmpty(uid)) {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        if (isStopSpeak){
            ToastUtil.showToast(mContext,"你已被禁言");
            return;
        }

        // The content is read before setText(""), because clearing first would send an empty
        // message.
        String content = getEtChat().getText().toString();
        if(TextUtils.isEmpty(content)) {
            return;
        }
        getEtChat().setText("");
        ChatBean chatBean = new ChatBean();
        chatBean.setId(uid);
        chatBean.setNick(App.get().getUserInfo().getUser().getNickName());
        chatBean.setContent(content);
        RtmChannelBean<ChatBean> channelBean = new RtmChannelBean();
        channelBean.type = "msg";
        channelBean.data = chatBean;
        // The Gson output has the shape that mRtmChannelListener expects on the receiving side: a
        // "type" field of "msg" and the ChatBean under "data".
        String msg = new Gson().toJson(channelBean,RtmChannelBean.class);
        LocalMsgEvent localMsgEvent = new LocalMsgEvent(chatBean);
        EventBus.getDefault().post(localMsgEvent);
        sendChannelMessage(msg);
    }

    @Override
    public void toggleFuncView(int keyboardHeight) {
        super.toggleFuncView(keyboardHeight);
    }

    @Override
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
        mBtnFace.setImageResource(R.mipmap.chat_emoji);
    }

    @Override
    public void onFuncChange(int key) {
        if (-1 == key) {
            mBtnFace.setImageResource(R.mipmap.chat_emoji);
        } else {
            mBtnFace.setImageResource(R.mipmap.chat_emoji);
        }
        checkVoice();
    }


    /**
     * Starts at 1 and is raised only by the load-more listener in replay mode; getChatList uses it
     * both as the request page and to choose between replacing and appending.
     */
    private int page = 1;
}
