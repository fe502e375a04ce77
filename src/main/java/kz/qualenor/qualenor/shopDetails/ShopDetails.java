/*
 * Holds one shop and its offer as a single shared instance, filled from a JSON reply and read back
 * as a Shop and an Offer. init must run before getShop or getOffer, or those return the cleared
 * defaults. getShop copies the parsed fields into a Shop.Builder. getOffer first rebuilds three
 * styled texts from string resources, which is why it needs a Context, and then wraps them with
 * the flags into an Offer. Every caller of getInstance shares the same fields, so each init
 * replaces the data all of them see.
 */
package kz.qualenor.qualenor.shopDetails;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShopDetails {
  private static final String SHOP_ID = "shop_id";
  private static final String SHOP_NAME = "shop_name";
  private static final String SHOP_OWNER_NAME = "shop_owner_name";
  private static final String SHOP_PHOTO_PATH = "shop_photo_path";
  private static final String RATING = "rating";
  private static final String RATING_COMMENT = "rating_comment";
  private static final String IS_FIT = "is_fit";
  private static final String CITY_NAME = "city_name";
  private static final String SHOP_ADDRESS = "shop_address";
  private static final String PHONE_NUMBER = "phone_number";
  private static final String PHONE_NUMBER_EXT1 = "phone_number_ext1";
  private static final String PHONE_NUMBER_EXT2 = "phone_number_ext2";
  private static final String LATITUDE = "latitude";
  private static final String LONGITUDE = "longitude";
  private static final String OFFER_PRICE = "offer_price";
  private static final String OFFER_CONDITIONS_TEXT = "offer_conditions_text";
  private static final String OFFER_DESCRIPTION = "offer_description";
  private static final String COMMENT = "comment";
  private static final String AVG_RATING = "avg_rating";
  private static final String PRICE = "price";
  private static final String ORDER_ID = "order_id";
  private static final String DELIVERY_OPTION = "should_display_delivery_option";
  /**
   * Created on the first getInstance call and kept for the life of the process, so later callers
   * get the fields of the last init.
   */
  private static ShopDetails INSTANCE;
  private String comment;
  private String sellerImagePath;
  private String sellerName;
  private String address;
  private String shopName;
  /**
   * Starts empty so that a getOffer before any init still finds a string and picks the "not
   * available" text.
   */
  private String offerDescriptionText = "";
  /**
   * Set only by getOffer through offerDescriptionSpannable, never by init, so it holds the text of
   * the last getOffer call.
   */
  private Spannable offerDescriptionTextSpannable;
  private Spannable offerPriceText;
  private String offerConditionText = "";
  private Spannable offerConditionTextSpannable;
  private int offerPrice;
  private long orderId;
  private boolean delivery;
  private long shopId;
  private double latitude;
  private double longitude;
  private List<String> phoneNumbersList;
  private double avgRating;
  private double sellerRatingSaved;
  private boolean isFit = false;

  private ShopDetails() {
  }

  public static ShopDetails getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new ShopDetails();
    }
    return INSTANCE;
  }

  /**
   * A missing key or mistyped value throws JSONException, which is swallowed. Fields assigned
   * before that key get the new values, and later fields stay empty, as every field is cleared
   * first, so nothing of the previous shop is left.
   */
  public void init(JSONObject jsonResponse) {
    phoneNumbersList = new ArrayList<>();
    comment = sellerImagePath = address = null;
    sellerName = shopName = offerDescriptionText = offerConditionText = "";
    offerPrice = 0;
    orderId = shopId = 0;
    delivery = isFit = false;
    latitude = longitude = avgRating = sellerRatingSaved = 0;
    try {

      address = (jsonResponse.getString(CITY_NAME) + ", " + jsonResponse.getString(SHOP_ADDRESS));
      shopName = jsonResponse.getString(SHOP_NAME);
      phoneNumbersList.clear();
      // The reply carries numbers without the prefix, so a ten-digit value becomes a
      // twelve-character entry, e.g. "7011234567" gives "+77011234567".
      phoneNumbersList.add("+7" + jsonResponse.getString(PHONE_NUMBER));
      // An extra number is kept only when exactly ten characters long, so an empty value is
      // dropped. A missing key still throws and stops the parsing of every later field.
      if (jsonResponse.getString(PHONE_NUMBER_EXT1).length() == 10) {
      phoneNumbersList.add("+7" + jsonResponse.getString(PHONE_NUMBER_EXT1));
      }

      if (jsonResponse.getString(PHONE_NUMBER_EXT2).length() == 10) {
      phoneNumbersList.add("+7" + jsonResponse.getString(PHONE_NUMBER_EXT2));
      }

      // Last entry of the call list acts as the cancel item
      phoneNumbersList.add("Отмена");
      offerPrice = jsonResponse.getInt(OFFER_PRICE);
      sellerName = jsonResponse.getString(SHOP_OWNER_NAME);
      sellerImagePath = jsonResponse.getString(SHOP_PHOTO_PATH);
      avgRating = jsonResponse.getDouble(AVG_RATING);
      offerDescriptionText = jsonResponse.getString(OFFER_DESCRIPTION);
      offerConditionText = jsonResponse.getString(OFFER_CONDITIONS_TEXT);
      // is_fit is optional. When it is absent, isFit stays false.
      if (jsonResponse.has(IS_FIT)) {
        // Only the text "1", in any case, counts as true; "0", "true" or an empty value leave
        // isFit false.
        isFit = jsonResponse.getString(IS_FIT).equalsIgnoreCase("1");
      }
      shopId = jsonResponse.getLong(SHOP_ID);
      latitude = jsonResponse.getDouble(LATITUDE);
      longitude = jsonResponse.getDouble(LONGITUDE);
      orderId = jsonResponse.getLong(ORDER_ID);
      // Delivery is offered only for the integer 1; any other number gives false.
      delivery = jsonResponse.getInt(DELIVERY_OPTION) == 1;
      comment = jsonResponse.getString(RATING_COMMENT);
      sellerRatingSaved = jsonResponse.getDouble(RATING);
    } catch (JSONException e) {
    }
  }

  public Shop getShop() {
    Shop.Builder shopBuilder = new Shop.Builder();
    shopBuilder.setName(shopName).setShopId(shopId).setOwner(sellerName)
        .setImage(sellerImagePath)
        .setAddress(address)
        .setAvgRating(avgRating)
        .setPhoneNumber(phoneNumbersList)
        .setLatitude(latitude)
        .setLongitude(longitude);
    // comment stays null when parsing stopped at or before RATING_COMMENT; then sellerRatingSaved
    // is still 0, so a rating of 1.0 is passed instead.
    if (comment != null){
      shopBuilder.setComment(comment).setRating(sellerRatingSaved);
    } else {
     shopBuilder.setComment(null).setRating(1.0);
    }
    return shopBuilder.build();
  }

  public Offer getOffer(Context context) {
    // These three calls must come first: each one refills a field that the Offer constructor below
    // reads, so the Offer always reflects the latest init.
    offerConditionSpannable(context);
    offerPriceSpannable(context);
    offerDescriptionSpannable(context);
    return new Offer(offerPriceText, offerDescriptionTextSpannable, offerConditionTextSpannable,
        isFit, orderId, delivery);
  }

  private void offerConditionSpannable(Context context) {
    if (offerConditionText.length() > 0) {
      offerConditionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_condition_available, offerConditionText));
    } else {
      offerConditionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_condition_not_available));
    }
    // The first 11 characters of the formatted resource text are coloured black, so that text must
    // be at least 11 characters long or setSpan throws.
    offerConditionTextSpannable.setSpan(
        new ForegroundColorSpan(Color.BLACK), 0, 11,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

  }

  private void offerPriceSpannable(Context context) {
    if (offerPrice > 0) {
      offerPriceText = new SpannableString(context.getResources().getString(R.string
          .offer_price_available, offerPrice));
    } else {
      offerPriceText = new SpannableString(context.getResources().getString(R.string
          .offer_price_not_available));
    }

    // Colours the first 6 characters, which needs a formatted price text at least 6 characters
    // long.
    offerPriceText.setSpan(
        new ForegroundColorSpan(Color.BLACK), 0, 6,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }

  /**
   * Unlike the other two builders this one is public, so a caller can rebuild only the
   * description; getOffer still calls it each time.
   */
  public void offerDescriptionSpannable(Context context) {
    if (offerDescriptionText.length() > 0) {
      offerDescriptionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_description_available, offerDescriptionText));
    } else {
      offerDescriptionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_description_not_available));
    }

    // Colours the first 10 characters, which needs a description text at least 10 characters long.
    offerDescriptionTextSpannable.setSpan(
        new ForegroundColorSpan(Color.BLACK), 0, 10,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
