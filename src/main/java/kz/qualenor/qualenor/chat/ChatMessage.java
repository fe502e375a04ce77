package kz.qualenor.qualenor.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one chat, oldest first, as MessageAdapter shows them.
 */
public class ChatMessage {
    private final List<Message> messages;

    public ChatMessage(List<Message> messages) {
        this.messages = new ArrayList<>(messages);
    }

    public Message get(int position) {
        return messages.get(position);
    }

    public int size() {
        return messages.size();
    }
}
