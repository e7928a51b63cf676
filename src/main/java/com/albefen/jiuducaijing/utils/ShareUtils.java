/*
 * Shares a web link or an image from an activity through Umeng. ShareBuilder gathers settings
 * through chained setters, and share() creates a ShareUtils and passes itself as the
 * UMShareListener. Its listener callbacks become ShareEvent objects pushed through a
 * PublishSubject. The subscriber set up in the constructor schedules each event on the Android
 * main-thread scheduler, where it calls the matching ShareCallback method. release() drops the
 * callback, activity and subscriptions once sharing is done.
 */
package com.albefen.jiuducaijing.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.albefen.jiuducaijing.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * ShareUtils 分享操作工具类
 */

public class ShareUtils {

    private Activity activity;

    private ShareUtils(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        this.activity = activityWeakReference.get();
    }

    public static ShareUtils create(Activity activity) {
        return new ShareUtils(activity);
    }

    /**
     * Fills in defaults before sharing: a null image becomes the app icon resource, an empty url
     * becomes a fixed link, and an empty title or description falls back to fixed text. It is
     * protected so ShareBuilder can call it.
     */
    protected void shareWebMedia(String url, String title, String description, UMImage image,
                                 SHARE_MEDIA platform, UMShareListener listener) {
        if (image == null) {
            image = new UMImage(activity, R.mipmap.jdicon);
        }
        if (TextUtils.isEmpty(url)) {
            url = "http://www.xinghe.example";
        }
        UMWeb web = new UMWeb(url);
        // SINA gets the description as description and the title as title; every other platform gets
        // them the other way round. Empty values fall back to the same defaults either way.
        if (platform == SHARE_MEDIA.SINA) {
            web.setDescription(TextUtils.isEmpty(description) ? "星河视频-看专家解读上星河视频" : description);
            web.setTitle(TextUtils.isEmpty(title) ? "星河资讯" : title);
        } else {
            web.setDescription(TextUtils.isEmpty(title) ? "星河资讯" : title);
            web.setTitle(TextUtils.isEmpty(description) ? "星河视频-看专家解读上星河视频" : description);
        }
        web.setThumb(image);

        ShareAction action = new ShareAction(activity);
        action.setPlatform(platform).withMedia(web);
        // Without a listener, the share runs with no status callbacks.
        if (listener != null) {
            action.setCallback(listener);
        }
        action.share();
    }

    protected void shareImage(UMImage image, SHARE_MEDIA platform,
                              UMShareListener listener) {
        UMImage shareImage;
        // Uses the same icon fallback as web shares.
        if (image == null) {
            shareImage = new UMImage(activity, R.mipmap.jdicon);
        } else {
            shareImage = image;
        }
        ShareAction action = new ShareAction(activity);
        action.setPlatform(platform).withMedia(shareImage);
        if (listener != null) {
            action.setCallback(listener);
        }
        action.share();
    }

    public static class ShareBuilder implements UMShareListener {

        public static final int MODE_WEB = 0;
        public static final int MODE_IMAGE = 1;
        private Activity activity;
        private String title;
        private String url;
        private String content;
        private ShareBuilder selfRef;
        private SHARE_MEDIA platform;
        /**
         * One of MODE_WEB or MODE_IMAGE. The default 0 means web, and share() also treats any
         * other value as web.
         */
        private int shareType;
        private ShareCallback callback;
        /**
         * The image for both modes. It stays null until a setter accepts one, in which case
         * ShareUtils uses the app icon; each accepted image setter replaces the earlier one.
         */
        private UMImage media;
        private rx.subjects.PublishSubject<ShareEvent> subject;
        private rx.Subscriber<ShareEvent> subscriber;
        /**
         * Subscription of the most recently scheduled callback; each new event overwrites it.
         */
        private rx.Subscription subscription;

        /**
         * Throws for a null activity. Each builder owns its own subject and subscriber, so one
         * share's events never reach another builder's callback.
         */
        public ShareBuilder(Activity activity) {
            if (activity == null) {
                throw new RuntimeException("need a activity obj");
            }
            WeakReference<Activity> reference = new WeakReference<>(activity);
            this.activity = reference.get();

            subject = rx.subjects.PublishSubject.create();
            subscriber = new RxSubscriber() {
                @Override
                public void onNext(Object shareEvent) {
                    handleEvent((ShareEvent) shareEvent);
                }

                public void handleEvent(ShareEvent e) {
                    // Each event is scheduled through subscribeIo, so ShareCallback methods run on
                    // the Android main thread. Only the latest of these subscriptions is kept in
                    // the field.
                    ShareBuilder.this.subscription = RxSchedulers.subscribeIo(() -> {
                        // 回调可能未设置或已被 release() 置空
                        if (ShareBuilder.this.callback == null) {
                            return;
                        }
                        if (e.status == ShareEvent.ShareStatus.START) {
                            ShareBuilder.this.callback.onStart2();
                        } else if (e.status == ShareEvent.ShareStatus.RESULT) {
                            ShareBuilder.this.callback.onResult2(e.platform);
                        } else if (e.status == ShareEvent.ShareStatus.ERROR) {
                            ShareBuilder.this.callback.onError2();
                        } else {
                            // CANCEL, and any status not listed above, ends up in onCancel2.
                            ShareBuilder.this.callback.onCancel2();
                        }
                    });
                }
            };
            subject.subscribe(subscriber);
        }

        private void shareWeb() {
            ShareUtils.create(activity).shareWebMedia(url, title, content, media, platform, this);
        }

        private void shareImageMode() {
            ShareUtils.create(activity).shareImage(media, platform, this);
        }

        public void share() {
            switch (shareType) {
                case MODE_WEB:
                    shareWeb();
                    break;
                case MODE_IMAGE:
                    shareImageMode();
                    break;
                default:
                    shareWeb();
                    break;
            }
        }

        public ShareBuilder setPlatform(SHARE_MEDIA platform) {
            this.platform = platform;
            return this;
        }

        protected ShareBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareBuilder setImageUrl(String url) {
            // Ignores an empty url and the literal string "null", keeping any image set earlier.
            if (!TextUtils.isEmpty(url) && !url.equals("null")) {
                media = new UMImage(activity, url);
            }
            return this;
        }

        public ShareBuilder setImageResource(int resource) {
            media = new UMImage(activity, resource);
            return this;
        }

        public ShareBuilder setImageFile(File file) {
            // A null or missing file is ignored the same way.
            if (file != null && file.exists()) {
                media = new UMImage(activity, file);
            }
            return this;
        }

        public ShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ShareBuilder setCallback(ShareCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtils.logVerbose("ShareClickImp", "---------------->onStart");
            subject.onNext(new ShareEvent(ShareEvent.ShareStatus.START, platform));
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.logVerbose("ShareClickImp", "---------------->onResult");
            subject.onNext(new ShareEvent(ShareEvent.ShareStatus.RESULT, platform));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.logVerbose("ShareClickImp", "---------------->onError");
            // The Throwable is not passed on, and the event carries a null platform, so onError2
            // receives no details.
            subject.onNext(new ShareEvent(ShareEvent.ShareStatus.ERROR, null));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.logVerbose("ShareClickImp", "---------------->onCancel");
            subject.onNext(new ShareEvent(ShareEvent.ShareStatus.CANCEL, null));
        }

        /**
         * After the subscriber is unsubscribed, later Umeng callbacks still reach the subject but
         * no longer reach the callback. Only the last stored subscription is cancelled.
         */
        public void release() {
            if (callback != null) {
                callback = null;
            }
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
                subscriber = null;
            }
            if (activity != null) {
                activity = null;
            }
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
                subscription = null;
            }
        }

        public ShareBuilder setShareType(int mode) {
            shareType = mode;
            return this;
        }
    }

    /**
     * Carries one listener callback through the subject. platform is set for START and RESULT and
     * is null for ERROR and CANCEL.
     */
    static class ShareEvent {
        public ShareStatus status;
        public SHARE_MEDIA platform;

        public ShareEvent(ShareStatus status, SHARE_MEDIA platform) {
            this.status = status;
            this.platform = platform;
        }

        public static enum ShareStatus {
            START,
            RESULT,
            ERROR,
            CANCEL
        }
    }

    /**
     * These methods run on the Android main thread through subscribeIo; onResult2 receives the
     * platform the share went to.
     */
    public interface ShareCallback {
        void onStart2();

        void onResult2(SHARE_MEDIA platform);

        void onError2();

        void onCancel2();
    }
}
