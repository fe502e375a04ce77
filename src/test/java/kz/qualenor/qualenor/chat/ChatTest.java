/*
 * Checks the chat feature against a Firebase database whose Chats and Messages trees are emptied
 * before each test. Screens are built with Robolectric. The shop's side is played by writing
 * straight into Messages. Results are read back from RecyclerView rows, after laying the list out
 * by hand, or from the store through the one-shot stored() read. Chats reach screens as the CHAT
 * parcelable extra, and delivered() sends a chat through a Parcel to see what a receiving screen
 * gets.
 */
package kz.qualenor.qualenor.chat;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.DatabaseState;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Map;

import kz.qualenor.qualenor.BackendTest;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.chat.ui.MessageBubbleDrawable;
import kz.qualenor.qualenor.shopDetails.ShopDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTest {
    /**
     * Chats built by chat() and the chat the shop screen opens share this id, so shopWrites lands
     * in the chat ChatActivity shows.
     */
    private static final String CHAT_ID = "chat_user1_shop1_order1";
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();

    @Before
    public void emptyStore() {
        UserInfo.writeUserInfo(RuntimeEnvironment.getApplication(), 1, "7011234567", "1234", "Асхат");
        // Clearing both trees keeps earlier tests' data out of counts such as the one-message
        // check and the chats page lists.
        database.getReference("Chats").setValue(null);
        database.getReference("Messages").setValue(null);
    }

    /**
     * Reads a path once. The listener stores the first snapshot's value, raises the flag and
     * removes itself, while the caller blocks on the flag. The one-element arrays let the
     * anonymous listener hand results back; null means nothing is stored there.
     */
    private Object stored(String path) throws Exception {
        final Object[] value = new Object[1];
        final boolean[] read = new boolean[1];
        final DatabaseReference reference = database.getReference(path);
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                read[0] = true;
                reference.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> read[0]);
        return value[0];
    }

    /** The shop side writes to the same store. */
    private void shopWrites(String text, String photo, long time) {
        // push() makes a new child key, and that same key is passed into the message as its id.
        DatabaseReference message = database.getReference("Messages").child(CHAT_ID).push();
        message.setValue(new Message(message.getKey(), text, "Ерлан", "shop1", time, photo, "user1", false));
    }

    private static Chat chat(String title, long time, boolean read, boolean deleted) {
        // read and deleted fill the flags the chats page checks. A chat built with read false is
        // the one counted in the tab's unread number, and one built with deleted true is listed in
        // the archive.
        Chat chat = new Chat(read, true, title, "_photo", "order1", "shop1", "user1", "Асхат", "АвтоДеталь", time, deleted, false);
        chat.setChatId(CHAT_ID);
        return chat;
    }

    /** The chat as the screen it is passed to gets it, through a parcel. */
    private static Chat delivered(Chat chat) {
        Parcel parcel = Parcel.obtain();
        chat.writeToParcel(parcel, 0);
        // The parcel must be rewound after writing, or createFromParcel would start reading at the
        // end of the data.
        parcel.setDataPosition(0);
        return Chat.CREATOR.createFromParcel(parcel);
    }

    private ChatActivity openChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("CHAT", chat("Бампер", 1, true, false));
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static View row(ChatActivity activity, int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.chat_messages);
        // The wait ensures an item exists at position. RecyclerView binds holders only in a layout
        // pass, so the list is measured and laid out at a fixed 1000 by 5000 first, or
        // findViewHolderForAdapterPosition could return null.
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theChatButtonOfAnOfferOpensTheChatWithThatShopAndOrder() throws Exception {
        ShopDetailsActivity shop = openShop(1, new RoboMenu(RuntimeEnvironment.getApplication()));

        shop.findViewById(R.id.open_chat).performClick();
        Intent started = shadowOf(shop).getNextStartedActivity();
        Chat chat = started.getParcelableExtra("CHAT");
        // The offer's chat button must start ChatActivity with a chat whose id, title and shop
        // name come from that offer.
        assertEquals(ChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CHAT_ID, chat.getChatId());
        assertEquals("Передний бампер", chat.getTitle());
        assertEquals("Ерлан", chat.getShopName());
    }

    @Test
    public void whatTheUserSendsIsStoredAndTheChatBecomesUnreadForTheShop() throws Exception {
        ChatActivity activity = openChat();
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("Есть в наличии?");
        activity.findViewById(R.id.send_message_btn).performClick();

        View own = row(activity, 0);
        assertEquals("Есть в наличии?", ((TextView) own.findViewById(R.id.message_body)).getText().toString());
        // The user's own message bubble sits at END; the shop's replies use START, as the next
        // test checks.
        assertEquals(MessageBubbleDrawable.Gravity.END, ((MessageBubbleDrawable) own.findViewById(R.id.message_body).getBackground()).getGravity());
        Map<?, ?> record = (Map<?, ?>) stored("Chats/" + CHAT_ID);
        assertEquals("Есть в наличии?", record.get("lastMessage"));
        // Sending updates the chat record: last message text, unread for the shop, read for the
        // user.
        assertEquals(false, record.get("isShopRead"));
        assertEquals(true, record.get("isUserRead"));
        assertEquals("user1", record.get("userId"));
        assertEquals(1, ((Map<?, ?>) stored("Messages/" + CHAT_ID)).size());
    }

    @Test
    public void theShopsRepliesShowAtOnceAreMarkedReadAndTheirPhotosOpen() throws Exception {
        ChatActivity activity = openChat();
        shopWrites("Да, есть", null, 10);
        View reply = row(activity, 0);
        assertEquals("Да, есть", ((TextView) reply.findViewById(R.id.message_body)).getText().toString());
        assertEquals(MessageBubbleDrawable.Gravity.START, ((MessageBubbleDrawable) reply.findViewById(R.id.message_body).getBackground()).getGravity());
        Map<?, ?> messages = (Map<?, ?>) stored("Messages/" + CHAT_ID);
        // Only one message exists here, so the map's first value is the reply; showing it is
        // expected to set its isReceiverRead.
        assertEquals(true, ((Map<?, ?>) messages.values().iterator().next()).get("isReceiverRead"));
        // Shop replies have no message_footer view at all, unlike the user's own messages.
        assertNull(reply.findViewById(R.id.message_footer));

        // A message with null text and a photo URL from the test server shows as a photo row
        // without message_body, and tapping the photo opens PhotoDetailActivity.
        shopWrites(null, server.getUrl() + "files/part_1.png", 20);
        View photo = row(activity, 1);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.message_photo).getVisibility());
        assertNull(photo.findViewById(R.id.message_body));
        photo.findViewById(R.id.message_photo).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aMessageTheShopHasReadShowsTheReadFooter() throws Exception {
        ChatActivity activity = openChat();
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("Когда можно забрать?");
        activity.findViewById(R.id.send_message_btn).performClick();
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.message_footer).getVisibility());

        Map<?, ?> messages = (Map<?, ?>) stored("Messages/" + CHAT_ID);
        String key = (String) messages.keySet().iterator().next();
        java.util.Map<String, Object> read = new java.util.HashMap<>();
        read.put("isReceiverRead", true);
        // Plays the shop reading the message. row() is called inside the wait, so each check lays
        // the list out again and sees the rebound holder.
        database.getReference("Messages").child(CHAT_ID).child(key).updateChildren(read);
        waitFor(() -> row(activity, 0).findViewById(R.id.message_footer).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.read), ((TextView) row(activity, 0).findViewById(R.id.message_footer)).getText().toString());
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    @Test
    public void theChatsPageListsActiveChatsNewestFirstWithTheUnreadCountAndTheArchiveApart() throws Exception {
        // chat_a (unread, time 100), chat_b (read, 200) and chat_c (deleted, 300) belong to user1,
        // while chat_d is user2's and must show in neither list. Expected: active lists chat_b
        // then chat_a by falling time, the archive holds chat_c, and the Chats tab shows (1) for
        // chat_a.
        database.getReference("Chats").child("chat_a").setValue(chat("Фара", 100, false, false));
        database.getReference("Chats").child("chat_b").setValue(chat("Стекло", 200, true, false));
        database.getReference("Chats").child("chat_c").setValue(chat("Бампер", 300, true, true));
        database.getReference("Chats").child("chat_d").setValue(new Chat(false, true, "Чужой", "x", "order9", "shop1",
                "user2", "Дина", "АвтоДеталь", 400, false, false));

        ActivityController<TabManagerActivity> controller = Robolectric.buildActivity(TabManagerActivity.class).setup();
        TabManagerActivity main = controller.get();
        ChatsFragment chats = page(main, 2);
        waitFor(() -> chats.getChildFragmentManager().getFragments().size() == 2);
        ChatAdapter active = null;
        ChatAdapter archived = null;
        for (android.support.v4.app.Fragment tab : chats.getChildFragmentManager().getFragments()) {
            ChatAdapter adapter = (ChatAdapter) ((RecyclerView) tab.getView().findViewById(R.id.messages)).getAdapter();
            if (tab instanceof ActiveChatsFragment) active = adapter; else archived = adapter;
        }
        final ChatAdapter activeChats = active;
        final ChatAdapter archivedChats = archived;
        waitFor(() -> activeChats.getItemCount() == 2 && archivedChats.getItemCount() == 1);

        assertEquals("Стекло", activeChats.getMessages().get(0).getTitle());
        assertEquals("Фара", activeChats.getMessages().get(1).getTitle());
        assertEquals("Бампер", archivedChats.getMessages().get(0).getTitle());
        assertEquals(main.getString(R.string.chats) + " (1)",
                ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).getText().toString());

        Map<String, Object> shopReply = new java.util.HashMap<>();
        shopReply.put("lastMessage", "Есть");
        shopReply.put("timeStamp", 500L);
        shopReply.put("isUserRead", false);
        // A new unread message in archived chat_c leaves it archived, with active still at 2, and
        // the tab number stays 1, so archived chats are not counted.
        database.getReference("Chats").child("chat_c").updateChildren(shopReply);
        waitFor(() -> "Есть".equals(archivedChats.getMessages().get(0).getLastMessage()));
        assertEquals(2, activeChats.getItemCount());
        assertEquals(main.getString(R.string.chats) + " (1)",
                ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).getText().toString());

        RecyclerView list = null;
        for (android.support.v4.app.Fragment tab : chats.getChildFragmentManager().getFragments()) {
            if (tab instanceof ActiveChatsFragment) list = laidOut((RecyclerView) tab.getView().findViewById(R.id.messages));
        }
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("фото", activeChats.getMessages().get(0).getLastMessage());
        first.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("chat_b", ((Chat) opened.getParcelableExtra("CHAT")).getChatId());
        // The parcel trip keeps the flags: the opened chat_b stays read and the archived chat
        // stays deleted.
        assertTrue(delivered((Chat) opened.getParcelableExtra("CHAT")).getIsUserRead());
        assertTrue(delivered(archivedChats.getMessages().get(0)).getIsUserDeleted());

        // Pausing the main activity removes two database listeners and resuming adds them back,
        // after which both lists refill to the same counts.
        int listening = DatabaseState.listeners();
        controller.pause();
        assertEquals(listening - 2, DatabaseState.listeners());
        controller.resume();
        assertEquals(listening, DatabaseState.listeners());
        waitFor(() -> activeChats.getItemCount() == 2 && archivedChats.getItemCount() == 1);
    }

    @Test
    public void theUserCanMoveAChatToTheArchive() throws Exception {
        ChatActivity activity = openChat();
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("Спасибо");
        activity.findViewById(R.id.send_message_btn).performClick();
        // Sending first makes the record under Chats exist, as the send test shows sending writes
        // it.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.chat_messages)).getAdapter().getItemCount() == 1);

        // The archive menu item closes the chat screen and sets isUserDeleted on the stored
        // record.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_archive_chat));
        assertTrue(activity.isFinishing());
        assertEquals(true, ((Map<?, ?>) stored("Chats/" + CHAT_ID)).get("isUserDeleted"));
    }
}
