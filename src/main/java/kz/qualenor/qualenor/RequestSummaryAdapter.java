/*
 * Binds RequestSummary items to rows of the item_user_request layout for a list view. A new row is
 * inflated only when none is offered for reuse. Its six TextViews are found once, kept in a
 * ViewHolder, and stored as the row's tag, so reused rows only get their text and badge visibility
 * reset.
 */
package kz.qualenor.qualenor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class RequestSummaryAdapter extends ArrayAdapter<RequestSummary> {

    public RequestSummaryAdapter(@NonNull Context context, @NonNull List<RequestSummary> objects) {
        super(context, R.layout.item_user_request, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means the list has no recycled row to offer, so one is inflated;
        // attachToRoot is false because the list adds the row to parent itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_user_request, parent, false);

            holder = new ViewHolder();
            holder.carName = convertView.findViewById(R.id.request_car_name);
            holder.carDescription = convertView.findViewById(R.id.request_car_description);
            holder.carYear = convertView.findViewById(R.id.request_car_year);
            holder.carTimePassed = convertView.findViewById(R.id.request_time_passed);
            holder.carPeopleViewed = convertView.findViewById(R.id.request_people_viewed);
            holder.carReplyLabels = convertView.findViewById(R.id.repliesLabel);

            // The holder stays with the row, so the else branch can skip the findViewById lookups
            // when the row is reused.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RequestSummary currentItem = getItem(position);
        holder.carName.setText(currentItem.getCarName());
        // The year is converted to text first; setText with a bare int would be read as a string
        // resource id.
        holder.carYear.setText(Integer.toString(currentItem.getCarYear()));
        holder.carDescription.setText(currentItem.getCarDescription());
        holder.carTimePassed.setText(currentItem.getCarTimePassed());
        holder.carPeopleViewed.setText(Integer.toString(currentItem.getCarPeopleSeen()));
        holder.carReplyLabels.setText(String.valueOf(currentItem.getCarUnreadProposals()));

        // Visibility is set in both branches because a reused row may still carry the state from
        // its previous item. INVISIBLE keeps the label's space in the layout, so rows with and
        // without a badge line up.
        if(currentItem.getCarUnreadProposals() < 1) {
            holder.carReplyLabels.setVisibility(View.INVISIBLE);
        } else {
            holder.carReplyLabels.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; its fields are filled once per inflated row.
     */
    private static class ViewHolder {
        TextView carName, carDescription, carYear, carTimePassed, carPeopleViewed, carReplyLabels;
    }
}
