/*
 * Builds ACTION_SEND intents and routes each one through send, which pins it to the Weibo package.
 * If Weibo is missing, send shows a toast and closes the calling activity. A picture goes out as a
 * stream URI with read permission granted; a web page goes out as one line of text.
 */
package com.tg.live.third.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.tg.live.util.ToastUtil;

import java.io.File;

/**
 * Hands a share to the Weibo app: a saved picture, or a web page as title, text and link.
 */
public class ShareHelper {

    public void shareImage(Activity activity, String imagePath) {
        if (activity == null || TextUtils.isEmpty(imagePath)) return;
        File file = new File(imagePath);
        if (!file.isFile()) {
            ToastUtil.show("分享的图片不存在");
            return;
        }
        Uri uri;
        try {
            // The provider authority is the package name plus ".fileprovider". If the file lies
            // outside the provider's paths, getUriForFile throws IllegalArgumentException and a
            // plain file URI is used instead.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(activity, intent);
    }

    public void shareWebpage(Activity activity, String title, String content, String url, String imageUrl) {
        if (activity == null) return;
        StringBuilder text = new StringBuilder();
        // Example: title "A", empty content and url "U" give "A U". When the url is empty, trim
        // removes the trailing space.
        if (!TextUtils.isEmpty(title)) text.append(title).append(' ');
        if (!TextUtils.isEmpty(content)) text.append(content).append(' ');
        if (!TextUtils.isEmpty(url)) text.append(url);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        if (!TextUtils.isEmpty(imageUrl)) intent.putExtra("share_image_url", imageUrl);
        send(activity, intent);
    }

    private static void send(Activity activity, Intent intent) {
        intent.setPackage(ShareFactory.WEIBO_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("请先安装微博");
            activity.finish();
        }
    }
}
