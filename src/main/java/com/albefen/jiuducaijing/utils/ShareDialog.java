/*
 * Bottom share sheet built on a full-screen Dialog with five platform buttons. initView inflates
 * the layout, places the window at the bottom with no padding, and routes the buttons to onClick.
 * onClick appends a platform-specific sharetype query parameter to the configured URL and hands
 * the URL, platform and share id to the ShareUtils.ShareBuilder created in the constructor.
 * setShareUrl, setShareId and setShareListener are read only when a button is tapped, so set them
 * before showing the dialog.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.albefen.jiuducaijing.R;

public class ShareDialog implements View.OnClickListener {

    private Dialog dialog;

    private ShareUtils.ShareBuilder shareAction;
    private View shareWeixinView, shareWeixinCircleView, shareSinaView, shareQqView, shareQzoneView;
    private ProgressBar loginProgress;
    private String shareUrl = "";
    private int shareId;

    public ShareDialog(Activity activity) {
        this(activity, R.style.my_dialog);
    }

    public ShareDialog(Activity activity, int theme) {
        dialog = new Dialog(activity, theme);
        shareAction = new ShareUtils.ShareBuilder(activity);
        initView(activity);
    }

    private void initView(Activity activity) {

        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.activity_share, null);
        dialog.setContentView(layout);
        // Only the out_share view closes the sheet; touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.getDecorView().setPadding(0, 0, 0, 0); // 去除内边距

        // This close button only dismisses the dialog; it does not call release on the share
        // builder.
        layout.findViewById(R.id.out_share).setOnClickListener(v -> dialog.dismiss());

        // 分享加载进度条
        loginProgress = layout.findViewById(R.id.share_Login);

        shareWeixinView = layout.findViewById(R.id.share1);
        shareWeixinCircleView = layout.findViewById(R.id.share2);
        shareSinaView = layout.findViewById(R.id.share3);
        shareQqView = layout.findViewById(R.id.share4);
        shareQzoneView = layout.findViewById(R.id.share5);


        shareWeixinView.setOnClickListener(this);
        shareWeixinCircleView.setOnClickListener(this);
        shareSinaView.setOnClickListener(this);
        shareQqView.setOnClickListener(this);
        shareQzoneView.setOnClickListener(this);


        // MATCH_PARENT in both directions plus FLAG_FULLSCREEN makes the dialog window cover the
        // whole screen.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        com.umeng.socialize.bean.SHARE_MEDIA media = null;
        // Chooses the separator: no '?' adds '?', a trailing '?' adds nothing, otherwise '&' is
        // added. For example, /news becomes /news? and /news?id=5 becomes /news?id=5&, before
        // sharetype is appended.
        String url = shareUrl + (shareUrl.indexOf("?") == -1 ? "?" : ((String.valueOf(shareUrl.charAt((shareUrl.length() - 1))).equals("?")) ? "" : "&"));
        // WeChat and Moments share one sharetype value, and QQ and Qzone share another.
        switch (v.getId()) {
            case R.id.share1:
                media = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
                url = url + "sharetype=0-wexin-1";
                break;
            case R.id.share2:
                media = com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE;
                url = url + "sharetype=0-wexin-1";
                break;
            case R.id.share3:
                media = com.umeng.socialize.bean.SHARE_MEDIA.SINA;
                url = url + "sharetype=0-tsina-1";
                break;
            case R.id.share4:
                media = com.umeng.socialize.bean.SHARE_MEDIA.QQ;
                url = url + "sharetype=0-sqq-1";
                break;
            case R.id.share5:
                media = com.umeng.socialize.bean.SHARE_MEDIA.QZONE;
                url = url + "sharetype=0-sqq-1";
                break;
        }
        // A new URL is built on each tap, so a second tap does not stack a second sharetype onto
        // the first.
        shareAction.setUrl(url).setPlatform(media).setShareType(shareId).share();

    }


    public ShareDialog setShareId(int shareId) {
        this.shareId = shareId;
        return this;
    }

    public ShareDialog setShareListener(ShareUtils.ShareCallback callback) {
        shareAction.setCallback(callback);
        return this;
    }

    public ShareDialog setShareUrl(String url) {
        this.shareUrl = url;
        return this;
    }


    /**
     * Callers drive this; nothing in this class changes the progress bar's visibility.
     */
    public void setLoginProgressVisible(boolean visible) {
        loginProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ShareDialog show() {
        dialog.show();
        return this;
    }


    public ShareUtils.ShareBuilder getShareAction() {
        return shareAction;
    }

    public View getShareWeixinView() {
        return shareWeixinView;
    }

    public View getShareWeixinCircleView() {
        return shareWeixinCircleView;
    }

    public View getShareSinaView() {
        return shareSinaView;
    }

    public View getShareQqView() {
        return shareQqView;
    }

    public View getShareQzoneView() {
        return shareQzoneView;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Releases only the share builder and does not dismiss the dialog, so call dismiss separately
     * if it is still showing.
     */
    public void release() {
        shareAction.release();
    }

}
