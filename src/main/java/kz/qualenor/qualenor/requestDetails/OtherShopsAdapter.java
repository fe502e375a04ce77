/*
 * Binds a list of OtherShops into rows built from other_shops_item. Rows are recycled through a
 * ViewHolder stored in each view's tag. Each row shows the shop name inside the R.string.name
 * format with its first four characters coloured black, the address, and the average rating as
 * stars.
 */
package kz.qualenor.qualenor.requestDetails;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import kz.qualenor.qualenor.R;

public class OtherShopsAdapter extends ArrayAdapter<OtherShops> {

    public OtherShopsAdapter(final Context context, final List<OtherShops> list) {
        super(context, R.layout.other_shops_item, list);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;

        // A layout is inflated and its child views are looked up only when there is no recycled
        // view; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.other_shops_item, parent, false);

            holder = new ViewHolder();

            holder.name = convertView.findViewById(R.id.name);
            holder.address = convertView.findViewById(R.id.address_text_view);
            holder.sellerRating = convertView.findViewById(R.id.seller_rating);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OtherShops item = getItem(position);

        // A null item leaves a recycled row showing its previous shop's content.
        if (item != null) {
            String name;
            // An empty shop name shows the no_name placeholder. Otherwise the shop name is shown.
            if (item.getShopName().isEmpty()) {
                name = parent.getResources().getString(R.string.no_name);
            } else {
                name = item.getShopName();
            }
            final Spannable text = new SpannableString(parent.getResources().getString(R.string.name, name));
            // The black span covers characters 0 to 4 of the formatted string, so that string must
            // be at least four characters long, or setSpan throws.
            text.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.name.setText(text);
            holder.address.setText(item.getShopAddress());
            // RatingBar takes a float, so the double average is narrowed here.
            final float rating = (float) item.getAvgRating();
            holder.sellerRating.setRating(rating);
        }

        return convertView;
    }

    /**
     * Holds the row's child views so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView name;
        TextView address;
        RatingBar sellerRating;
    }
}
