/*
 * Binds each UserQuestionSummary in the backing list to a row inflated from
 * cell_user_question_summary, for use in an AdapterView. getView reuses a recycled row when the
 * list supplies one and caches the row's four TextViews in a ViewHolder stored as the view's tag,
 * so findViewById runs only when a row is first inflated. Every call then rewrites all four
 * labels, because a recycled row still shows the previous item's text and visibility.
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

public class UserQuestionSummaryAdapter extends ArrayAdapter<UserQuestionSummary> {

    public UserQuestionSummaryAdapter(Context context, List<UserQuestionSummary> questions) {
        super(context, R.layout.cell_user_question_summary, questions);
    }

    /**
     * Cache of one row's labels, attached to the row with setTag so a reused row skips the view
     * lookups.
     */
    private static class ViewHolder {
        TextView titleLabel;
        TextView yearLabel;
        TextView descriptionLabel;
        TextView repliesLabel;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        View view = convertView;
        // A null convertView means no row is available for reuse, so a new one is inflated with
        // attachToRoot false; the list adds it to the parent itself.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.cell_user_question_summary, parent, false);
            holder = new ViewHolder();

            holder.titleLabel = view.findViewById(R.id.titleLabel);
            holder.yearLabel = view.findViewById(R.id.yearLabel);
            holder.descriptionLabel = view.findViewById(R.id.descriptionLabel);
            holder.repliesLabel = view.findViewById(R.id.repliesLabel);

            view.setTag(holder);
        } else {
            // Any non-null convertView came from this adapter, so its tag holds the ViewHolder set
            // when it was inflated.
            holder = (ViewHolder) view.getTag();
        }

        final UserQuestionSummary userQuestionSummary = getItem(position);

        holder.titleLabel.setText(userQuestionSummary.title);
        holder.yearLabel.setText(userQuestionSummary.year);
        holder.descriptionLabel.setText(userQuestionSummary.description);

        // The replies count shows only when above zero, e.g. 3 shows "3", while 0 or less hides
        // the label and frees its space. Both branches set visibility because a reused row may
        // still have the other state.
        if (userQuestionSummary.repliesAmount > 0) {
            holder.repliesLabel.setVisibility(View.VISIBLE);
            holder.repliesLabel.setText(String.valueOf(userQuestionSummary.repliesAmount));
        } else
            holder.repliesLabel.setVisibility(View.GONE);

        return view;
    }
}
