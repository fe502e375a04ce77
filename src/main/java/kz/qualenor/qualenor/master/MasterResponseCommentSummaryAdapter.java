/*
 * Binds each UserQuestionSummary in the list to a comment cell with three text labels. A
 * ViewHolder stored in the row's tag lets a recycled row skip the findViewById lookups. getView
 * fills the labels in the order title, year, description. The comments screen fills those fields
 * with the user name, the formatted creation time and the comment text. repliesAmount is never
 * shown.
 */
package kz.qualenor.qualenor.master;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import kz.qualenor.qualenor.R;

public class MasterResponseCommentSummaryAdapter extends ArrayAdapter<UserQuestionSummary> {

    public MasterResponseCommentSummaryAdapter(Context context, List<UserQuestionSummary> items) {
        super(context, R.layout.cell_master_response_comment_summary, items);
    }

    /**
     * One instance is made per inflated row and stays in that row's tag for as long as the row is
     * reused.
     */
    private static class ViewHolder {
        TextView titleLabel;
        TextView yearLabel;
        TextView descriptionLabel;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_master_response_comment_summary, parent, false);

            holder = new ViewHolder();
            holder.titleLabel = convertView.findViewById(R.id.titleLabel);
            holder.yearLabel = convertView.findViewById(R.id.yearLabel);
            holder.descriptionLabel = convertView.findViewById(R.id.descriptionLabel);
            convertView.setTag(holder);
        } else {
            // Recycled rows always come from the branch above, so the tag is always a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }

        final UserQuestionSummary item = getItem(position);

        holder.titleLabel.setText(item.title);
        // year is just a string here. On the comments screen it holds the formatted creation time,
        // not a year.
        holder.yearLabel.setText(item.year);
        holder.descriptionLabel.setText(item.description);

        return convertView;
    }
}
