/*
 * Shows one shop's response to the buyer's request and lets the buyer call, chat, rate, mark a
 * favourite, open the map or comments, and ask for delivery. start passes the response id and
 * request description as extras. onCreate reads them and wires the buttons, and each onResume asks
 * the ShopDetailModel singleton for the response while a modal spinner is shown.
 * onResponseReceiveSuccess stores the reply in responseDetail, binds it, builds the phone list and
 * fills the offer texts; the click handlers set up there, and the map, call and edit actions, read
 * these fields, so they depend on a reply having arrived. onPause drops both models and onResume
 * obtains them again; the spinner is closed by the reply callbacks and by onPause and onStop.
 */
package kz.qualenor.qualenor.shopDetails;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.TabManagerActivity;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.chat.Chat;
import kz.qualenor.qualenor.chat.ChatActivity;
import kz.qualenor.qualenor.databinding.ActivityShopDetailsBinding;
import kz.qualenor.qualenor.delivery.DeliveryDetailFragment;
import kz.qualenor.qualenor.model.response.ResponseDetail;
import kz.qualenor.qualenor.shopDetails.model.Comment;
import kz.qualenor.qualenor.shopDetails.model.ShopDetailModel;

/**
 * Listens to both models (saved data, response loaded or failed), to the rating dialog, to the
 * review fragment's edit button and to the delivery fragment's success.
 */
public class ShopDetailsActivity extends AppCompatActivity implements ShopDetailsModel
    .ShopDetailsListener, CustomerRating
    .ShopRatingListener, BuyerReviewFragment.OnEditClickedListener,
    DeliveryDetailFragment.DeliverySuccessListener, ShopDetailModel.ResponseListener {

  private static final String TAG = ShopDetailsActivity.class.getSimpleName();

  /**
   * Extra keys written by start and read back in onCreate.
   */
  private static final String ARG_RESPONSE_ID = "response_id";
  private static final String ARG_REQUEST_DESCRIPTION = "request_description";

  /**
   * Identifies the call-permission request in the permission result callback.
   */
  private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

  private TextView mTotalComments;
  private Shop mShop;
  /**
   * Stays 0 when the extra is absent, and then onResume loads nothing.
   */
  private long mResponseId;
  private ShopDetailsModel mShopDetailsModel;
  private ShopDetailModel model;
  private Menu mMenu;
  private ActivityShopDetailsBinding binding;
  private Button openChat;
  private ProgressDialog progress;
  private boolean isFavoriteShop = false;
  /**
   * Rebuilt from each reply; callDialog turns it into the dialog items.
   */
  private List<String> mPhoneNumbersList;
  private List<Comment> comments;
  /**
   * Null until the first reply and set to null again before each reload in onResume.
   */
  private ResponseDetail responseDetail;
  private String requestDescription;


  private void initLoadingSpinner() {
    progress = new ProgressDialog(this);
    // Not cancelable, so only showLoadingAnimation(false) can close it; every load or save must
    // end in a callback that does so.
    progress.setCancelable(false);
    progress.setMessage(getResources().getString(R.string.receiving_data));
  }

  public static void start(Context context, long responseId, String requestDescription) {
    Intent starter = new Intent(context, ShopDetailsActivity.class);
    starter.putExtra(ARG_RESPONSE_ID, responseId);
    starter.putExtra(ARG_REQUEST_DESCRIPTION, requestDescription);
    context.startActivity(starter);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Obtained again on each resume because onPause clears both fields.
    if (mShopDetailsModel == null) {
      mShopDetailsModel = ShopDetailsModel.getInstance();
    }

    if (model == null) {
      model = ShopDetailModel.getInstance();
    }

    // The response is reloaded on every resume, e.g. when coming back from the chat, so the
    // review-or-rating choice and the star reflect the latest saved state. The old reply is
    // cleared first.
    if (mResponseId > 0) {
      responseDetail = null;
      model.getShopDetailResponse(mResponseId, this);
      showLoadingAnimation(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_details);

    requestDescription = getIntent().getStringExtra(ARG_REQUEST_DESCRIPTION);
    // Defaults to 0 when the extra is missing, which turns off loading in onResume.
    mResponseId = getIntent().getLongExtra(ARG_RESPONSE_ID, 0);

    Log.d(TAG, "User id " + String.valueOf(UserInfo.getUserId(this)));
    initLoadingSpinner();
    initComponents();

    openChat = findViewById(R.id.open_chat);
    binding.callBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        callDialog();
      }
    });

    setTitle(getString(R.string.about_shop));

    binding.customerRating.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the dialog blank, with an empty name, a zero rating and an empty comment, for a
        // first rating; onEditClicked passes the saved values instead.
        CustomerRating dialogFragment = CustomerRating.newInstance("", 0, "");
        dialogFragment.show(getSupportFragmentManager(), "rating");
      }
    });
    mTotalComments = binding.totalComments;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up first closes a fragment opened over frame_shop (map, delivery, comments), since those
        // are on the back stack, and leaves the screen only when none is left.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
          getSupportFragmentManager().popBackStack();
        } else {
          finish();
        }
        return true;
      // Consumed with no action.
      case R.id.action_settings:
        return true;
      // The icon and flag change at once, before the save is confirmed; the spinner ends in
      // onSuccess or onConnectionError. This case has no return, so it ends with the superclass
      // result below.
      case R.id.action_shop_favorite:
        showLoadingAnimation(true);
        if (!isFavoriteShop) {
          item.setIcon(R.drawable.ic_star_black_24dp);
          isFavoriteShop = true;
          mShopDetailsModel.saveIsFit(isFavoriteShop, mResponseId, this);
        } else {
          item.setIcon(R.drawable.ic_star_border_black_24dp);
          isFavoriteShop = false;
          mShopDetailsModel.saveIsFit(isFavoriteShop, mResponseId, this);
        }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * True only when the permission is already granted.
   */
  public boolean checkMyPermission(String permission) {
    if (ContextCompat.checkSelfPermission(this, permission)
        != PackageManager.PERMISSION_GRANTED) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    super.onSaveInstanceState(outState, outPersistentState);

  }

  /**
   * Does nothing when the permission is granted; otherwise both branches make the same request,
   * and the rationale case is only logged.
   */
  public void requestMyPermission(String permission) {
    if (ContextCompat.checkSelfPermission(this,
        permission)
        != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this,
          permission)) {
        Log.d(TAG, "shouldShowRequestPermissionRationale");
        ActivityCompat.requestPermissions(this,
            new String[]{permission},
            MY_PERMISSIONS_REQUEST_CALL_PHONE);
      } else {
        ActivityCompat.requestPermissions(this,
            new String[]{permission},
            MY_PERMISSIONS_REQUEST_CALL_PHONE);
      }
    }
  }

  private void initComponents() {
    binding.photosRow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        openMap();
      }
    });

    binding.requestDeliveryBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Added to the back stack so Back or Up returns to the shop view.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_shop, DeliveryDetailFragment.
            newInstance(mResponseId)).addToBackStack(null).commit();
      }
    });
  }

  private void openMap() {
    // Coordinates come as strings, so non-numeric text makes parseDouble throw; this needs a reply
    // to be loaded.
    double latitude = Double.parseDouble(responseDetail.getLatitude());
    double longitude = Double.parseDouble(responseDetail.getLongitude());
    ShopGeoLocationFragment fragment = ShopGeoLocationFragment.getInstance(latitude,
        longitude, responseDetail.getShopFullAddress());
    getSupportFragmentManager().beginTransaction().replace(R.id.frame_shop, fragment).
        addToBackStack(null).commit();

  }

  private void showRating() {
    binding.customerRating.setVisibility(View.VISIBLE);
    binding.ratingContainer.setVisibility(View.GONE);
  }

  public void showLoadingAnimation(boolean shouldShow) {
    if (shouldShow) {
      progress.show();
    } else {
      progress.dismiss();
    }
  }


  /**
   * The fragment goes in through replaceFragment, and the rating button is hidden while the review
   * container is shown.
   */
  private void showBuyerReview(float rating, String comment) {
    replaceFragment(R.id.rating_container, BuyerReviewFragment.newInstance(comment, rating));
    binding.customerRating.setVisibility(View.GONE);
    binding.ratingContainer.setVisibility(View.VISIBLE);
  }

  private void callDialog() {
    // The call is recorded when the dialog opens, whether or not a number is then chosen.
    mShopDetailsModel.recordCallInfo(mResponseId);
    final CharSequence items[] = new CharSequence[mPhoneNumbersList.size()];
    mPhoneNumbersList.toArray(items);
    AlertDialog.Builder builder = new AlertDialog.Builder(ShopDetailsActivity.this);
    builder.setTitle("Позвонить");
    builder.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Only full numbers ("+7" and ten digits) are dialled
        if (items[which].length() == 12) {
          callAction(items[which].toString());
        }
        dialog.dismiss();
      }
    });
    builder.show();
  }

  private void callAction(String number) {
    Log.d(TAG, number);
    try {
      // ACTION_CALL needs the CALL_PHONE permission. Without it startActivity throws
      // SecurityException, and the handler below shows a toast and asks for the permission, so the
      // buyer has to tap the number again after granting it.
      Intent callIntent = new Intent(Intent.ACTION_CALL);
      callIntent.setData(Uri.parse("tel:" + number));
      startActivity(callIntent);
    } catch (SecurityException e) {
      Toast.makeText(this, getString(R.string.access_denied), Toast.LENGTH_LONG).show();
      requestMyPermission(Manifest.permission.CALL_PHONE);
      Log.d(TAG, e.toString());
    } catch (Exception e) {
      Log.d(TAG, e.toString());
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_shop_detail, menu);
    // Kept so that a reply arriving after the menu was built can still set the star through
    // showFavoriteStar.
    mMenu = menu;
    showFavoriteStar();
    return true;
  }

  /** Sets the star of a favourite shop where the menu holds it: fragments clear the menu. */
  private void showFavoriteStar() {
    MenuItem star = mMenu == null ? null : mMenu.findItem(R.id.action_shop_favorite);
    if (isFavoriteShop && star != null) {
      star.setIcon(R.drawable.ic_star_black_24dp);
    }
  }

  @Override
  public void onConnectionError() {
    showLoadingAnimation(false);
    Toast.makeText(ShopDetailsActivity.this, getString(R.string.internet_connection_error),
        Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onSuccess() {
    showLoadingAnimation(false);
    Toast.makeText(ShopDetailsActivity.this,
        getString(R.string.data_saved_successfully), Toast.LENGTH_SHORT).show();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The dialog is also closed here, as the screen can stop while a load is still running.
    showLoadingAnimation(false);
  }

  @Override
  protected void onPause() {
    super.onPause();
    showLoadingAnimation(false);
    // Cleared here and obtained again in onResume.
    mShopDetailsModel = null;
    model = null;
  }

  @Override
  public void onShowRating(float rating, String comment) {

    // Sends the new rating under the shop id of the loaded reply; the spinner ends in onSuccess or
    // onConnectionError. The review is shown at once, before the save is confirmed.
    mShopDetailsModel.loadRating(this, responseDetail.getShopId(), rating, comment,
        this);
    showLoadingAnimation(true);
    showBuyerReview(rating, comment);
  }

  @Override
  public void onCommentError() {

  }

  @Override
  public void onCommentSuccess(List<Comment> comments) {
  }

  @Override
  public void onEditClicked() {
    // Fills the dialog with the shop name, rating and comment saved in the current reply so they
    // can be edited.
    CustomerRating dialogFragment = CustomerRating.
        newInstance(responseDetail.getShopName(), (float) responseDetail.
            getRating(), responseDetail.getRatingComment());
    dialogFragment.show(getSupportFragmentManager(), "rating");
  }

  @Override
  public void onDeliverySuccess(long purchaseId) {
    showLoadingAnimation(false);
    // Opens the purchase screen with the id of the new delivery purchase.
    TabManagerActivity.start(this, purchaseId);
  }

  @Override
  public void onResponseReceiveSuccess(ResponseDetail responseDetail) {
    showLoadingAnimation(false);
    this.responseDetail = responseDetail;
    // Data binding fills the views that the layout binds to the response.
    binding.setResponse(responseDetail);
    Log.d(TAG, responseDetail.toString());
    mPhoneNumbersList = new ArrayList<>();

    // The main number is always added, even when empty; an extra number needs only to be non-null
    // and non-empty, with no length check, and no cancel item is added.
    mPhoneNumbersList.add("+7" + responseDetail.getShopPhoneNumber());
    if (responseDetail.getExtraPhoneNumber1() != null && responseDetail.
        getExtraPhoneNumber1().length() > 0) {
      mPhoneNumbersList.add("+7" + responseDetail.getExtraPhoneNumber1());
    }
    if (responseDetail.getExtraPhoneNumber2() != null && responseDetail.
        getExtraPhoneNumber2().length() > 0) {
      mPhoneNumbersList.add("+7" + responseDetail.getExtraPhoneNumber2());
    }

    // Only the photo needs a path; the review-or-rating choice below is made for every shop.
    if (responseDetail.getShopPhotoPath() != null && !responseDetail.getShopPhotoPath().isEmpty()) {
      Log.d(TAG, "Shop Image " + responseDetail.getShopPhotoPath());
      // Loaded as a bitmap and centre-cropped; setResource then wraps it in a circular drawable
      // before it is put into the seller icon.
      Glide.with(this).load(responseDetail.getShopPhotoPath()).asBitmap().
          centerCrop().into(new BitmapImageViewTarget(binding.sellerIcon) {
        @Override
        protected void setResource(Bitmap resource) {
          RoundedBitmapDrawable circularBitmapDrawable =
              RoundedBitmapDrawableFactory.create(getResources(), resource);
          circularBitmapDrawable.setCircular(true);
          binding.sellerIcon.setImageDrawable(circularBitmapDrawable);
        }
      });
    }

    // A review is shown only for a comment that is not blank and is not the literal text "null" in
    // any case; e.g. "null" or "  " leads to the rating button.
    if (responseDetail.getRatingComment() != null && (!responseDetail.
        getRatingComment().trim().isEmpty() && !responseDetail.getRatingComment().
        equalsIgnoreCase("null"))) {
      showBuyerReview((float) responseDetail.getRating(),
          responseDetail.getRatingComment());
    } else {
      showRating();
    }

    // Each formatter needs a non-null value; an empty string or a price of 0 or less picks the
    // "not available" text.
    offerConditionSpannable(this, responseDetail.getOfferConditionsText());
    offerPriceSpannable(this, responseDetail.getOfferPrice());
    offerDescriptionSpannable(this, responseDetail.getOfferDescription());

    openChat.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String userId = UserInfo.getUserStringId(ShopDetailsActivity.this);
        // The ids get text prefixes; e.g. shop 15 and order 42 give "shop15" and "order42", and
        // the chat id "chat_<userId>_shop15_order42", where <userId> is the user's string id.
        String shopId = "shop" + Long.toString(responseDetail.getShopId());
        String orderId = "order" + Long.toString(responseDetail.getOrderId());

        String name = UserInfo.getUserName(ShopDetailsActivity.this);
        // A blank stored name is replaced by the default user name text, so the chat always has
        // one.
        if (name.trim().isEmpty()) {
          name = getString(R.string.user_name);
        }

        Chat chat = new Chat(false, false, requestDescription, null, orderId, shopId,
            userId, name, responseDetail.getShopOwnerName(), 0, false, false);
        chat.setChatId("chat" + "_" + userId + "_" + shopId + "_" + orderId);
        ChatActivity.start(ShopDetailsActivity.this, chat);
      }
    });

    binding.shopDetailView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the shop's comments over frame_shop, on the back stack like the map and delivery
        // views.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_shop,
            ShopCommentFragment.newInstance(responseDetail.getShopId())).addToBackStack(null).
            commit();
      }
    });

    // This only sets the star, it never clears it. A menu made after this reply sets it too.
    if (responseDetail.getIsFit()){
      isFavoriteShop = true;
      showFavoriteStar();
    }

  }

  /**
   * Not added to the back stack, so Back does not undo it. A reply may come after the state was
   * saved; the review is shown again by the reload on the next resume, so losing it is allowed.
   */
  private void replaceFragment(int destContainerId, Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(destContainerId, fragment).commitAllowingStateLoss();
  }

  private void offerConditionSpannable(Context context, String offerCond) {
    Spannable offerConditionTextSpannable;
    if (offerCond.length() > 0) {
      offerConditionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_condition_available, offerCond));
    } else {
      offerConditionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_condition_not_available));
    }
    // The first 11 characters are coloured black, the same span as in
    // ShopDetails.offerConditionSpannable, so the formatted text must be at least that long.
    offerConditionTextSpannable.setSpan(
        new ForegroundColorSpan(Color.BLACK), 0, 11,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.offerConditionTextView.setText(offerConditionTextSpannable);

  }

  private void offerPriceSpannable(Context context, int offerPrice) {
    Spannable offerPriceText;
    // A price of 0 or less is shown with the "not available" text instead of a number.
    if (offerPrice > 0) {
      offerPriceText = new SpannableString(context.getResources().getString(R.string
          .offer_price_available, offerPrice));
    } else {
      offerPriceText = new SpannableString(context.getResources().getString(R.string
          .offer_price_not_available));
    }

    // The first 6 characters are coloured black, so the formatted price text must be at least 6
    // characters long.
    offerPriceText.setSpan(
        new ForegroundColorSpan(Color.BLACK), 0, 6,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.offerPriceTextView.setText(offerPriceText);
  }

  private void offerDescriptionSpannable(Context context, String offerDescription) {
    Spannable offerDescriptionTextSpannable;
    if (offerDescription.length() > 0) {
      offerDescriptionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_description_available, offerDescription));
    } else {
      offerDescriptionTextSpannable = new SpannableString(context.getResources().
          getString(R.string.offer_description_not_available));
    }
    // The first 10 characters are coloured black, so the formatted description text must be at
    // least 10 characters long.
    offerDescriptionTextSpannable.setSpan(
        new ForegroundColorSpan(Color.BLACK), 0, 10,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.offerDescriptionTextView.setText(offerDescriptionTextSpannable);
  }

  /**
   * Always returns an empty string.
   */
  public String getShopAddressOnly() {
    return "";
  }

  /** The spinner of the load is not cancelable, so a failed load must end it. */
  @Override
  public void onResponseReceiveFail() {
    onConnectionError();
  }

}
