/*
 * Binds ReplyDetails into rows built from cell_reply_details, recycling rows through a ViewHolder
 * kept in the view tag. Each row shows a price line, the address, the seller rating and an
 * optional safe-delivery block. The row background is set from the reply's read and fit flags.
 * Every branch sets each field, so a recycled row does not keep state from an earlier reply.
 */
package kz.qualenor.qualenor.requestDetails;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import kz.qualenor.qualenor.R;

public class ReplyDetailsAdapter extends ArrayAdapter<ReplyDetails> {

    public ReplyDetailsAdapter(final Context context, final List<ReplyDetails> list) {
        super(context, R.layout.cell_reply_details, list);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;

        // A row is inflated and its views are looked up once; later calls reuse the holder from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_reply_details, parent, false);

            holder = new ViewHolder();

            holder.offerPriceLabel = convertView.findViewById(R.id.offer_price_text_view);
            holder.addressLabel = convertView.findViewById(R.id.address_text_view);
            holder.sellerRating = convertView.findViewById(R.id.seller_rating);
            holder.safeSellLayout = convertView.findViewById(R.id.safe_delivery_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ReplyDetails item = getItem(position);

        if (item != null) {
            Spannable text;
            // A positive price is formatted into offer_price_available; zero or a negative price
            // selects the offer_price_not_available text instead.
            if (item.offerPrice > 0) {
                text = new SpannableString(parent.getResources().getString(R.string.offer_price_available, item.offerPrice));
            } else {
                text = new SpannableString(parent.getResources().getString(R.string.offer_price_not_available));
            }
            // The first six characters of either price string are coloured black, so both strings
            // must be at least six characters long, or setSpan throws.
            text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.offerPriceLabel.setText(text);
            holder.addressLabel.setText(item.address);
            // The double rating is narrowed to a float for the RatingBar.
            final float rating = (float) item.rating;
            holder.sellerRating.setRating(rating);
            // Any positive safeDelivery value counts as enabled. A recycled row is hidden again.
            if (item.safeDelivery > 0) {
                holder.safeSellLayout.setVisibility(View.VISIBLE);
            } else {
                holder.safeSellLayout.setVisibility(View.GONE);
            }
            // An unread reply gets isNewColor whatever its fit flag is. A read reply gets
            // isFitColor when fit and white otherwise; for example, isRead=true with isFit=true
            // skips both earlier tests and takes the last branch.
            if (item.isRead && !item.isFit) {
                convertView.setBackgroundColor(Color.WHITE);
            } else if (!item.isRead) {
                convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.isNewColor));
            } else {
                convertView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.isFitColor));
            }
        }

        return convertView;
    }

    /**
     * Caches the row's child views, including the safe-delivery container toggled above.
     */
    private static class ViewHolder {
        TextView offerPriceLabel;
        TextView addressLabel;
        RatingBar sellerRating;
        LinearLayout safeSellLayout;
    }
}
