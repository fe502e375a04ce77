package kz.qualenor.qualenor.requestDetails;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.OrderModel;
import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.RequestType;
import kz.qualenor.qualenor.UserInfo;
import kz.qualenor.qualenor.databinding.ActivityRequestDetailsBinding;
import kz.qualenor.qualenor.model.OrderDetail;
import kz.qualenor.qualenor.model.OrderOffer;
import kz.qualenor.qualenor.newOrder.Order;
import kz.qualenor.qualenor.shopDetails.ShopDetailsActivity;

/**
 * One of the user's requests ("ORDER_ID") with the shops' responses, the other shops of its city
 * and its photos. A current request ("REQUEST_TYPE" ALL_REQUEST) can be deleted, which the main
 * screen hears as RESULT_OK; one from the history is read-only.
 */
public class RequestDetailsActivity extends AppCompatActivity implements OrderModel.OrderDetailListener,
        OrderModel.OrderDeleteListener {

    private ActivityRequestDetailsBinding binding;
    private long orderId;
    private RequestType requestType;
    private OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_request_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        orderId = getIntent().getLongExtra("ORDER_ID", 0);
        requestType = (RequestType) getIntent().getSerializableExtra("REQUEST_TYPE");
        binding.requestDetailsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReplyDetails reply = (ReplyDetails) parent.getItemAtPosition(position);
                ShopDetailsActivity.start(RequestDetailsActivity.this, reply.responseId, orderDetail.getCarDescription());
            }
        });
    }

    /** Loaded on every return, so a response opened meanwhile shows as read. */
    @Override
    protected void onResume() {
        super.onResume();
        OrderModel.getInstance().getOrderDetails(orderId, this);
    }

    @Override
    public void onOrderDetailSuccess(final OrderDetail detail) {
        orderDetail = detail;
        binding.setOrder(new Order.Builder()
                .setCity(detail.getCityName())
                .setCarBrand(detail.getCarBrandName())
                .setCarModel(detail.getCarModelName())
                .setStartYear(detail.getCarYear())
                .setVolume(detail.getCarVolume())
                .setVinCode(detail.getCarVinCode())
                .setOriginCountry(detail.getCarAssembly())
                .setCategory(detail.getCategory())
                .setDescription(detail.getCarDescription())
                .build());
        binding.dateTextView.setText(detail.getCreatedOn());

        final List<String> photos = detail.getPhotos();
        if (photos == null || photos.isEmpty()) {
            binding.photosRow.setVisibility(View.GONE);
        } else {
            binding.photosRow.setVisibility(View.VISIBLE);
            binding.photosTitleTextView.setText(getString(R.string.photos_count, photos.size()));
            binding.photosRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RequestDetailsActivity.this, ImageDetailActivity.class);
                    intent.putStringArrayListExtra("photosArray", new ArrayList<>(photos));
                    startActivity(intent);
                }
            });
        }

        List<ReplyDetails> replies = new ArrayList<>();
        for (OrderOffer offer : detail.getOffers()) {
            replies.add(new ReplyDetails(offer.getResponseId(), offer.getOfferPrice(), offer.getAddress(),
                    "1".equals(offer.getIsRead()), "1".equals(offer.getIsFit()), offer.getAvgRating(),
                    offer.getSafeDelivery()));
        }
        binding.noAnswerReply.setVisibility(replies.isEmpty() ? View.VISIBLE : View.GONE);
        binding.requestDetailsListView.setVisibility(replies.isEmpty() ? View.GONE : View.VISIBLE);
        binding.requestDetailsListView.setAdapter(new ReplyDetailsAdapter(this, replies));

        List<OtherShops> shops = detail.getExtraShops() == null ? new ArrayList<OtherShops>() : detail.getExtraShops();
        binding.offeredShops.setVisibility(shops.isEmpty() ? View.GONE : View.VISIBLE);
        binding.otherShopsListView.setVisibility(shops.isEmpty() ? View.GONE : View.VISIBLE);
        binding.otherShopsListView.setAdapter(new OtherShopsAdapter(this, shops));
    }

    @Override
    public void onOrderDetailError() {
        Toast.makeText(this, R.string.internet_connection_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_request_details, menu);
        menu.findItem(R.id.action_delete_order).setVisible(requestType == RequestType.ALL_REQUEST);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete_order:
                new AlertDialog.Builder(this)
                        .setMessage(R.string.delete_order_question)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OrderModel.getInstance().orderDelete(UserInfo.getUserId(RequestDetailsActivity.this),
                                        orderId, false, RequestDetailsActivity.this);
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return true;
            case R.id.action_share:
                if (orderDetail != null) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, orderDetail.shareInfo());
                    startActivity(Intent.createChooser(share, getString(R.string.share)));
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onOrderDeleteSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onOrderDeleteError() {
        Toast.makeText(this, R.string.internet_connection_error, Toast.LENGTH_LONG).show();
    }
}
