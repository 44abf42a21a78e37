/*
 * Opens a share panel as soon as it is constructed, offering five targets with content built from
 * the stored link, title, text and image. The first four targets get the titled link card from
 * setShareContent(0); the SMS target gets plain text from setShareContent(1). The share library's
 * global Config is set before the panel opens, and the listener toasts each outcome with the
 * platform name.
 */
package com.example.traffic.model.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.melnebex.traffic.R;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享
 */
public class SharePopUtils {

    private Activity context;

    private String shareUrl;

    private String title;

    private String text;

    private String imageUrl;

    public SharePopUtils(Activity context, String shareUrl, String title, String text, String imageUrl) {
        this.context = context;
        this.shareUrl = shareUrl;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        // umShareListener is a field initializer, which runs before this constructor body, so it
        // is already set when initView passes it on.
        initView();
    }

    public void initView() {

        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("分享中，请稍后...");
        // Config.dialog and OpenEditor are static settings, so they stay in force for later shares
        // too.
        Config.dialog = dialog;
        //设置是否打开分享编辑页
        Config.OpenEditor = true;


        // Display and content lists are matched by position, so their orders must stay aligned.
        new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS)
                .setContentList(setShareContent(0), setShareContent(0), setShareContent(0), setShareContent(0), setShareContent(1))
                .setListenerList(umShareListener).open();
    }

    public ShareContent setShareContent(int type) {

        UMImage image;

        // imageUrl must not be null; an empty string falls back to the bundled icon bitmap.
        if (imageUrl.equals("")) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
            image = new UMImage(context, bitmap);
        } else {
            image = new UMImage(context, imageUrl);
        }


        ShareContent shareContent = new ShareContent();
        if (type == 1) {
            //系统短信，不需要title

            if (this.text != null) {

                shareContent.mMedia = image;
                // Title and text are joined with no separator: title "A", text "B" and link "u"
                // give "AB u".
                shareContent.mText = this.title + this.text + " " + this.shareUrl;

            } else {

                shareContent.mMedia = image;
                shareContent.mText = this.title + " " + this.shareUrl;
            }

        } else {
            shareContent.mMedia = image;
            shareContent.mTitle = this.title;
            shareContent.mText = this.text;
            shareContent.mTargetUrl = this.shareUrl;
        }

        return shareContent;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };

}
