package kz.qualenor.qualenor.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;

/**
 * One chat with a shop. Messages live under "Messages/<chat id>", the chat's record under
 * "Chats/<chat id>"; the shop side writes to the same places. Opening the chat marks the shop's
 * messages and the chat as read for the user; sending stores the message and makes the chat
 * unread for the shop. The user can move the chat to the archive.
 */
public class ChatActivity extends AppCompatActivity {
    private static final String EXTRA_CHAT = "CHAT";
    private static final String CHATS = "Chats";
    private static final String MESSAGES = "Messages";

    private Chat chat;
    private String userId;
    private DatabaseReference messagesRef;
    private DatabaseReference chatRef;
    private ChildEventListener messagesListener;
    private final List<Message> messages = new ArrayList<>();
    private MessageAdapter adapter;
    private RecyclerView messagesView;
    private EditText messageEditText;

    public static void start(Context context, Chat chat) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_CHAT, chat);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        chat = getIntent().getParcelableExtra(EXTRA_CHAT);
        setTitle(chat.getShopName());
        userId = UserInfo.getUserStringId(this);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        messagesRef = database.getReference(MESSAGES).child(chat.getChatId());
        chatRef = database.getReference(CHATS).child(chat.getChatId());

        messagesView = findViewById(R.id.chat_messages);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        messagesView.setLayoutManager(layoutManager);
        adapter = new MessageAdapter(getLayoutInflater(), this);
        messagesView.setAdapter(adapter);
        messageEditText = findViewById(R.id.message_edit_text);
        findViewById(R.id.send_message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage(messageEditText.getText().toString().trim());
            }
        });

        messagesListener = messagesRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                Message message = snapshot.getValue(Message.class);
                messages.add(message);
                markRead(snapshot.getKey(), message);
                showMessages();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                for (int i = 0; i < messages.size(); i++) {
                    if (snapshot.getKey().equals(messages.get(i).getMessageId())) {
                        messages.set(i, snapshot.getValue(Message.class));
                    }
                }
                showMessages();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private void showMessages() {
        adapter.update(new ChatMessage(messages));
        messagesView.scrollToPosition(messages.size() - 1);
    }

    /** A message from the shop that the user now sees is read, and so is the chat. */
    private void markRead(String key, Message message) {
        if (!userId.equals(message.getSenderId()) && !message.isReceiverRead()) {
            Map<String, Object> read = new HashMap<>();
            read.put("isReceiverRead", true);
            messagesRef.child(key).updateChildren(read);
            Map<String, Object> chatRead = new HashMap<>();
            chatRead.put("isUserRead", true);
            chatRef.updateChildren(chatRead);
        }
    }

    private void sendMessage(String text) {
        if (text.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        DatabaseReference messageRef = messagesRef.push();
        messageRef.setValue(new Message(messageRef.getKey(), text, chat.getUserName(), userId, now,
                null, chat.getShopId(), false));
        Chat record = new Chat(true, false, chat.getTitle(), text, chat.getOrderId(), chat.getShopId(),
                chat.getUserId(), chat.getUserName(), chat.getShopName(), now, false, chat.getIsShopDeleted());
        record.setChatId(chat.getChatId());
        chatRef.setValue(record);
        messageEditText.setText("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_archive_chat) {
            if (!messages.isEmpty()) {
                Map<String, Object> deleted = new HashMap<>();
                deleted.put("isUserDeleted", true);
                chatRef.updateChildren(deleted);
            }
            finish();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        messagesRef.removeEventListener(messagesListener);
        super.onDestroy();
    }
}
