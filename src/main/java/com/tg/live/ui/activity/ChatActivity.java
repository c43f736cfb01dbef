package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.qingli.roomLive.R;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.socket.RoomMessageDeliver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Private chat with the user passed as "chat_user" (activity_chat): the conversation list, an
 * input line and a note when one side has blocked the other.
 */
public class ChatActivity extends MobileActivity {
    private RoomUser chatUser;
    private final ArrayList<String> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText input;
    private View sendButton;
    private TextView blockTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_chat);
        chatUser = (RoomUser) getIntent().getSerializableExtra("chat_user");
        TextView title = findViewById(R.id.tv_chat_title);
        if (chatUser != null) title.setText(chatUser.getNickname());
        ListView list = findViewById(R.id.lv_chat);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages);
        list.setAdapter(adapter);
        input = findViewById(R.id.et_chat_input);
        sendButton = findViewById(R.id.tv_chat_send);
        blockTip = findViewById(R.id.tv_chat_block);
        blockTip.setVisibility(View.GONE);
        sendButton.setOnClickListener(v -> send());
        findViewById(R.id.iv_chat_back).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        addMessage("我: " + text);
        input.setText("");
    }

    private void addMessage(String line) {
        messages.add(line);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        if (event.getArg1() != null && chatUser != null) {
            addMessage(chatUser.getNickname() + ": " + event.getArg1().toString());
        }
    }

    /** One side blocked (or unblocked) the other: input closes (opens) and the note shows (hides). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PrivateBlock event) {
        if (chatUser != null && event.getUseridx() != chatUser.getIdx() && event.getTouseridx() != chatUser.getIdx()) return;
        boolean blocked = event.isBlock();
        blockTip.setVisibility(blocked ? View.VISIBLE : View.GONE);
        input.setEnabled(!blocked);
        sendButton.setEnabled(!blocked);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
