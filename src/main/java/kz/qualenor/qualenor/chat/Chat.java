/*
 * Holds one chat between a user and a shop, linked to an order, along with per-side read and
 * deleted flags and the last message's text and time. Beyond plain getters, several methods turn
 * stored fields into display values: a photo label, a view visibility constant, a status colour
 * and a formatted time. Instances are passed between Android components as a Parcelable, which
 * requires the write and read sequences to stay in step.
 */
package kz.qualenor.qualenor.chat;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Chat implements Parcelable {
    private static final String TAG = Chat.class.getSimpleName();

    /**
     * Not a parameter of the full constructor, so it stays null until setChatId is called or a
     * parcel supplies it.
     */
    private String chatId;
    private String title;
    private String lastMessage;
    private String orderId;
    private String shopId;
    private String userId;
    private String userName;
    private String shopName;
    private long timeStamp;

    /**
     * The user side and the shop side each keep their own flag, so one side reading or deleting a
     * chat leaves the other side's state unchanged.
     */
    private boolean isUserRead;
    private boolean isShopRead;
    private boolean isUserDeleted;
    private boolean isShopDeleted;

    /**
     * Leaves every String null, every flag false and timeStamp at zero.
     */
    public Chat() {
    }

    public Chat(boolean isUserRead, boolean isShopRead, String title, String lastMessage, String orderId, String shopId, String userId, String userName, String shopName, long timeStamp, boolean isUserDeleted, boolean isShopDeleted) {
        this.isUserRead = isUserRead;
        this.isShopRead = isShopRead;
        this.title = title;
        this.lastMessage = lastMessage;
        this.orderId = orderId;
        this.shopId = shopId;
        this.userId = userId;
        this.userName = userName;
        this.shopName = shopName;
        this.timeStamp = timeStamp;
        this.isUserDeleted = isUserDeleted;
        this.isShopDeleted = isShopDeleted;
    }

    public String getChatId() {
        return chatId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A stored marker equal to "_photo", matched regardless of case, is shown as the word "фото"
     * instead of the raw marker text.
     */
    public String getLastMessage() {
        if(lastMessageIsPhoto()){
            return "фото";
        }else return lastMessage;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() { return userName; }

    public String getShopName() { return shopName; }

    public long getTimeStamp() {
        return timeStamp;
    }


    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Returns a View visibility constant, so a photo indicator is VISIBLE only when the last
     * message is the photo marker and GONE otherwise.
     */
    public int isPhoto(){
        if(lastMessageIsPhoto()) return View.VISIBLE;
        else return View.GONE;
    }

    public boolean getIsUserRead() {
        return isUserRead;
    }

    public boolean getIsShopRead() {
        return isShopRead;
    }

    public boolean getIsUserDeleted() {
        return isUserDeleted;
    }

    public boolean getIsShopDeleted() {
        return isShopDeleted;
    }

    /**
     * Only the user's read flag decides the colour: teal (0,150,136) when true, orange (255,152,0)
     * when false.
     */
    public int getColor(){
        Log.d(TAG, Boolean.toString(isUserRead));
        if(isUserRead){ return Color.rgb(0,150,136); }
        else return Color.rgb(255,152,0);
    }

    /**
     * Treats timeStamp as epoch milliseconds and formats it with the device's default time zone
     * and locale, producing a two-digit-year day/month/year followed by hours and minutes.
     */
    public String getTime(){
        Log.d(TAG, Long.toString(timeStamp));
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);
        return sdf.format(calendar.getTime());
    }

    private boolean lastMessageIsPhoto() { return lastMessage.equalsIgnoreCase("_photo"); }

    @Override
    public String toString() {
        return lastMessage+" / "+chatId;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or values land in the
     * wrong fields.
     */
    protected Chat(Parcel parcel){
        chatId = parcel.readString();
        title = parcel.readString();
        lastMessage = parcel.readString();
        orderId = parcel.readString();
        shopId = parcel.readString();
        userId = parcel.readString();
        userName = parcel.readString();
        shopName = parcel.readString();
        timeStamp = parcel.readLong();
        // Any nonzero byte reads back as true, matching the 1 or 0 written for each flag.
        isUserRead = parcel.readByte() != 0;
        isShopRead = parcel.readByte() != 0;
        isUserDeleted = parcel.readByte() != 0;
        isShopDeleted = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chatId);
        dest.writeString(title);
        dest.writeString(lastMessage);
        dest.writeString(orderId);
        dest.writeString(shopId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(shopName);
        dest.writeLong(timeStamp);
        // Parcel gets no boolean write here, so each flag is stored as a single byte of 1 or 0.
        dest.writeByte((byte) (isUserRead ? 1 : 0));
        dest.writeByte((byte) (isShopRead ? 1 : 0));
        dest.writeByte((byte) (isUserDeleted ? 1 : 0));
        dest.writeByte((byte) (isShopDeleted ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances and arrays on the receiving side, delegating to the
     * parcel constructor.
     */
    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        @Override
        public Chat createFromParcel(Parcel source) {
            return new Chat(source);
        }

        @Override
        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };
}
