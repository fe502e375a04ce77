/*
 * Sends order requests to the server and reports the results through callbacks. One shared
 * OrderModel holds a single Retrofit proxy of OrderInterface. Each public method starts one
 * asynchronous call and reports back through its own listener interface. An HTTP error status and
 * a network or parse failure both end in the listener's error method, so callers never see a
 * Response. updateOrder and insertOrder turn each form field into a text/plain multipart part.
 * Before uploading, they pass every image path through compressImage and resizeImage, which write
 * downscaled JPEG copies to the cache directory.
 */
package kz.qualenor.qualenor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import kz.qualenor.qualenor.api.ApiClient;
import kz.qualenor.qualenor.api.OrderInterface;
import kz.qualenor.qualenor.model.Order;
import kz.qualenor.qualenor.model.OrderDeleteResponse;
import kz.qualenor.qualenor.model.OrderDetail;
import kz.qualenor.qualenor.model.OrderEditResponse;
import kz.qualenor.qualenor.model.OrderInsert;
import kz.qualenor.qualenor.model.OrderInsertResponse;
import kz.qualenor.qualenor.model.OrderOfferResponse;
import kz.qualenor.qualenor.model.OrderResponse;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderModel {
    /**
     * Retrofit proxy for OrderInterface, built once in the constructor; every request in this
     * class is enqueued through it.
     */
    private OrderInterface mApiClient;
    private static final String TAG = OrderModel.class.getSimpleName();

    /**
     * Created on the first getInstance call and then returned to every later caller, so all
     * callers share one proxy and one set of Retrofit settings.
     */
    private static OrderModel INSTANCE;

    /**
     * Private, so getInstance is the only way to obtain an OrderModel; ApiClient.getClient()
     * supplies the Retrofit instance that builds the proxy.
     */
    private OrderModel() {
        mApiClient = ApiClient.getClient().create(OrderInterface.class);
    }

    public static OrderModel getInstance() {
        if(INSTANCE == null)
            INSTANCE = new OrderModel();
        return INSTANCE;
    }

    /**
     * Picks the endpoint from requestType and returns at once; the result arrives later through
     * listener. Both branches parse an OrderResponse and hand its order list to onAllOrderSuccess,
     * so the callback does not say which list it carries and the caller has to remember what it
     * asked for. RequestType has only HISTORY and ALL_REQUEST, and the switch handles both.
     */
    public void getUserOrders(long clientId, RequestType requestType, final AllOrderListener listener) {
        switch (requestType) {
            case ALL_REQUEST:
                // The key string is the first argument of every OrderInterface call made in this
                // class.
                mApiClient.getOrders("YOUR_API_KEY", clientId).enqueue(new Callback<OrderResponse>() {
                    @Override
                    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                        Log.d(TAG, "Model success response");
                        // Retrofit calls onResponse for any HTTP reply, error statuses included, and
                        // an error status has no body.
                        if (!response.isSuccessful()) {
                            listener.onAllOrderError();
                            return;
                        }
                        // Reached only for a 2xx reply; the list from the body goes to the
                        // listener as the parser produced it.
                        listener.onAllOrderSuccess(response.body().getOrders());
                    }

                    @Override
                    public void onFailure(Call<OrderResponse> call, Throwable t) {
                        // Retrofit calls onFailure for network errors and for replies it could not
                        // convert; no detail from t is passed on.
                        listener.onAllOrderError();
                    }
                });
                break;
            case HISTORY:
                // Same flow as ALL_REQUEST, with only the endpoint differing; both replies share
                // the OrderResponse type.
                mApiClient.getOrderHistory("YOUR_API_KEY", clientId).enqueue(new Callback<OrderResponse>() {
                    @Override
                    public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                        Log.d(TAG, "History response ");
                        // An error status has no body, so it is reported before getOrders would be
                        // read.
                        if (!response.isSuccessful()) {
                            listener.onAllOrderError();
                            return;
                        }
                        listener.onAllOrderSuccess(response.body().getOrders());
                    }

                    @Override
                    public void onFailure(Call<OrderResponse> call, Throwable t) {
                        Log.d(TAG, "History error");
                        listener.onAllOrderError();
                    }
                });
                break;
        }
    }

    /**
     * Fetches one order by id and hands the OrderDetail from the response body to the listener. An
     * error status, which has no body, goes to onOrderDetailError.
     */
    public void getOrderDetails(long orderId, final OrderDetailListener listener) {
        Log.d(TAG,"order details " + orderId);
        // The reply type is OrderOfferResponse, but only its OrderDetail reaches the listener.
        mApiClient.getOrderDetails("YOUR_API_KEY",orderId).enqueue(new Callback<OrderOfferResponse>() {
            @Override
            public void onResponse(Call<OrderOfferResponse> call, Response<OrderOfferResponse> response) {
                Log.d(TAG,"RESPONSE ON DETAIL");
                if (!response.isSuccessful()) {
                    listener.onOrderDetailError();
                    return;
                }
                Log.d(TAG, response.body().getOrderDetail().toString());
                listener.onOrderDetailSuccess(response.body().getOrderDetail());
            }

            @Override
            public void onFailure(Call<OrderOfferResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text null before it is logged.
                Log.d(TAG, String.valueOf(t.getMessage()));
                listener.onOrderDetailError();
            }
        });
    }

    /**
     * isForever is passed to the server unchanged. The listener gets success for any 2xx reply; the
     * response body is never read.
     */
    public void orderDelete(long clientId, long orderId, boolean isForever, final OrderDeleteListener listener) {
        Log.d(TAG,"Order delete " + clientId + " / " + orderId);
        // Arguments go as orderId then clientId, the reverse of this method's own parameter order.
        mApiClient.deleteOrder("YOUR_API_KEY", orderId, clientId, isForever).enqueue(new Callback<OrderDeleteResponse>() {
            @Override
            public void onResponse(Call<OrderDeleteResponse> call, Response<OrderDeleteResponse> response) {
                if (!response.isSuccessful()) {
                    listener.onOrderDeleteError();
                    return;
                }
                // Success carries no data; the caller already holds the orderId it asked to
                // delete.
                listener.onOrderDeleteSuccess();
            }

            @Override
            public void onFailure(Call<OrderDeleteResponse> call, Throwable t) {
                listener.onOrderDeleteError();
            }
        });
    }

    /**
     * Builds one text/plain part per scalar field and compresses each image path into a cache
     * JPEG. It then sends everything as one multipart request. If any image fails to compress,
     * onOrderUpdateError is called and no request is sent. The result comes back asynchronously
     * through listener.
     */
    public void updateOrder(Context context,
                            long id,
                            long clientId,
                            int cityId,
                            int carBrandId,
                            int carModelId,
                            int carYear,
                            String carVolume,
                            String carVinCode,
                            String carAssembly,
                            String carDescription,
                            List<String> images,
                            int carEngine,
                            int carCarcass,
                            int carChassis,
                            int carInterior,
                            int carGearBox,
                            int carConsumable,
                            int carTires,
                            int carElectronics,
                            int carOther,
                            int hidePhoneNumber,
                            final OrderUpdateListener listener) {
        // Every field, numbers included, travels as its own text/plain part with the value written
        // in decimal, so a carYear of 2012 is sent as the text 2012.
        RequestBody apiRequestBody = RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_KEY");
        // The id of the order being edited; insertOrder has no such part.
        RequestBody orderId = RequestBody.create(MediaType.parse("text/plain"), Long.toString(id));
        RequestBody idRequestBody = RequestBody.create(MediaType.parse("text/plain"), Long.toString(clientId));
        RequestBody cityPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(cityId));
        RequestBody carBrandPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carBrandId));
        RequestBody carModelPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carModelId));
        RequestBody carYearPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carYear));
        // The four string fields are sent exactly as given, with no trimming or checks.
        RequestBody carVolumePart = RequestBody.create(MediaType.parse("text/plain"), carVolume);
        RequestBody carVinCodePart = RequestBody.create(MediaType.parse("text/plain"), carVinCode);
        RequestBody carAssemblyPart = RequestBody.create(MediaType.parse("text/plain"), carAssembly);
        RequestBody carDescriptionPart = RequestBody.create(MediaType.parse("text/plain"), carDescription);
        RequestBody carEnginePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carEngine));
        RequestBody carCarcassPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carCarcass));
        RequestBody carChassisPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carChassis));
        RequestBody carInteriorPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carInterior));
        RequestBody carGearBoxPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carGearBox));
        RequestBody carConsumablePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carConsumable));
        RequestBody carTiresPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carTires));
        RequestBody carElectronicsPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carElectronics));
        RequestBody carOtherPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carOther));
        RequestBody hidePhoneNumberPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(hidePhoneNumber));
        // One slot per image path. Index i of imagePart and imageFileNames always describes the
        // same compressed file. An empty list gives two empty arrays and a request with no image
        // parts.
        MultipartBody.Part[] imagePart = new MultipartBody.Part[images.size()];
        RequestBody[] imageFileNames = new RequestBody[images.size()];

        if(images != null) {
            RequestBody[] imageRequests = new RequestBody[images.size()];

            // Images are compressed one after another on the calling thread before the request is
            // enqueued, so a long list delays the call by that much work.
            for(int i = 0; i < images.size(); i++) {
                File file = compressImage(context, images.get(i));  //convert to file and compress.
                // A single unreadable or unwritable image stops the whole update here. Files
                // already written for earlier images stay in the cache.
                if (file == null) {
                    listener.onOrderUpdateError();
                    return;
                }
                // The media type is fixed to image/jpeg because compressImage always writes JPEG,
                // whatever the source format was.
                imageRequests[i] = RequestBody.create(MediaType.parse("image/jpeg"), file);
                Log.d(TAG, "image name : " + file.getName());
                // Every file part shares the form name imageFiles[]. The file name sent is the
                // temp name, made of a UUID prefix, digits that createTempFile adds, and .jpg.
                imagePart[i] = MultipartBody.Part.createFormData("imageFiles[]", file.getName(), imageRequests[i]);
                // The same temp name is sent again as a text part at the same index, so the server
                // gets the list of names alongside the files.
                imageFileNames[i] = RequestBody.create(MediaType.parse("text/plain"), file.getName());
            }
        }

        // Arguments bind to the OrderInterface.updateOrder parameters by position. This list has
        // to follow that signature exactly, including carInterior coming before carChassis.
        mApiClient.updateOrder(imagePart
                , imageFileNames
                , apiRequestBody
                , orderId
                ,idRequestBody
                , cityPart
                , carBrandPart
                , carModelPart
                , carYearPart
                , carVolumePart
                , carVinCodePart
                , carAssemblyPart
                , carDescriptionPart
                ,carEnginePart
                ,carCarcassPart
                ,carInteriorPart
                ,carChassisPart
                ,carGearBoxPart
                ,carConsumablePart
                ,carTiresPart
                ,carElectronicsPart
                ,carOtherPart
                ,hidePhoneNumberPart
        ).enqueue(new Callback<OrderEditResponse>() {
            @Override
            public void onResponse(Call<OrderEditResponse> call, Response<OrderEditResponse> response) {
                // Reached for any HTTP status; only a 2xx reply counts as success.
                Log.d(TAG, "on success " + response.toString());
                if (!response.isSuccessful()) {
                    listener.onOrderUpdateError();
                    return;
                }
                // The OrderEditResponse body is never read; success carries no data to the caller.
                listener.onOrderUpdateSuccess();
            }

            @Override
            public void onFailure(Call<OrderEditResponse> call, Throwable t) {
                Log.d(TAG,"error " + t.getMessage());
                Log.d(TAG,"error " + t.toString());
                // A network or parse failure is reported the same way as an error status.
                listener.onOrderUpdateError();
            }
        });
    }

    /**
     * Same multipart layout as updateOrder, but with no order-id part and an extra orderPrice
     * part. Here userId is sent as the single id field.
     */
    public void insertOrder(Context context,
                            long userId,
                            int cityId,
                            int carBrandId,
                            int carModelId,
                            int carYear,
                            String carVolume,
                            String carVinCode,
                            String carAssembly,
                            String carDescription,
                            List<String> images,
                            int carEngine,
                            int carCarcass,
                            int carChassis,
                            int carInterior,
                            int carGearBox,
                            int carConsumable,
                            int carTires,
                            int carElectronics,
                            int carOther,
                            int hidePhoneNumber,
                            int orderPrice,
                            final OrderInsertListener listener) {
        RequestBody apiRequestBody = RequestBody.create(MediaType.parse("text/plain"), "YOUR_API_KEY");
        RequestBody idRequestBody = RequestBody.create(MediaType.parse("text/plain"), Long.toString(userId));
        RequestBody cityPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(cityId));
        RequestBody carBrandPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carBrandId));
        RequestBody carModelPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carModelId));
        RequestBody carYearPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carYear));
        RequestBody carVolumePart = RequestBody.create(MediaType.parse("text/plain"), carVolume);
        RequestBody carVinCodePart = RequestBody.create(MediaType.parse("text/plain"), carVinCode);
        RequestBody carAssemblyPart = RequestBody.create(MediaType.parse("text/plain"), carAssembly);
        RequestBody carDescriptionPart = RequestBody.create(MediaType.parse("text/plain"), carDescription);
        RequestBody carEnginePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carEngine));
        RequestBody carCarcassPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carCarcass));
        RequestBody carChassisPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carChassis));
        RequestBody carInteriorPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carInterior));
        RequestBody carGearBoxPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carGearBox));
        RequestBody carConsumablePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carConsumable));
        RequestBody carTiresPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carTires));
        RequestBody carElectronicsPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carElectronics));
        RequestBody carOtherPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(carOther));
        RequestBody hidePhoneNumberPart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(hidePhoneNumber));
        // Only inserts carry the order price part. It is passed last to insertOrder.
        RequestBody orderPricePart = RequestBody.create(MediaType.parse("text/plain"), Integer.toString(orderPrice));
        // Filled by the loop below; as in updateOrder, index i of both arrays belongs to the same
        // compressed file.
        MultipartBody.Part[] imagePart = new MultipartBody.Part[images.size()];
        RequestBody[] imageFileNames = new RequestBody[images.size()];

        if(images != null) {
            RequestBody[] imageRequests = new RequestBody[images.size()];

            for(int i = 0; i < images.size(); i++) {
                File file = compressImage(context, images.get(i));  //convert to file and compress.
                // One failed image cancels the whole insert before any request goes out; copies
                // written for earlier images are left in the cache.
                if (file == null) {
                    listener.onOrderInsertError();
                    return;
                }
                // Logs the full cache path of the compressed copy.
                Log.d(TAG,file.toString());
                imageRequests[i] = RequestBody.create(MediaType.parse("image/jpeg"), file);
                Log.d(TAG, "image name : " + file.getName());
                imagePart[i] = MultipartBody.Part.createFormData("imageFiles[]", file.getName(), imageRequests[i]);
                imageFileNames[i] = RequestBody.create(MediaType.parse("text/plain"), file.getName());
            }
        }

        // Positional like updateOrder: the order must match OrderInterface.insertOrder, with
        // carInterior before carChassis and orderPricePart last.
        mApiClient.insertOrder(imagePart
                , imageFileNames
                , apiRequestBody
                , idRequestBody
                , cityPart
                , carBrandPart
                , carModelPart
                , carYearPart
                , carVolumePart
                , carVinCodePart
                , carAssemblyPart
                , carDescriptionPart
                ,carEnginePart
                ,carCarcassPart
                ,carInteriorPart
                ,carChassisPart
                ,carGearBoxPart
                ,carConsumablePart
                ,carTiresPart
                ,carElectronicsPart
                ,carOtherPart
                ,hidePhoneNumberPart
                ,orderPricePart
        ).enqueue(new Callback<OrderInsertResponse>() {
            @Override
            public void onResponse(Call<OrderInsertResponse> call, Response<OrderInsertResponse> response) {
                // An error status has no body, so this check has to come before body() is read
                // below.
                if (!response.isSuccessful()) {
                    listener.onOrderInsertError();
                    return;
                }
                Log.d(TAG, "order insert carElectronics " + response.body().toString());
                // The OrderInsert from the body is the only data handed back; updateOrder's
                // success, by contrast, carries nothing.
                listener.onOrderInsertSuccess(response.body().getOrderInsert());
            }

            @Override
            public void onFailure(Call<OrderInsertResponse> call, Throwable t) {
                listener.onOrderInsertError();
            }
        });
    }

    /**
     * Scales the bitmap so that neither side exceeds maxImageSize, keeping the aspect ratio.
     * filter is passed on to createScaledBitmap to choose filtered scaling.
     */
    private Bitmap resizeImage(Bitmap realImage, float maxImageSize, boolean filter) {
        // Images that already fit are returned unchanged.
        if (realImage.getWidth() <= maxImageSize && realImage.getHeight() <= maxImageSize) {
            return realImage;
        }
        // The smaller of the two ratios makes the longer side land exactly on the cap. For a
        // 4000x3000 image and a cap of 1280, the ratios are 0.32 and about 0.427, so 0.32 is used
        // and the result is 1280x960. For 1000x2000, the ratio is 0.64 and the result is 640x1280.
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        // Rounding keeps the result within one pixel of the exact scaled size.
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Decodes the file at imagePath and caps its longer side at 1280 px. It then writes the result
     * as a JPEG at quality 70 to a new temp file in the app cache directory. Returns null if the
     * file cannot be decoded, or if creating or writing that file throws IOException.
     */
    private File compressImage(Context context, String imagePath) {
        // Passed to resizeImage as the cap for both width and height, not only height.
        int bitMapHeight = 1280;

        Log.e(TAG, imagePath);
        // BitmapFactory.decodeFile returns null when the path is missing or is not a decodable
        // image.
        Bitmap decoded = BitmapFactory.decodeFile(imagePath);
        if (decoded == null) {
            return null;
        }
        // Returns decoded itself when it already fits, otherwise a new scaled bitmap.
        Bitmap image = resizeImage(decoded,bitMapHeight, true);
        File newFile = null;

        try {
            File outputDir = context.getApplicationContext().getCacheDir();
            // The random UUID prefix keeps names apart across calls, and the file lives in the
            // app's cache directory.
            newFile = File.createTempFile(UUID.randomUUID().toString(), ".jpg", outputDir);

            FileOutputStream out = new FileOutputStream(newFile);

            // The inner finally closes the stream even if compress or flush throws; that exception
            // then reaches the IOException handler below.
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.flush();
            } finally {
                out.close();
            }
            // Frees the pixel memory of the bitmap that was written. This is the decoded bitmap
            // itself when no resizing was needed.
            image.recycle();

        } catch (IOException e) {
            // Any IOException from creating, writing, flushing or closing the file ends in null,
            // which both upload methods turn into their error callback.
            e.printStackTrace();
            return null;
        }

        return newFile;
    }

    /**
     * Result of insertOrder: success receives the OrderInsert from the reply body, while error
     * covers bad images, error statuses and failures.
     */
    public interface OrderInsertListener {
        void onOrderInsertSuccess(OrderInsert orderInsert);
        void onOrderInsertError();
    }

    /**
     * Result of updateOrder; neither method carries data.
     */
    public interface OrderUpdateListener {
        void onOrderUpdateSuccess();
        void onOrderUpdateError();
    }

    /**
     * Result of getUserOrders for both RequestType values.
     */
    public interface AllOrderListener {
        void onAllOrderSuccess(List<Order> orders);
        void onAllOrderError();
    }

    /**
     * Result of getOrderDetails: success gets the OrderDetail taken from an OrderOfferResponse.
     */
    public interface OrderDetailListener {
        void onOrderDetailSuccess(OrderDetail orderDetail);
        void onOrderDetailError();
    }

    /**
     * Result of orderDelete; success is a 2xx reply and carries nothing.
     */
    public interface OrderDeleteListener {
        void onOrderDeleteSuccess();
        void onOrderDeleteError();
    }
}
