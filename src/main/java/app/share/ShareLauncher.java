/*
 * Shares a media file with one specific app through an ACTION_SEND chooser. share first asks
 * appInstalled whether the target package exists. If it does not, share opens that package's store
 * page and stops. Otherwise it turns the path into a content Uri on Android N and later, or a file
 * Uri on older versions. It then picks a video or image MIME type from the path and restricts the
 * intent to the target package before launching the chooser.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.storage2.AppUtils;

import java.io.File;

public class ShareLauncher implements ShareCallback<String> {
    public String packageName;
    public Activity activity;
    public int requestCode;

    public ShareLauncher(Activity activity, String pkg, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        packageName = pkg;
    }

    public void share(String filePath) {
        if (!appInstalled(packageName)) {
            // target app missing: open its store page instead
            try {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(it);
            } catch (Exception e) {

            }
            return;
        }

        // This check runs after the install check, so an empty path still opens the store page
        // when the app is missing.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        Uri outputUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(activity, "com.example.storymaker.FileProvider", new File(filePath));

        } else {
            outputUri = Uri.fromFile(new File(filePath));

        }
        Intent shareIntentToTikTok = new Intent(Intent.ACTION_SEND);

        if (AppUtils.CollectionUtils.isVideoPath(filePath)) {
            shareIntentToTikTok.setType("video/*");
        } else {
            shareIntentToTikTok.setType("image/*");
        }

        shareIntentToTikTok.putExtra(Intent.EXTRA_STREAM, outputUri);
        shareIntentToTikTok.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shareIntentToTikTok.setPackage(packageName);
        try {
            // The chooser title is read as a string resource using requestCode as its id, while
            // the result request code passed is the constant 4352; a launch failure is only
            // printed.
            activity.startActivityForResult(
                    Intent.createChooser(shareIntentToTikTok, activity.getResources().getString(requestCode)),
                    4352);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean appInstalled(String packageName) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            // Any package the PackageManager knows counts as installed; only NameNotFoundException
            // yields false, and other exceptions propagate.
            packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return false;
    }
}
