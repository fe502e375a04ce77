/*
 * Shows a list of purchases as RecyclerView rows. onCreateViewHolder inflates one row layout, and
 * PurchaseViewHolder looks up that row's views once. onBindViewHolder then fills those views from
 * the purchase at the given position and makes a tap on the row open PurchaseActivity for that
 * purchase's id. The adapter keeps the list reference it was given, so row counts and binding read
 * whatever that list holds at the time.
 */
package kz.qualenor.qualenor.purchase;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.model.purchase.Purchase;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder> {

    /**
     * The list passed to the constructor; getItemCount and onBindViewHolder both index into it, so
     * positions map one-to-one to list entries.
     */
    private List<Purchase> purchases;

    public PurchaseAdapter(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false);

        return new PurchaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can capture this row's purchase.
        final Purchase purchase = purchases.get(position);
        String date = purchase.getDateCreatedOn();
        // Only the text before the first space is shown: for a value "d t" the date label reads
        // "d", and a value with no space is shown whole.
        String[] dateParts = date.split(" ");
        holder.purchaseCarName.setText(purchase.getCarBrandName() +" "+ purchase.getCarModelName());
        holder.purchaseCarYear.setText(String.valueOf(purchase.getCarYear()));
        holder.purchaseCarDescription.setText(purchase.getCarDescription());
        // The total price is turned into text and followed by a fixed suffix.
        holder.purchasePrice.setText(String.valueOf(purchase.getTotalPrice())+" тг.");
        holder.purchaseStatus.setText(purchase.getStatusName());
        holder.purchaseDate.setText(dateParts[0]);
        holder.purchaseSeller.setText(purchase.getSellerName());

        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row opens the purchase it currently shows.
        holder.purchaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PurchaseActivity.start(v.getContext(), purchase.getPurchaseId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.purchases.size();
    }

    /**
     * Static, so it holds no reference to the adapter; all view fields are filled once in the
     * constructor and reused on every bind.
     */
    static class PurchaseViewHolder extends RecyclerView.ViewHolder {

        LinearLayout purchaseLayout;

        TextView purchaseCarName;
        TextView purchaseCarYear;
        TextView purchaseCarDescription;
        TextView purchasePrice;
        TextView purchaseStatus;
        TextView purchaseDate;
        TextView purchaseSeller;

        public PurchaseViewHolder(View itemView) {
            super(itemView);

            purchaseLayout = itemView.findViewById(R.id.purchase_layout);

            purchaseCarName = itemView.findViewById(R.id.purchase_car_brand_and_model);
            purchaseCarYear = itemView.findViewById(R.id.purchase_car_year);
            purchaseCarDescription = itemView.findViewById(R.id.purchase_car_description);
            purchasePrice = itemView.findViewById(R.id.purchase_price);
            purchaseStatus = itemView.findViewById(R.id.purchase_status);
            purchaseDate = itemView.findViewById(R.id.purchase_date);
            purchaseSeller = itemView.findViewById(R.id.purchase_seller);
        }
    }
}
