/*
 * Immutable dialog description holding an image resource id, message text, a requestOrigin string
 * and button labels, made Parcelable so it can be passed in a Bundle or Intent. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, imageId, text, requestOrigin,
 * then buttons, because a Parcel is read back strictly in sequence. CREATOR is the entry point
 * Android uses to rebuild instances from a Parcel.
 */
package kz.qualenor.qualenor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DialogData implements Parcelable {

    private final int imageId;
    private final String text;
    private final String requestOrigin;
    /**
     * The constructor stores this array as passed and getButtons returns it as stored, so callers
     * share one array with this object.
     */
    private final String[] buttons;

    public DialogData(int imageId, String text, String requestOrigin, String[] buttons) {
        this.imageId = imageId;
        this.text = text;
        this.requestOrigin = requestOrigin;
        this.buttons = buttons;
    }

    /**
     * Reads in the order writeToParcel writes; any added field must go at the same position in
     * both methods.
     */
    protected DialogData(Parcel in) {
        imageId = in.readInt();
        text = in.readString();
        requestOrigin = in.readString();
        buttons = in.createStringArray();
    }

    public int getImageId() {
        return imageId;
    }

    public String getText() {
        return text;
    }

    public String getRequestOrigin() {
        return requestOrigin;
    }

    public String[] getButtons() {
        return buttons;
    }

    public static final Creator<DialogData> CREATOR = new Creator<DialogData>() {
        @Override
        public DialogData createFromParcel(Parcel in) {
            return new DialogData(in);
        }

        @Override
        public DialogData[] newArray(int size) {
            return new DialogData[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, since no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(imageId);
        parcel.writeString(text);
        parcel.writeString(requestOrigin);
        parcel.writeStringArray(buttons);
    }

    @Override
    public String toString() {
        return "DialogData{" +
                "imageId=" + imageId +
                ", text='" + text + '\'' +
                ", requestOrigin='" + requestOrigin + '\'' +
                ", buttons=" + Arrays.toString(buttons) +
                '}';
    }
}
