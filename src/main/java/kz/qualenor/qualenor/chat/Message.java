/*
 * Holds one chat message. The full constructor fills every field, and afterwards only messageId
 * can be changed. getTime renders the epoch-millisecond timestamp as text in the device's default
 * time zone.
 */
package kz.qualenor.qualenor.chat;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Message {
    private String message;
    private String senderName;
    private String senderId;
    private String photoPath;
    private String messageId;
    private String receiverId;
    /**
     * The flag is public and is also exposed through the getter of the same name.
     */
    public boolean isReceiverRead;
    private long timeStamp;

    public Message(){
    }

    public Message(String messageId, String message, String senderName, String senderId, long timeStamp
            , String photoPath, String receiverId,boolean isReceiverRead){
        this.messageId = messageId;
        this.message = message;
        this.senderName = senderName;
        this.senderId = senderId;
        this.timeStamp = timeStamp;
        this.photoPath = photoPath;
        this.receiverId = receiverId;
        this.isReceiverRead = isReceiverRead;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderId() {
        return senderId;
    }
    public String getPhotoPath(){ return  photoPath;}

    public long getTimeStamp() {
        return timeStamp;
    }


    public String getReceiverId(){return receiverId;}
    public boolean isReceiverRead(){return isReceiverRead;}

    /**
     * Builds a new formatter on each call. The output is two-digit day, month and year, then
     * 24-hour hours and minutes.
     */
    public String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return sdf.format(cal.getTime());
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

}
