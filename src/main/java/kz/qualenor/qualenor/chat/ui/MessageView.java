/*
 * A chat row view that, once XML inflation finishes, inflates its inner layout into itself and
 * caches the body, footer, time, author and photo views. display fills these views from a Message:
 * the formatted time, the sender name, a "read" footer, and either the text or a clickable photo
 * loaded with Glide. MessageAdapter calls setTextBackground right after inflation and display on
 * each bind.
 */
package kz.qualenor.qualenor.chat.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import kz.qualenor.qualenor.R;
import kz.qualenor.qualenor.chat.Message;
import kz.qualenor.qualenor.chat.PhotoDetailActivity;

/**
 * Vertical LinearLayout whose children come from the layout named by android:layout on its XML
 * tag, after the tag's own children.
 */
public class MessageView extends LinearLayout {

    private static final String TAG = MessageView.class.getSimpleName();

    /**
     * Uses the default locale with a medium date and a short time. The single Date below is reused
     * for every format call.
     */
    private final DateFormat timeFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    private final Date date = new Date();

    private int layoutResId;
    private TextView messageBody;
    private TextView messageFooter;
    private TextView messageTime;
    private TextView messageAuthor;
    private ImageView messagePhoto;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
        // Runs after the super constructor has applied the XML attributes, so the orientation ends
        // up vertical whatever the XML says.
        super.setOrientation(LinearLayout.VERTICAL);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout});
            // Falls back to merge_message_item_view when the tag has no android:layout. With null
            // attrs, layoutResId stays 0.
            layoutResId = a.getResourceId(0, R.layout.merge_message_item_view);
            a.recycle();
        }
    }

    public void setTextBackground(MessageBubbleDrawable bubbleDrawable) {
        if (messageBody != null) {
            messageBody.setBackground(bubbleDrawable);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inner layout's children are added after any children declared in XML. The lookups
        // below must run after this line to find the inner views.
        inflate(getContext(), layoutResId, this);
        messageBody = Views.findViewById(this, R.id.message_body);
        messageFooter = Views.findViewById(this, R.id.message_footer);
        messageTime = Views.findViewById(this, R.id.message_time);
        messageAuthor = Views.findViewById(this, R.id.message_author_name);
         messagePhoto = Views.findViewById(this,R.id.message_photo);
    }

    public void display(final Message message) {

            final Context context = getContext();
            // messageTime and messageAuthor are used without null checks, so the inner layout must
            // contain both.
            messageTime.setText(formattedTimeFormat(message.getTimeStamp()));
            messageAuthor.setText(message.getSenderName());
            if (messageFooter != null) {
                // Visibility is set in both branches, so a recycled row does not keep an earlier
                // "read" label.
                if (message.isReceiverRead()) {
                    messageFooter.setText(R.string.read);
                    messageFooter.setVisibility(VISIBLE);
                } else messageFooter.setVisibility(GONE);
            }
        final String photoPath = message.getPhotoPath();
            // Text takes priority where the row has a body. The photo is shown only when the
            // message text is null or the row is a photo row, which has no body.
            if(message.getMessage()!=null && messageBody != null) {
                messageBody.setText(message.getMessage());
            }
            else{
                if (messagePhoto != null) {
                    // The click opens PhotoDetailActivity with this message's photo path, captured
                    // at bind time.
                    messagePhoto.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoDetailActivity.start(context, photoPath);

                        }
                    });

                    messagePhoto.setVisibility(VISIBLE);
                    Glide.with(context).load(photoPath).error(R.drawable.ic_person_black_24dp).into(messagePhoto);
                }
            }
    }

    /**
     * Reuses the shared Date by resetting its time instead of allocating a new one.
     */
    private String formattedTimeFormat(long timestamp) {
        date.setTime(timestamp);
        return timeFormat.format(date);
    }

}
