/*
 * Keeps the user's city, car and car region in a private SharedPreferences file, one key per
 * field, and rebuilds them into an Order. Both writeUserCarInfo overloads store the same ten keys
 * in one commit; the region name and id are not among them and change only through their own
 * setters, each of which commits at once. Getters return 0 or an empty string for a key never
 * written, so getUserCarInfo gives an Order filled with those defaults before anything is saved.
 */
package kz.qualenor.qualenor;

import android.content.Context;
import android.content.SharedPreferences;

import kz.qualenor.qualenor.newOrder.Order;

public final class UserCarInfo {

    /**
     * Name of the preferences file; every getter and setter here opens this same file.
     */
    private static final String USER_CAR_INFO = "userCarInfo";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    private static final String CAR_BRAND_ID = "car_brand_id";
    private static final String CAR_BRAND_NAME = "car_brand_name";
    private static final String CAR_MODEL_ID = "car_model_id";
    private static final String CAR_MODEL_NAME = "car_model_name";
    private static final String CAR_YEAR = "car_year";
    private static final String CAR_VOLUME = "car_volume";
    private static final String CAR_ASSEMBLY = "car_assembly";
    /**
     * The two region keys are written only by setCarRegionName and setCarRegionId, never by the
     * bulk writers.
     */
    private static final String CAR_REGION_NAME = "car_region_name";
    private static final String CAR_REGION_ID = "car_region_id";
    private static final String CAR_VIN_CODE = "car_vin_code";

    /**
     * Year, engine volume and assembly are stored as strings exactly as given, without parsing or
     * checking.
     */
    public static void writeUserCarInfo(Context context, int cityId, String cityName, int carBrandId, String brandName, int carModelId, String modelName, String carYear, String carVolume, String carAssembly, String carVinCode) {
        SharedPreferences.Editor preferencesEditor = getSharedPreferenceEditor(context);
        preferencesEditor.putInt(CITY_ID, cityId);
        preferencesEditor.putString(CITY_NAME, cityName);
        preferencesEditor.putInt(CAR_BRAND_ID, carBrandId);
        preferencesEditor.putString(CAR_BRAND_NAME, brandName);
        preferencesEditor.putInt(CAR_MODEL_ID, carModelId);
        preferencesEditor.putString(CAR_MODEL_NAME, modelName);
        preferencesEditor.putString(CAR_YEAR, carYear);
        preferencesEditor.putString(CAR_VOLUME, carVolume);
        preferencesEditor.putString(CAR_ASSEMBLY, carAssembly);
        preferencesEditor.putString(CAR_VIN_CODE, carVinCode);
        // commit writes synchronously, so when it returns all ten values are saved together and
        // visible to the getters.
        preferencesEditor.commit();
    }

    /**
     * Maps Order fields onto the same keys as the overload above: getCity to the city name,
     * getStartYear to the year and getOriginCountry to the assembly; the order's region and
     * hide-number values are not saved.
     */
    public static void writeUserCarInfo(Context context, Order order) {
        SharedPreferences.Editor preferencesEditor = getSharedPreferenceEditor(context);
        preferencesEditor.putInt(CITY_ID, order.getCityId());
        preferencesEditor.putString(CITY_NAME, order.getCity());
        preferencesEditor.putInt(CAR_BRAND_ID, order.getCarBrandId());
        preferencesEditor.putString(CAR_BRAND_NAME, order.getCarBrand());
        preferencesEditor.putInt(CAR_MODEL_ID, order.getCarModelId());
        preferencesEditor.putString(CAR_MODEL_NAME, order.getCarModel());
        preferencesEditor.putString(CAR_YEAR, order.getStartYear());
        preferencesEditor.putString(CAR_VOLUME, order.getVolume());
        preferencesEditor.putString(CAR_ASSEMBLY, order.getOriginCountry());
        preferencesEditor.putString(CAR_VIN_CODE, order.getVinCode());
        preferencesEditor.commit();
    }

    /**
     * Each getter opens the file again and reads one key. The region comes from its own setters,
     * and hideMyNumber is always 0, so saving an Order and reading it back keeps the city and car
     * fields but not its hide-number choice.
     */
    public static Order getUserCarInfo(Context context) {
        return new Order.Builder()
                .setRegionId(getCarRegionId(context))
                .setRegionName(getCarRegionName(context))
                .setCityId(getCityId(context))
                .setCity(getCityName(context))
                .setCarBrandId(getCarBrandId(context))
                .setCarBrand(getBrandName(context))
                .setCarModelId(getCarModelId(context))
                .setCarModel(getModelName(context))
                .setStartYear(getCarYearValue(context))
                .setVolume(getCarVolumeValue(context))
                .setOriginCountry(getCarAssemblyValue(context))
                .setVinCode(getCarVinCodeValue(context))
                .setHideMyNumber(0)
                .build();
    }

    /**
     * 0 means no city was saved, since the stored ids are only written by the writers above.
     */
    public static int getCityId(Context context) {
        return getSharedPreference(context).getInt(CITY_ID, 0);
    }

    public static String getCityName(Context context) {
        return getSharedPreference(context).getString(CITY_NAME, "");
    }

    public static int getCarBrandId(Context context) {
        return getSharedPreference(context).getInt(CAR_BRAND_ID, 0);
    }

    public static String getBrandName(Context context) {
        return getSharedPreference(context).getString(CAR_BRAND_NAME,"");
    }

    public static int getCarModelId(Context context) {
        return getSharedPreference(context).getInt(CAR_MODEL_ID, 0);
    }

    public static String getModelName(Context context) {
        return getSharedPreference(context).getString(CAR_MODEL_NAME,"");
    }

    /**
     * Returned as stored text; an unset year, volume, assembly or VIN is an empty string.
     */
    public static String getCarYearValue(Context context) {
        return getSharedPreference(context).getString(CAR_YEAR, "");
    }

    public static String getCarVolumeValue(Context context) {
        return getSharedPreference(context).getString(CAR_VOLUME, "");
    }

    public static String getCarAssemblyValue(Context context) {
        return getSharedPreference(context).getString(CAR_ASSEMBLY, "");
    }

    public static String getCarVinCodeValue(Context context) {
        return getSharedPreference(context).getString(CAR_VIN_CODE, "");
    }

    /**
     * Commits at once on its own, apart from the bulk write, so the region can change without
     * touching the car fields.
     */
    public static void setCarRegionName(Context context, String regionName) {
        getSharedPreferenceEditor(context).putString(CAR_REGION_NAME, regionName).commit();
    }

    public static String getCarRegionName(Context context) {
        return getSharedPreference(context).getString(CAR_REGION_NAME, "");
    }

    /**
     * Same as the name setter: one key, committed at once.
     */
    public static void setCarRegionId(Context context, int carRegionId) {
        getSharedPreferenceEditor(context).putInt(CAR_REGION_ID, carRegionId).commit();
    }

    public static int getCarRegionId(Context context) {
        return getSharedPreference(context).getInt(CAR_REGION_ID, 0);
    }

    /**
     * Each call makes a new editor, so changes are saved only by a commit on that same editor, as
     * every writer here does.
     */
    private static SharedPreferences.Editor getSharedPreferenceEditor(Context context) {
        return getSharedPreference(context).edit();
    }

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences(USER_CAR_INFO, Context.MODE_PRIVATE);
    }
}
