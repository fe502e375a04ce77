/*
 * Shows a single photo full screen. start puts the photo string into the intent under the "photo"
 * key and launches the activity, and onCreate reads it back and has Glide load it into the image
 * view. A progress bar is hidden by the listener once the load either succeeds or fails, and a
 * failed load shows the person icon instead.
 */
package kz.qualenor.qualenor.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kz.qualenor.qualenor.R;

public class PhotoDetailActivity extends AppCompatActivity {
    private static final String PHOTO = "photo";

    public PhotoDetailActivity() {
    }

    /**
     * MessageView calls this with the message's photo path.
     */
    public static void start(Context context, String photo) {
        Intent intent = new Intent(context,PhotoDetailActivity.class);
        intent.putExtra(PHOTO,photo);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        final ImageView image = findViewById(R.id.image);
        // This is null if the activity was started without the extra.
        String photoUrl = getIntent().getStringExtra(PHOTO);
        final ProgressBar progressBar = findViewById(R.id.progressBar);

        Glide.with(this)
                .load(photoUrl)

                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);

                        // Returning false lets Glide continue its default handling, so the error
                        // drawable is still applied on failure and the image is still set on
                        // success.
                        return false;

                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .error(R.drawable.ic_person_black_24dp)
                .into(image);
    }
}
