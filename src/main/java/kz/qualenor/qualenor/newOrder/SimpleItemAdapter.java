/*
 * Adapter that shows SimpleItem names, one text cell per row, and narrows the list by a
 * case-insensitive name prefix. getView always reads whichever list is current. The Filter
 * snapshots the full list on first use, builds the matching subset in performFiltering, and swaps
 * it in through publishResults before refreshing the view. getSimpleItem resolves a clicked
 * position against the list currently shown, which may be filtered.
 */
package kz.qualenor.qualenor.newOrder;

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
import kz.qualenor.qualenor.data.model.SimpleItem;

/** адаптер для списка SimpleItem'ов (регион, город, бренд, модель) */
public class SimpleItemAdapter extends BaseAdapter implements Filterable {

    /**
     * The list currently displayed: it starts as the caller's list and is replaced by each filter
     * result.
     */
    private List<SimpleItem> arrayList;
    /**
     * Snapshot of the unfiltered items, taken once on the first filter run and reused afterwards.
     * Every query is therefore matched against the full list, not against the previous result.
     */
    private List<SimpleItem> mOriginalValues; // Original Values
    private LayoutInflater inflater;

    public SimpleItemAdapter(Context context, List<SimpleItem> arrayList) {
        this.arrayList = arrayList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() { return arrayList.size(); }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the item; the item is obtained
        // through getSimpleItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row is reused when one is passed in, and its TextView comes from the tag
        // instead of another findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.cell_simple_item, null);

            holder.textView = view.findViewById(R.id.item_text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.textView.setText(arrayList.get(position).getName());
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                arrayList = (List<SimpleItem>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                List<SimpleItem> FilteredArrList = new ArrayList<>();

                if (mOriginalValues == null) {
                    mOriginalValues = new ArrayList<>(arrayList); // saves the original data in mOriginalValues
                }

                /********
                 *
                 *  If constraint(CharSequence that is received) is null returns the mOriginalValues(Original) values
                 *  else does the Filtering and returns FilteredArrList(Filtered)
                 *
                 ********/
                if (constraint == null || constraint.length() == 0) {

                    // set the Original result to return
                    results.count = mOriginalValues.size();
                    // An empty or null query restores the full snapshot, not an empty list.
                    results.values = mOriginalValues;
                } else {
                    // The query is lowercased once and each name is lowercased too, and only
                    // prefixes match. So "au" matches "Audi" but "di" does not.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < mOriginalValues.size(); i++) {
                        SimpleItem si = mOriginalValues.get(i);
                        String data = si.getName();
                        if (data.toLowerCase().startsWith(constraint.toString())) {
                            FilteredArrList.add(si);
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

    public SimpleItem getSimpleItem(int position) {
        return arrayList.get(position);
    }

    private class ViewHolder {
        TextView textView;
    }
}
