/*
 * Feeds a RecyclerView from a ChatMessage list. update swaps in a new list and redraws everything.
 * getItemViewType sorts each message into one of four row kinds, by whether its sender id matches
 * the user id from UserInfo and whether it has a photo path. onCreateViewHolder inflates the
 * matching MessageView layout and gives it a bubble coloured and aligned for that kind, and
 * onBindViewHolder hands each message to the view's display method.
 */
package kz.qualenor.qualenor.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.chat.ui.MessageBubbleDrawable;
import kz.qualenor.qualenor.chat.ui.MessageView;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount is 0 until the first update.
     */
    private ChatMessage chatMessage= new ChatMessage(new ArrayList<Message>());

    private static final int VIEW_TYPE_MESSAGE_THIS_USER = 0;
    private static final int VIEW_TYPE_MESSAGE_OTHER_USER = 1;

    private static final int VIEW_TYPE_MESSAGE_THIS_USER_IMAGE= 2;
    private static final int VIEW_TYPE_MESSAGE_OTHER_USER_IMAGE = 3;
    private Context context;

    public MessageAdapter(LayoutInflater inflater, Context context) {
        this.inflater = inflater;
        this.context = context;
        // With stable ids on, getItemId returns the timestamp, so two messages with the same
        // millisecond timestamp share an id.
        setHasStableIds(true);
    }

    public void update(ChatMessage message) {
        this.chatMessage = message;
        // Every row is redrawn; no finer-grained change events are sent.
        notifyDataSetChanged();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageBubbleDrawable bubble;
        MessageView messageItemView;
        // Own rows align to END in user_message_color, and other senders' rows align to START in
        // shop_message_color. The final else also catches any value other than 0, 1 and 2.
        if (viewType == VIEW_TYPE_MESSAGE_THIS_USER) {
            bubble = new MessageBubbleDrawable(parent.getContext(), R.color.user_message_color,
                    MessageBubbleDrawable.Gravity.END);
            messageItemView = (MessageView) inflater.inflate(R.layout.self_message_item_layout, parent, false);

        } else if(viewType == VIEW_TYPE_MESSAGE_OTHER_USER) {

                bubble = new MessageBubbleDrawable(parent.getContext(), R.color.shop_message_color,
                        MessageBubbleDrawable.Gravity.START);
                messageItemView = (MessageView) inflater.inflate(R.layout.message_item_layout, parent, false);

        } else if (viewType == VIEW_TYPE_MESSAGE_THIS_USER_IMAGE) {

            bubble = new MessageBubbleDrawable(parent.getContext(), R.color.user_message_color,
                    MessageBubbleDrawable.Gravity.END);
            messageItemView = (MessageView) inflater.inflate(R.layout.self_message_item_image_layout, parent, false);

        }else {

            bubble = new MessageBubbleDrawable(parent.getContext(), R.color.shop_message_color,
                    MessageBubbleDrawable.Gravity.START);
            messageItemView = (MessageView) inflater.inflate(R.layout.message_item_image_layout, parent, false);
        }
            // setTextBackground ignores the bubble when the inflated layout has no message_body
            // view.
            messageItemView.setTextBackground(bubble);
            return new MessageViewHolder(messageItemView);

    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.bind(chatMessage.get(position));
    }

    @Override
    public int getItemCount() {
        return chatMessage.size();
    }

    @Override
    public long getItemId(int position) {
        return chatMessage.get(position).getTimeStamp();
    }

    @Override
    public int getItemViewType(int position) {
        // The user id is read again on every call, once per row. For example, a sender equal to
        // this id with a null photoPath gives 0, while a different sender with a photoPath gives
        // 3.
        String id = UserInfo.getUserStringId(context);
        if (chatMessage.get(position).getSenderId().equals(id) && chatMessage.get(position).getPhotoPath()==null) {
            return VIEW_TYPE_MESSAGE_THIS_USER;
        }else if (chatMessage.get(position).getSenderId().equals(id) && chatMessage.get(position).getPhotoPath()!=null){
            return VIEW_TYPE_MESSAGE_THIS_USER_IMAGE;

        }else if(!chatMessage.get(position).getSenderId().equals(id) && chatMessage.get(position).getPhotoPath()==null) {
            return VIEW_TYPE_MESSAGE_OTHER_USER;
        }else
            return VIEW_TYPE_MESSAGE_OTHER_USER_IMAGE;
    }


    /**
     * Wraps a MessageView root and forwards binding to its display method.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {

        private final MessageView messageView;

        public MessageViewHolder(MessageView messageView) {
            super(messageView);
            this.messageView = messageView;
        }

        public void bind(Message message) {
            messageView.display(message);
        }
    }
}
