/*
 * Shows the user's chats that are marked deleted, the opposite of the active list, newest first,
 * from the Firebase Realtime Database Chats node. checkChats attaches a child listener filtered to
 * chats whose userId is "user" plus the stored id. Additions collect in a list held by that
 * listener, while changes go through updateList over the adapter's list. The listener is attached
 * in onCreate, replaced in onResume and removed in onPause. An unread count is computed but only
 * logged; no badge is updated.
 */
package kz.qualenor.qualenor.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;

public class ArchivedChatsFragment extends Fragment {
    private static final String TAG = ArchivedChatsFragment.class.getSimpleName();
    private static final String CHATS = "Chats";
    private RecyclerView chatsView;
    private LinearLayout linearLayout;
    private static String sUserId;
    private ChatAdapter chatAdapter;
    private Query chatsQuery;
    /**
     * Stored with chatsQuery so the exact listener can be detached from the query it was added to.
     */
    private ChildEventListener chatsListener;

    public ArchivedChatsFragment() {
        // Required empty public constructor
    }

    public static ArchivedChatsFragment newInstance() {
        return new ArchivedChatsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the active chats layout, which supplies the placeholder and list view ids looked
        // up in onViewCreated.
        return inflater.inflate(R.layout.fragment_active_chats, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh listener means a fresh empty list, and Firebase replays onChildAdded for every
        // matching chat.
        checkChats();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching while paused stops chat events until onResume attaches a new listener.
        chatsQuery.removeEventListener(chatsListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkChats();
    }

    private void checkChats() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Owners are stored as "user" followed by the id, so id 42 matches userId "user42".
        String userId = "user" + UserInfo.getUserId(getActivity());
        DatabaseReference myRef = database.getReference(CHATS);

        // One listener at a time: a new one replaces the last, and onPause removes it.
        if (chatsListener != null) chatsQuery.removeEventListener(chatsListener);
        // The filter runs on the database, so only this user's chats reach the listener.
        chatsQuery = myRef.orderByChild("userId").equalTo(userId);
        chatsListener = chatsQuery.addChildEventListener(new ChildEventListener() {

            // Being a field of the listener, this list is reset each time checkChats creates a new
            // listener.
            List<Chat> chats = new ArrayList<>();

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, dataSnapshot.toString());
                Chat chat = dataSnapshot.getValue(Chat.class);
                // The node key becomes the chat id that updateList matches against later snapshot
                // keys.
                chat.setChatId(dataSnapshot.getKey());
                // Keeps only chats the user deleted, the reverse of the test in
                // ActiveChatsFragment.
                if (chat.getIsUserDeleted()){
                    chats.add(chat);
                }
                printMessages(chats);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, dataSnapshot.toString());
                Log.d(TAG, "Keys : "+ dataSnapshot.getKey());
                Log.d(TAG, "Value : " + dataSnapshot.getValue());
                Log.d(TAG, "Some crazy String : " + s);
                // Works on the adapter's list, so a chat that stops being deleted leaves the
                // archive.
                updateList(dataSnapshot);
            }

            // Removals and moves leave the shown list as it is.
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(TAG, "fragment created");
        Log.d(TAG, "user id: " + UserInfo.getUserId(getActivity()));

        linearLayout = view.findViewById(R.id.linear_empty_chat);
        chatsView = view.findViewById(R.id.messages);
        chatsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatsView.setHasFixedSize(true);
        chatAdapter = new ChatAdapter();
        chatsView.setAdapter(chatAdapter);
    }

    private void updateList(DataSnapshot dataSnapshot){
        // Starts from the list the adapter reports, not from the listener's list.
        List<Chat> chats = chatAdapter.getMessages();
        Log.d(TAG, "LIST BEFORE : " + chats.toString());
        Log.d(TAG, "Datasnapshot BEFORE : " + dataSnapshot.getValue());
        for (Iterator<Chat> iterator = chats.iterator(); iterator.hasNext(); ) {
            Log.d(TAG, "while updaeted" );
            Chat chatInList = iterator.next();
            // Only the first entry with the same key is removed before the new value is
            // considered.
            if (chatInList.getChatId().equals(dataSnapshot.getKey())) {
                Log.d(TAG, "if updated" );
                // Remove the current element from the iterator and the list.
                iterator.remove();
                break;
            }
        }
        Chat chat = dataSnapshot.getValue(Chat.class);
        Log.d(TAG, "Boolean value : " + String.valueOf(chat.getIsUserRead()));
        chat.setChatId(dataSnapshot.getKey());
        // Sorting happens only when a chat is re-added. Removing one keeps the remaining entries
        // in their existing order.
        if (chat.getIsUserDeleted()){
            chats.add(chat);
            chats = sortedList(chats);
        }

        chatAdapter.updateMessages(chats);
        chatAdapter.notifyDataSetChanged();
    }

    private void printMessages(List<Chat> chats){
        // The placeholder stays while no chat is listed, as when none of the chats is deleted.
        if (!chats.isEmpty()) hideEmptyMessage();
        // The count is only logged; unlike the active list, nothing is sent to the activity badge.
        int unreadMessages = 0;
        for (Chat chat : chats) {
            if (!chat.getIsUserRead()){
                unreadMessages++;
            }
        }
        Log.d(TAG, "This is unread messages " + Integer.toString(unreadMessages));
        // Sorted in place, so the listener's own list is reordered as well.
        chats = sortedList(chats);
        chatAdapter.updateMessages(chats);
    }

    /**
     * Sorts in place by descending timeStamp and returns the same list; for example, 100, 300, 200
     * becomes 300, 200, 100.
     */
    private List<Chat> sortedList(List<Chat> chats){
        Collections.sort(chats, new Comparator<Chat>() {
            @Override
            public int compare(Chat lhs, Chat rhs) {
                return Long.valueOf(rhs.getTimeStamp()).compareTo(Long.valueOf(lhs.getTimeStamp()));
            }
        });
        return chats;
    }

    /**
     * Swaps the empty placeholder for the list. This class has no call that swaps them back.
     */
    private void hideEmptyMessage(){
        Log.d(TAG, "hidding messages");
        linearLayout.setVisibility(View.GONE);
        chatsView.setVisibility(View.VISIBLE);
    }

}
