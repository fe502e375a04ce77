/*
 * Shows the signed-in user's chats that are not marked deleted, newest first, from the Firebase
 * Realtime Database Chats node, and reports their unread count to the host activity's badge.
 * checkChats attaches a child listener to chats whose userId equals "user" plus the stored id.
 * Additions build up a list held inside that listener, while changes rewrite the adapter's list
 * through updateList. The listener is attached in onCreate, replaced in onResume and removed in
 * onPause. onViewCreated creates the adapter and views the callbacks write to.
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
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;

public class ActiveChatsFragment extends Fragment {
    private static final String TAG = ActiveChatsFragment.class.getSimpleName();
    private static final String CHATS = "Chats";
    private RecyclerView chatsView;
    private LinearLayout linearLayout;
    private static String sUserId;
    private ChatAdapter chatAdapter;
    /**
     * Kept as a pair with chatsListener so the exact listener can later be detached from the query
     * it was added to.
     */
    private Query chatsQuery;
    private ChildEventListener chatsListener;

    public ActiveChatsFragment() {
        // Required empty public constructor
    }

    public static ActiveChatsFragment newInstance() {
        return new ActiveChatsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Listening starts here; onResume then replaces this listener with a fresh one.
        checkChats();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new query and listener. The new listener's list starts empty, and
        // Firebase replays onChildAdded for every matching chat.
        checkChats();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching while paused stops chat events from arriving until onResume attaches a new
        // listener.
        chatsQuery.removeEventListener(chatsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_active_chats, container, false);
    }

    private void checkChats() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Owners are stored as "user" followed by the id, so id 42 matches userId "user42".
        String userId = "user" + UserInfo.getUserId(getActivity());
        DatabaseReference myRef = database.getReference(CHATS);

        // onChildAdded fires once for each existing match and then for each new one. The list
        // below lives in this listener and grows across those calls.
        // One listener at a time: a new one replaces the last, and onPause removes it.
        if (chatsListener != null) chatsQuery.removeEventListener(chatsListener);
        // The filter runs on the database, so only children whose userId equals this value reach
        // the listener.
        chatsQuery = myRef.orderByChild("userId").equalTo(userId);
        chatsListener = chatsQuery.addChildEventListener(new ChildEventListener() {

            // Being a field of the listener, this list is reset each time checkChats creates a new
            // listener.
            List<Chat> chats = new ArrayList<>();

            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, dataSnapshot.toString());
                Chat chat = dataSnapshot.getValue(Chat.class);
                Log.d(TAG, "Boolean value from child: is user read" + String.valueOf(chat.getIsUserRead()));
                Log.d(TAG, "Boolean value form child: is userDeleted" + String.valueOf(chat.getIsUserDeleted()));
                // The node key becomes the chat id, which updateList later matches against
                // snapshot keys.
                chat.setChatId(dataSnapshot.getKey());
                // A deleted chat is skipped, but the list is still redrawn and the badge recounted
                // with the list unchanged.
                if (!chat.getIsUserDeleted()){
                    chats.add(chat);
                }
                // printMessages sorts this list in place before handing it on, so the listener's
                // list is kept newest first too.
                printMessages(chats);
                updateUnreadMessagesBadge(chats);
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.d(TAG, dataSnapshot.toString());
                Log.d(TAG, "Keys : "+ dataSnapshot.getKey());
                Log.d(TAG, "Value : " + dataSnapshot.getValue());
                Log.d(TAG, "Some crazy String : " + s);
                // Changes go through the adapter's current list rather than this listener's list.
                // A chat that turns deleted therefore drops off the screen.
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

    /**
     * Drops the entry whose id equals the snapshot key, if any, then appends the new value unless
     * the user deleted the chat, so a key not yet listed is simply added. The break stops after the
     * first match.
     */
    private void updateList(DataSnapshot dataSnapshot){
        // Starts from the list the adapter reports, not from the listener's list.
        List<Chat> chats = chatAdapter.getMessages();
        Log.d(TAG, "LIST BEFORE : " + chats.toString());
        Log.d(TAG, "Datasnapshot BEFORE : " + dataSnapshot.getValue());
        for (Iterator<Chat> iterator = chats.iterator(); iterator.hasNext(); ) {
            Log.d(TAG, "while updaeted" );
            Chat chatInList = iterator.next();
            if (chatInList.getChatId().equals(dataSnapshot.getKey())) {
                Log.d(TAG, "if updated" );
                // Remove the current element from the iterator and the list.
                iterator.remove();
                break;
            }
        }

        // The new value is parsed after the old entry is gone, so the same key never appears
        // twice.
        Chat chat = dataSnapshot.getValue(Chat.class);
        Log.d(TAG, "Boolean value : " + String.valueOf(chat.getIsUserRead()));
        chat.setChatId(dataSnapshot.getKey());
        if (!chat.getIsUserDeleted()) {
            chats.add(chat);
        }
        // Re-sort because the changed chat was appended at the end. For example, 300 and 100 plus
        // a changed chat at 500 end as 500, 300, 100.
        chats = sortedList(chats);
        chatAdapter.updateMessages(chats);
        chatAdapter.notifyDataSetChanged();
        // The badge is recounted from the updated list, so a chat whose isUserRead turns true
        // leaves the count.
        updateUnreadMessagesBadge(chats);
    }

    private void printMessages(List<Chat> chats){
        // The placeholder stays while no chat is listed, as when the only chats are deleted ones.
        if (!chats.isEmpty()) hideEmptyMessage();
        // Sorting is in place, so the caller's list is reordered as well.
        chatAdapter.updateMessages(sortedList(chats));
    }

    /**
     * Sorts in place by descending timeStamp and returns the same list; for example, 100, 300, 200
     * becomes 300, 200, 100. Comparing boxed Longs avoids the overflow that subtracting two longs
     * could give.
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

    /**
     * Counts chats whose isUserRead is false; three chats with one unread give a badge of 1.
     * getActivity is null while the fragment is detached, so the update is then skipped. The cast
     * requires the host to be TabManagerActivity.
     */
    private void updateUnreadMessagesBadge(List<Chat> chats){
        int unreadMessages = 0;
        for (Chat chat : chats) {
            if (!chat.getIsUserRead()){
                unreadMessages++;
            }
        }
        Log.d(TAG, "This is unread messages " + Integer.toString(unreadMessages));
        TabManagerActivity activity = (TabManagerActivity) getActivity();
        if (activity != null) {
            activity.displayUnreadMessagesBadge(unreadMessages);
        }
    }

}
