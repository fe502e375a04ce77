/*
 * Keeps one profile image per user in an app-private "profile" directory, with the file name built
 * from the user id and a stored image counter. Reading, showing, compressing and deleting all
 * resolve the path through getImagePath, so they act on whichever file the last successful save
 * named. saveUserImage writes a new PNG under the next counter value. compressImage decodes that
 * file and writes a smaller JPEG copy to the cache directory. setUserImage loads the file through
 * Glide and shows it cropped into a circle.
 */
package kz.qualenor.qualenor.image;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import kz.qualenor.qualenor.UserInfo;

// utility class that deals with image processing
public final class ImageUtil {

    /**
     * Tag for every log call in this class, taken from the class's simple name.
     */
    private static final String LOG = ImageUtil.class.getSimpleName();

    private ImageUtil() {
    }

    // returns a Uri pointing to the user image file
    public static Uri getImageUri(Context context) {
        // The Uri points at the current counter's file whether or not it exists yet.
        File imgFile = new File(ImageUtil.getImagePath(context));
        Log.e(LOG, "Set seller Image " + imgFile.toString());
        return Uri.fromFile(imgFile);
    }

    // converts a path to image file to bitmap
    public static Bitmap getUserImage(Context context) {
        File file = new File(ImageUtil.getImagePath(context));

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // decodeFile returns null when the file is missing or cannot be decoded, so callers must
        // check the result.
        return BitmapFactory.decodeFile(String.valueOf(file), bmOptions);
    }

    public static String getImageName(Context context) {
        // A random UUID makes each call return a different name, for example "42_" followed by a
        // fresh UUID.
        return UserInfo.getUserId(context) + "_" + UUID.randomUUID().toString();
    }

    public static void setUserImage(final Context context, final ImageView imageView) {
        File imgFile = new File(ImageUtil.getImagePath(context));
        Log.e(LOG, "Set seller Image " + imgFile.toString());
        Uri imageUri = Uri.fromFile(imgFile);

        // Glide loads the file, crops it to fill the view's bounds and hands back a bitmap instead
        // of a drawable.
        Glide.with(context)
                .load(imageUri)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    // The bitmap is wrapped in a circular drawable before it is set, so the view
                    // shows a round avatar.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    public static File compressImage(String fileName, Context context) {
        // Reads the profile PNG for the current counter; when nothing decodes, there is nothing to
        // compress and the method returns null.
        Bitmap bitmapImage = getUserImage(context);

        if (bitmapImage == null) {
            return null;
        }

        Log.e(LOG, fileName);

        File f;
        try {
            String uniqueName = UUID.randomUUID().toString();
            File outputDir = context.getCacheDir();
            // createTempFile adds its own random part between prefix and ".jpg", so repeated calls
            // never collide in the cache directory.
            f = File.createTempFile(UserInfo.getUserId(context) + "_" + uniqueName, ".jpg", outputDir);

            FileOutputStream fileOutputStream = new FileOutputStream(f);
            try {
                // Quality 70 trades detail for a smaller upload-sized JPEG.
                bitmapImage.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // The decoded bitmap is released once written, since the method returns only the new
            // file.
            bitmapImage.recycle();

            return f;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String getImagePath(Context context) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdir();
        }

        // With user id 42 and counter 3, this yields "<profile dir>/42_3.png".
        return directory.getPath() + "/" + UserInfo.getUserId(context) + "_" + UserInfo.getImageCount(context) + ".png";
    }

    public static void saveUserImage(Context context, Bitmap croppedImage) {
        // The counter is raised before the path is built, so each save writes a new file name and
        // never overwrites the previous image. Every later read, display or delete then uses this
        // new name; a failed write sets the counter back to the previous image.
        UserInfo.setImageCount(context, (UserInfo.getImageCount(context) + 1));

        final File userImage = new File(ImageUtil.getImagePath(context));
        Log.e(LOG, "save file path " + userImage.toString());

        try {
            FileOutputStream out = new FileOutputStream(userImage);
            // PNG is lossless, so the quality value 100 does not change the output.
            croppedImage.compress(Bitmap.CompressFormat.PNG, 100, out);
            Log.e(LOG, "Saved");
            out.close();
        } catch (Exception e) {
            Log.e(LOG, e.getMessage(), e);
            UserInfo.setImageCount(context, (UserInfo.getImageCount(context) - 1));
        }
    }

    public static void deleteImage(Context context) {
        File fDelete = new File(getImagePath(context));

        Log.e(LOG, fDelete.getAbsolutePath());
        // A missing file is only logged, so deleting before any save is harmless.
        if (fDelete.exists()) {
            Log.e(LOG, "file exists");
            if (fDelete.delete()) {
                Log.e(LOG, "file is deleted: " + fDelete.getAbsolutePath());
            } else {
                Log.e(LOG, "NOT deleted: " + fDelete.getAbsolutePath());
            }
        } else {
            Log.e(LOG, "file doesn't exist");
        }
    }

}
