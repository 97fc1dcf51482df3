/*
 * Runs a one-to-one chat screen. initView reads the peer and own identities from intent extras,
 * and the setup in processLogic depends on them, so initView must run first. History is read from
 * the local database in pages into mDatas, sorted, and handed whole to ChatAdapter. Live messages
 * arrive through the UserManager listener and are appended on the main thread. Text, emoji, a
 * media panel and a hold-to-talk button share the bottom bar, and the show/hide helpers keep the
 * send button in step with whichever input is visible.
 */
package cn.qualerel.chat;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualerel.chat.adapter.ChatAdapter;
import cn.qualerel.chat.adapter.EmojiPagerAdapter;
import cn.qualerel.chat.base.BaseActivity;
import cn.qualerel.chat.bean.ChatMsg;
import cn.qualerel.chat.bean.Msg;
import cn.qualerel.chat.dao.ChatListInfo;
import cn.qualerel.chat.dao.ChatMessage;
import cn.qualerel.chat.util.ChatMsgComparator;
import cn.qualerel.chat.util.EmojiManager;
import cn.qualerel.chat.util.PhoneUtils;
import cn.qualerel.chat.util.ToastUtils;
import cn.qualerel.chat.util.UserManager;

import com.liaoinstan.springview.widget.SpringView;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.common.MIMCConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener, UserManager.OnHandleMIMCMsgListener {

    RecyclerView rvChat;
    EditText etChatText;
    Button btnChatAudio;//录音
    LinearLayout llBottomMedia;//文件
    TextView tvMsgSend;
    TextView tvChatName;
    SpringView svChat;
    ViewPager vpChatEmoji;
    EmojiPagerAdapter pagerAdapter;

    LinearLayout llChatEmoji;

    PageIndicatorView pageIndicatorView;

    private String name;//聊天界面的标题
    private String headImg;//对方头像
    private String toAccount;//对方账号
    private String mineHead;//我的头像
    private String mineAccount;//我的账号

    private ChatAdapter adapter;

    /**
     * Everything currently displayed: each older page and each live message is added here, then
     * the full list is passed to adapter.setData.
     */
    private List<ChatMsg> mDatas = new ArrayList<>();
    /**
     * Rows from the most recent database page; a size of exactly 20 decides isCanLoad.
     */
    private List<ChatMessage> messageList;
    /**
     * Page index passed to selectChatMessageById, starting at 0 and raised by one on each
     * pull-to-refresh that can still load.
     */
    private int page = 0;//加载的页数
    private boolean isCanLoad;//是否还有更多的聊天数据
    /**
     * Becomes true after the first older-page load; from then on getMessageList stops jumping to
     * the newest message, so the reader stays where the loaded history appears.
     */
    private boolean isLoad;
    /**
     * Number of emoji pages, recomputed by emojiPager each time the emoji panel opens.
     */
    int pageCount;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_chat);
        toAccount = getIntent().getStringExtra("toAccount");
        mineAccount = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        headImg = getIntent().getStringExtra("headImg");
        mineHead = getIntent().getStringExtra("mineHead");
    }

    /**
     * Views must be bound before the recycler, pager and touch setup use them. initRecycler must
     * create the adapter before getMessageList fills it.
     */
    @Override
    protected void processLogic() {
        findViewById();
        PhoneUtils.hideInputMethodManager(this);
        initRecycler();
        initViewPager();
        userManager.setHandleMIMCMsgListener(this);
        getMessageList();

        touchAudio();
        tvChatName.setText(name);
    }

    /**
     * Besides binding views, registers this activity for every clickable control; onClick tells
     * them apart by id.
     */
    private void findViewById() {
        rvChat = (RecyclerView) findViewById(R.id.rv_chat);
        etChatText = (EditText) findViewById(R.id.et_chat_text);
        btnChatAudio = (Button) findViewById(R.id.btn_chat_audio);
        llBottomMedia = (LinearLayout) findViewById(R.id.ll_bottom_media);
        tvMsgSend = (TextView) findViewById(R.id.tv_msg_send);
        tvChatName = (TextView) findViewById(R.id.tv_chat_name);
        svChat = (SpringView) findViewById(R.id.sv_chat);
        vpChatEmoji = (ViewPager) findViewById(R.id.vp_chat_emoji);
        llChatEmoji = (LinearLayout) findViewById(R.id.ll_chat_emoji);
        pageIndicatorView = (PageIndicatorView) findViewById(R.id.pageIndicatorView);

        findViewById(R.id.iv_chat_back).setOnClickListener(this);
        findViewById(R.id.iv_chat_audio_text).setOnClickListener(this);
        findViewById(R.id.iv_chat_emoji).setOnClickListener(this);
        findViewById(R.id.iv_chat_add).setOnClickListener(this);
        findViewById(R.id.tv_chat_img).setOnClickListener(this);
        findViewById(R.id.tv_chat_camera).setOnClickListener(this);
        findViewById(R.id.et_chat_text).setOnClickListener(this);
        findViewById(R.id.rl_chat_view).setOnClickListener(this);
        findViewById(R.id.tv_msg_send).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.iv_chat_back) {

            // Reports RESULT_OK to the caller before closing.
            setResult(Activity.RESULT_OK);
            finish();

        } else if (v.getId() == R.id.iv_chat_audio_text) {

            showEditOrAudio();

        } else if (v.getId() == R.id.iv_chat_emoji) {

            if (llChatEmoji.getVisibility() == View.VISIBLE) {
                hideEmojiLayout();
            } else {
                showEmojiLayout();
            }

        } else if (v.getId() == R.id.iv_chat_add) {

            mediaLayout();

        } else if (v.getId() == R.id.tv_chat_img) {//相册

        } else if (v.getId() == R.id.tv_chat_camera) {//相机

        } else if (v.getId() == R.id.tv_msg_send) {


            // Blank text only shows a toast. Otherwise the text is sent as bytes of the platform
            // default charset, and the field is cleared only after sendMsg returns.
            if (!TextUtils.isEmpty(etChatText.getText().toString())) {
                userManager.sendMsg(toAccount, etChatText.getText().toString().getBytes(), 1);
                etChatText.setText("");
            } else {
                ToastUtils.showShort(this, "发送不能为空");
            }

        } else if (v.getId() == R.id.et_chat_text) {//点击编辑框

            hideBottomMedia();
            hideEmojiLayout();
            rvChat.scrollToPosition(adapter.getItemCount() - 1);

        } else if (v.getId() == R.id.rl_chat_view) {

            // A tap on the chat area first closes an open media panel. Without an open panel, it
            // hides the keyboard and shows the send button only while the text field is the
            // visible input.
            if (llBottomMedia.getVisibility() == View.VISIBLE) {
                hideBottomMedia();
            } else {
                PhoneUtils.hideInputMethodManager(this);
                if (etChatText.getVisibility() == View.VISIBLE) {
                    tvMsgSend.setVisibility(View.VISIBLE);
                } else {
                    tvMsgSend.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Builds the conversation summary row from the peer fields plus the message's content, type
     * and timestamp, then stores it through mDbUtil.
     */
    private void updateChatInfo(ChatMsg msg) {

        ChatListInfo chatListInfo = new ChatListInfo();
        chatListInfo.setHeadImg(headImg);
        chatListInfo.setToName(name);
        chatListInfo.setToAccount(toAccount);
        chatListInfo.setSelfUserId(mineAccount);
        // Content bytes are decoded with the platform default charset, the same one used when
        // sending.
        chatListInfo.setLastMsg(new String(msg.getMsg().getContent()));
        chatListInfo.setMsgType(msg.getMsg().getMsgType());
        chatListInfo.setTime(msg.getMsg().getTimestamp());

        mDbUtil.updateAllMsgInfo(chatListInfo);

    }

//监听我们的消息
    @Override
    public void onHandleMessage(final ChatMsg chatMsg) {

        // A message passes only when it comes from the peer or from this user. Anything else is
        // dropped before the database or the list is touched.
        if (!TextUtils.equals(toAccount, chatMsg.getFromAccount())
                && !TextUtils.equals(mineAccount, chatMsg.getFromAccount())) {
            return;
        }
        updateChatInfo(chatMsg);

        // The summary is stored on the calling thread. The list and RecyclerView changes are
        // posted to the UI thread, where views must be updated.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDatas.add(chatMsg);
                adapter.setData(mDatas);
                rvChat.scrollToPosition(adapter.getItemCount() - 1);

            }
        });

    }

    @Override
    public void onHandleServerAck(MIMCServerAck packet) {
    }

    @Override
    public void onHandleSendMessageTimeout(MIMCMessage message) {
    }

    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {
    }




    /**
     * Loads one page of stored history and merges it into mDatas. Inserting at index i keeps the
     * page's own order and places it ahead of everything already shown: mDatas [a, b] plus page
     * [x, y] gives [x, y, a, b] before sorting.
     */
    private void getMessageList() {
        svChat.callFresh();
        messageList = mDbUtil.selectChatMessageById(mineAccount, toAccount, page);
        // A null result is treated as an empty page, so the size test and loop still work.
        if (null == messageList) {
            messageList = new ArrayList<>();
        }

        // A full page of 20 means more may remain; 13 rows means the history is exhausted. With
        // exactly 40 stored rows, the third fetch returns 0 and stops paging.
        if (messageList.size() == 20) {
            isCanLoad = true;
        } else {
            isCanLoad = false;
        }

        for (int i =  0; i < messageList.size(); i ++) {

            ChatMessage message = messageList.get(i);
            ChatMsg chatMsg = new ChatMsg();
            chatMsg.setSingle(true);
            Msg msg = new Msg();
            msg.setMsgType(message.getMsgType());
            msg.setTimestamp(message.getTime());
            msg.setContent(message.getMsg());
            chatMsg.setMsg(msg);
            chatMsg.setFromAccount(message.getSendFromAccount());

            mDatas.add(i, chatMsg);

        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The comparator, not insertion order, fixes the final order of old and new
                // entries together.
                Collections.sort(mDatas, new ChatMsgComparator());
                adapter.setData(mDatas);

                // Only the first load jumps to the newest message.
                if (!isLoad) {
                    rvChat.scrollToPosition(adapter.getItemCount() - 1);
                }


            }
        });

    }





    /**
     * Wires the emoji pager and its worm-style indicator. A grid tap either deletes like a
     * keyboard backspace or inserts the emoji text at the cursor.
     */
    private void initViewPager() {
        pagerAdapter = new EmojiPagerAdapter(getApplicationContext());
        vpChatEmoji.setAdapter(pagerAdapter);
        vpChatEmoji.setOffscreenPageLimit(1);
        pageIndicatorView.setAnimationType(AnimationType.WORM);
        pageIndicatorView.setRadius(3);
        pageIndicatorView.setViewPager(vpChatEmoji);

        pagerAdapter.setOnGridViewListener(new EmojiPagerAdapter.GridViewListener() {
            @Override
            public void onItemClick(int page, int position, long id) {

                int count = EmojiManager.getDisplayCount();
                Editable editable = etChatText.getText();

                // 删除
                if ((position == 20) || (page >= count)) {
                    // Grid position 20, or the cell just past the last emoji (global index equal
                    // to the emoji count), acts as backspace, as EmojiAdapter draws it. A DEL key
                    // event lets the EditText delete as the keyboard would.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    etChatText.dispatchKeyEvent(event);
                } else {
                    // The item id selects the emoji text; an empty result inserts nothing.
                    String str = EmojiManager.getDisplayText((int) id);
                    if (!TextUtils.isEmpty(str)) {
                        // A selection is replaced by the emoji, and a plain cursor receives an
                        // insertion. Negative positions, meaning no selection, are clamped to 0:
                        // "hi" with the cursor at 2 gets the emoji appended, while a negative
                        // cursor puts it at the front.
                        int start = etChatText.getSelectionStart();
                        int end = etChatText.getSelectionEnd();
                        start = (start < 0 ? 0 : start);
                        end = (end < 0 ? 0 : end);
                        editable.replace(start, end, str);
                    }
                }

            }
        });

    }

    //加载表情
    private void emojiPager() {

        // Pages hold 20 emoji (EmojiPagerAdapter starts each page 20 after the previous one) and
        // the count rounds up. For example, 45 emoji give ceil(45 / 20f) = ceil(2.25) = 3. The
        // float divisor matters, because integer division would give 2.
        pageCount = (int) Math.ceil(EmojiManager.getDisplayCount() / 20f);

        // The adapter and the indicator get the same count so the dots match the pages. The pager
        // returns to page 0 without animation each time the panel opens.
        pagerAdapter.setCount(pageCount);
        pageIndicatorView.setCount(pageCount);
        vpChatEmoji.setCurrentItem(0, false);

    }

    private void initRecycler() {

        // Vertical and not reversed, so the newest message sits at the bottom and is reached with
        // scrollToPosition on the last index.
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvChat.setLayoutManager(manager);
        adapter = new ChatAdapter(this, mineAccount, headImg, mineHead);
        rvChat.setAdapter(adapter);
        rvChat.setNestedScrollingEnabled(false);

        svChat.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down loads the next older page only while more may exist. The header is
                // finished in both cases so it never stays open.
                if (isCanLoad) {
                    page++;
                    isLoad = true;
                    getMessageList();
                }
                svChat.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
            }
        });


        etChatText.addTextChangedListener(textWatcher);
        etChatText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The keyboard's Send action follows the same rules as the send button. Returning
                // false leaves the IME's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(etChatText.getText().toString())) {
                        userManager.sendMsg(toAccount, etChatText.getText().toString().getBytes(), 1);
                        etChatText.setText("");
                    } else {
                        ToastUtils.showShort(ChatActivity.this, "发送不能为空");
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shows the send button once the field has text and is visible. Nothing here hides it again;
     * the panel helpers do that.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                if (etChatText.getVisibility() == View.VISIBLE) {
                    tvMsgSend.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etChatText.getText().length() == 0) {

            }
        }
    };

    /**
     * Opening the media panel hides the keyboard and the send button.
     */
    private void showBottomMedia() {
        PhoneUtils.hideInputMethodManager(this);
        llBottomMedia.setVisibility(View.VISIBLE);
        tvMsgSend.setVisibility(View.GONE);
    }

    private void hideBottomMedia() {
        llBottomMedia.setVisibility(View.GONE);
        // The send button is hidden only in audio mode, where the text field is gone.
        if (etChatText.getVisibility() == View.GONE) {
            tvMsgSend.setVisibility(View.GONE);
        }
    }

    /**
     * The emoji panel forces text mode: the media panel closes, the field shows, the audio button
     * hides, and the pager is rebuilt through emojiPager.
     */
    private void showEmojiLayout() {
        PhoneUtils.hideInputMethodManager(this);
        etChatText.requestFocus();

        llBottomMedia.setVisibility(View.GONE);
        llChatEmoji.setVisibility(View.VISIBLE);
        etChatText.setVisibility(View.VISIBLE);
        btnChatAudio.setVisibility(View.GONE);
        emojiPager();
    }

    private void hideEmojiLayout() {
        llChatEmoji.setVisibility(View.GONE);
    }


    /**
     * Closing the media panel gives the keyboard back to the text field; opening it hides the
     * keyboard.
     */
    private void mediaLayout() {
        if (llBottomMedia.getVisibility() == View.VISIBLE) {
            hideBottomMedia();
            PhoneUtils.showInputMethodManager(this, etChatText);
        } else {
            showBottomMedia();
        }
    }

    /**
     * Switches between text input with the send button and the hold-to-talk button with the
     * keyboard hidden. The media panel closes either way.
     */
    private void showEditOrAudio() {
        hideBottomMedia();
        if (btnChatAudio.getVisibility() == View.VISIBLE) {
            btnChatAudio.setVisibility(View.GONE);
            etChatText.setVisibility(View.VISIBLE);
            tvMsgSend.setVisibility(View.VISIBLE);
        } else {
            PhoneUtils.hideInputMethodManager(this);
            etChatText.setVisibility(View.GONE);
            btnChatAudio.setVisibility(View.VISIBLE);
            tvMsgSend.setVisibility(View.GONE);
        }
    }

    private void touchAudio() {
        btnChatAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The label follows the press: it changes on finger down and returns on finger up.
                // Returning false leaves the button's own touch handling in place.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnChatAudio.setText("放开结束");
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    btnChatAudio.setText("按住说话");
                }

                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where the views were never bound.
        if (etChatText != null) {
            etChatText.removeTextChangedListener(textWatcher);
        }
    }
}
