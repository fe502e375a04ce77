/*
 * Shows master responses as list cells with a title, the text and a comments count. Rows are
 * reused through a ViewHolder. Each bind attaches a click listener to the comments area, which
 * asks the MasterActivity to open the comments for that row's response id. The context passed in
 * must be a MasterActivity.
 */
package kz.qualenor.qualenor.master;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kz.qualenor.qualenor.R;

public class MasterResponseSummaryAdapter extends ArrayAdapter<MasterResponseSummary> {
    /**
     * Kept so the click handler can cast it to MasterActivity. A context of any other type makes
     * that cast fail when the row is clicked.
     */
    private Context mContext;
    public MasterResponseSummaryAdapter(Context context, List<MasterResponseSummary> items) {
        super(context, R.layout.cell_master_reply_details, items);
        mContext = context;
    }

    private static class ViewHolder {
        TextView titleLabel;
        TextView descriptionLabel;
        TextView commentsLabel;
        LinearLayout repliesLabelLinearLayout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_master_reply_details, parent, false);

            holder = new ViewHolder();
            holder.titleLabel = convertView.findViewById(R.id.titleLabel);
            holder.descriptionLabel = convertView.findViewById(R.id.descriptionLabel);
            // The comments count is written into the view whose id is repliesLabel.
            holder.commentsLabel = convertView.findViewById(R.id.repliesLabel);
            holder.repliesLabelLinearLayout = convertView.findViewById(R.id.repliesLabelLinearLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MasterResponseSummary item = getItem(position);

        holder.titleLabel.setText(item.title);
        holder.descriptionLabel.setText(item.description);

        // The label is a fixed prefix followed by the count in parentheses. An item with
        // commentsAmount 3 ends in "(3)".
        String commentsText = "Комментарии (" + item.commentsAmount + ")";
        holder.commentsLabel.setText(commentsText);

        // The listener is set again on every bind, so a recycled row opens the response it is
        // showing now, not the one it showed before. item is final so the listener can capture it.
        holder.repliesLabelLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("myLog", "comment clicked" + item.response_id);
                ((MasterActivity) mContext).openMasterCommentsFragment(item.response_id);
            }
        });

        return convertView;
    }
}
