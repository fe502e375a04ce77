/*
 * Lists delivery cities as "City (Region)" rows and filters them by city-name prefix. The filter
 * takes a snapshot of the list on its first run, builds either the full snapshot or the prefix
 * matches, and publishResults swaps the shown list and refreshes. getCount, getView and getCity
 * all read the shown list, so positions always refer to what is on screen after filtering.
 */
package kz.qualenor.qualenor.delivery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.model.DeliveryCities;

public class DeliveryAdapter extends BaseAdapter implements Filterable {
    private List<DeliveryCities> arrayList;
    /**
     * Filled on the first filter run and reused by every later run, so filtering always starts
     * from the full set, not from the previous result.
     */
    private List<DeliveryCities> mOriginalValues; // Original Values
    private LayoutInflater inflater;

    public DeliveryAdapter(Context c, List<DeliveryCities> deliveryCities) {

        this.arrayList = deliveryCities;
        inflater = LayoutInflater.from(c);
    }

    @Override
    public int getCount() {

        return (arrayList.size());
    }


    @Override
    public Object getItem(int position) {

        // Returns the position, not the city; callers that need the city use getCity.
        return position;
    }


    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated with no parent and reused through the ViewHolder stored in the
            // tag, so findViewById runs once per new row.
            view = inflater.inflate(R.layout.cell_simple_item, null);
            holder.textView = view.findViewById(R.id.item_text);


            view.setTag(holder);

        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // For example, city "A" in region "B" shows as "A (B)".
        holder.textView.setText(arrayList.get(position).getCityName() + " (" + arrayList.get(position).getRegionName() + ")");


        return view;
    }

    private class ViewHolder {
        TextView textView;
    }


    @Override
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The filtered list replaces the shown list. The snapshot is unaffected, so an
                // empty constraint later restores everything.
                arrayList = (List<DeliveryCities>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                List<DeliveryCities> FilteredArrList = new ArrayList<>();
                // The snapshot is taken here, on the first filter call, from whatever list is
                // shown at that moment.
                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<DeliveryCities>(arrayList); // saves the original data in mOriginalValues
                }


                // A null or empty constraint returns the whole snapshot.
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    results.values = mOriginalValues;
                } else {
                    // The constraint is lowercased once and each city name is lowercased per
                    // check, so the match is a case-insensitive prefix. For example, "ab" matches
                    // "Abc" but not "Cab".
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        DeliveryCities data = mOriginalValues.get(i);
                        if (data.getCityName().toLowerCase().startsWith(constraint.toString())) {
                            FilteredArrList.add(data);
                        }
                    }
                    // set the Filtered result to return
                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }

        };
    }

    /**
     * The position is in the currently filtered list, matching what the user tapped.
     */
    public DeliveryCities getCity(int position) {
        return arrayList.get(position);
    }
}
