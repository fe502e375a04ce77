package kz.qualenor.qualenor.purchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.model.purchase.PurchaseDetail;
import kz.qualenor.qualenor.payment.EpayActivity;
import kz.qualenor.qualenor.payment.model.Payment;
import kz.qualenor.qualenor.payment.model.PaymentModel;
import kz.qualenor.qualenor.payment.utils.EpayLanguage;
import kz.qualenor.qualenor.purchase.model.PurchaseModel;

/**
 * One purchase: its status, the shop, the prices and the delivery. A purchase that should be paid
 * offers card payment through the bank's page; the purchase is reloaded when the page answers.
 */
public class PurchaseActivity extends AppCompatActivity implements PurchaseModel.PurchaseListener.PurchaseDetailListener,
        PaymentModel.PurchasePaymentListener {
    private static final String EXTRA_PURCHASE_ID = "PURCHASE_ID";
    private static final int PAY_REQUEST = 1;

    private long purchaseId;
    private Button payBtn;

    public static void start(Context context, long purchaseId) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra(EXTRA_PURCHASE_ID, purchaseId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        purchaseId = getIntent().getLongExtra(EXTRA_PURCHASE_ID, 0);
        payBtn = findViewById(R.id.purchase_pay_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentModel.getNewInstance().getSignedOrder(purchaseId, 1, PurchaseActivity.this);
            }
        });
        PurchaseModel.getInstance().getPurchaseDetail(purchaseId, this);
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void onSuccess(PurchaseDetail model) {
        setText(R.id.purchase_status, model.getStatusName());
        setText(R.id.purchase_car, model.getCarBrandName() + " " + model.getCarModelName() + ", " + model.getCarYear());
        setText(R.id.purchase_description, model.getCarDescription());
        setText(R.id.purchase_shop, model.getShopName() + ", " + model.getSellerName());
        setText(R.id.purchase_shop_address, model.getShopAddress());
        setText(R.id.purchase_order_price, getString(R.string.price_in_tenge, model.getOrderPrice()));
        setText(R.id.purchase_delivery_price, getString(R.string.price_in_tenge, model.getDeliveryPrice()));
        setText(R.id.purchase_total_price, getString(R.string.price_in_tenge, model.getTotalPrice()));
        setText(R.id.purchase_date, model.getPurchaseCreatedOn());
        payBtn.setVisibility(model.isShouldPay() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError() {
        Toast.makeText(this, R.string.internet_connection_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSignedOrderSuccess(Payment payment) {
        Intent intent = new Intent(this, EpayActivity.class);
        intent.putExtra("test_mode", false);
        intent.putExtra("order", payment.getSignedOrder());
        intent.putExtra("post_link", "https://shop.example/api/payment/kkb/success-payment");
        intent.putExtra("language", EpayLanguage.RUSSIAN);
        intent.putExtra("template", "default_mobile.xsl");
        startActivityForResult(intent, PAY_REQUEST);
    }

    @Override
    public void onSignedOrderError() {
        Toast.makeText(this, R.string.internet_connection_error, Toast.LENGTH_LONG).show();
    }

    /** The bank's page answers 1 when paid; anything else leaves the purchase unpaid. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAY_REQUEST) {
            Toast.makeText(this, resultCode == 1 ? R.string.payment_success : R.string.payment_failure, Toast.LENGTH_LONG).show();
            PurchaseModel.getInstance().getPurchaseDetail(purchaseId, this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
