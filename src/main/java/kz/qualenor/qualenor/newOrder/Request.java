/*
 * Immutable order record holding an id plus the car's brand and model, made Parcelable so it can
 * pass between Android components inside Intents or Bundles. The Parcel constructor and
 * writeToParcel must handle the three fields in the same order.
 */
package kz.qualenor.qualenor.newOrder;

import android.os.Parcel;
import android.os.Parcelable;

/**сущность заявки*/
public class Request implements Parcelable{

    private final long orderId;
    private final String carBrand;
    private final String carModel;

    public Request(long orderId, String carBrand, String carModel) {
        this.orderId = orderId;
        this.carBrand = carBrand;
        this.carModel = carModel;
    }


    public long getOrderId() {
        return orderId;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarModel() {
        return carModel;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the long id, then brand,
     * then model. Reordering either side corrupts the restored values.
     */
    protected Request(Parcel in) {
        orderId = in.readLong();
        carBrand = in.readString();
        carModel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(orderId);
        dest.writeString(carBrand);
        dest.writeString(carModel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };
}
