/*
 * Binds the views of an HYVideoDetailActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's onViewClicked, using ButterKnife's lookup helpers. The constructor
 * finds each id under the source view and casts it to the field's type. If a view is missing or
 * has the wrong class, it throws an IllegalStateException whose message names the field. Clickable
 * views are also kept in private fields so unbind can detach their listeners. unbind nulls each
 * field the constructor set, removes those six listeners and then clears target, so it can succeed
 * only once per binding.
 */
package com.albefen.jiuducaijing.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.NoTouchLinearLayout;
import com.albefen.jiuducaijing.widget.videoPlayer.JZVideoPlayerCanPaid;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the same binding fill the fields of any HYVideoDetailActivity subclass,
 * because it writes only fields declared on HYVideoDetailActivity itself.
 */
public class HYVideoDetailActivity_ViewBinding<T extends HYVideoDetailActivity> implements Unbinder {
    /**
     * Kept so unbind can reach the same fields later; a null value marks the binding as already
     * cleared, and the guard in unbind relies on that.
     */
    protected T target;

    /**
     * This and the five View fields below exist only so unbind can call setOnClickListener(null)
     * on the clickable views after the activity's own fields have been nulled.
     */
    private View outVideoView;

    private View onSpeakView;

    private View collectionLayoutView;

    private View outSpeakView;

    private View commentLeftView;

    private View commentRightView;

    /**
     * Must run on the UI thread. The source view must contain every id listed here, otherwise
     * construction stops at the first missing id and later fields stay unset.
     */
    @UiThread
    public HYVideoDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. The quoted description
        // is used only in the error message, so renaming a field without updating it leaves
        // misleading errors.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", JZVideoPlayerCanPaid.class);
        target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.play_count_tv, "field 'mPlayCount'", TextView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
        target.comments = Utils.findRequiredViewAsType(source, R.id.comments, "field 'comments'", RecyclerView.class);
        // One scratch variable is reused for each clickable view: it holds the raw View long
        // enough to cast it into the field, keep it for unbind and attach the listener.
        View view;
        // findRequiredView returns an uncast View so it can be stored untyped for unbind. castView
        // then checks the type separately against the same id and description.
        view = Utils.findRequiredView(source, R.id.out_video, "field 'outVideo' and method 'onViewClicked'");
        target.outVideo = Utils.castView(view, R.id.out_video, "field 'outVideo'", LinearLayout.class);
        outVideoView = view;
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until unbind removes it. DebouncingOnClickListener suppresses rapid repeat
        // clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so the single onViewClicked handler can tell
                // the six clickable views apart, presumably by id.
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view class with this id is accepted.
        target.mDetailLl = Utils.findRequiredView(source, R.id.detail_ll, "field 'mDetailLl'");
        // ToSpeak1, ABox and onSpeak are bound next to each other and look like one comment-entry
        // area. onSpeak is the only one of them that also receives clicks.
        target.ToSpeak1 = Utils.findRequiredViewAsType(source, R.id.To_speak_1, "field 'ToSpeak1'", EditText.class);
        target.ABox = Utils.findRequiredViewAsType(source, R.id.A_box, "field 'ABox'", NoTouchLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.on_speak, "field 'onSpeak' and method 'onViewClicked'");
        target.onSpeak = Utils.castView(view, R.id.on_speak, "field 'onSpeak'", TextView.class);
        onSpeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.commentsNumber = Utils.findRequiredViewAsType(source, R.id.comments_number, "field 'commentsNumber'", TextView.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.collection_image, "field 'ivCollection'", ImageView.class);
        target.tvCollectionCount = Utils.findRequiredViewAsType(source, R.id.tv_collection_count, "field 'tvCollectionCount'", TextView.class);
        target.tvVideoClassification = Utils.findRequiredViewAsType(source, R.id.tv_video_classification, "field 'tvVideoClassification'", TextView.class);
        target.tvVideoLable = Utils.findRequiredViewAsType(source, R.id.tv_video_lable, "field 'tvVideoLable'", TextView.class);
        target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        target.ivIsvip = Utils.findRequiredViewAsType(source, R.id.iv_isvip, "field 'ivIsvip'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvGoUserhomepage = Utils.findRequiredViewAsType(source, R.id.tv_go_userhomepage, "field 'tvGoUserhomepage'", TextView.class);
        target.topLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'topLl'", LinearLayout.class);
        // The collection layout is clickable. ivCollection and tvCollectionCount, bound above, are
        // separate fields with no listener of their own.
        view = Utils.findRequiredView(source, R.id.collection_layout, "field 'collectionLayout' and method 'onViewClicked'");
        target.collectionLayout = Utils.castView(view, R.id.collection_layout, "field 'collectionLayout'", LinearLayout.class);
        collectionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.CommentBox = Utils.findRequiredViewAsType(source, R.id.Comment_box, "field 'CommentBox'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.out_speak, "field 'outSpeak' and method 'onViewClicked'");
        target.outSpeak = Utils.castView(view, R.id.out_speak, "field 'outSpeak'", TextView.class);
        outSpeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progressFl = Utils.findRequiredViewAsType(source, R.id.progress_fl, "field 'progressFl'", FrameLayout.class);
        // The id comment_left_ll fills the field mCommentLeftLl, while the private holder is named
        // commentLeftView. The comment_right_ll binding below follows the same pattern.
        view = Utils.findRequiredView(source, R.id.comment_left_ll, "field 'mCommentLeftLl' and method 'onViewClicked'");
        target.mCommentLeftLl = Utils.castView(view, R.id.comment_left_ll, "field 'mCommentLeftLl'", LinearLayout.class);
        commentLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_right_ll, "field 'mCommentRightLl' and method 'onViewClicked'");
        target.mCommentRightLl = Utils.castView(view, R.id.comment_right_ll, "field 'mCommentRightLl'", LinearLayout.class);
        commentRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCommentHint = Utils.findRequiredViewAsType(source, R.id.tv_comment_hint, "field 'tvCommentHint'", TextView.class);
        target.rlvRelated = Utils.findRequiredViewAsType(source, R.id.rlv_related, "field 'rlvRelated'", RecyclerView.class);
        target.rlvRecommend = Utils.findRequiredViewAsType(source, R.id.rlv_recommend, "field 'rlvRecommend'", RecyclerView.class);
        target.tvCommentMore = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
        target.tvRelatedTitle = Utils.findRequiredViewAsType(source, R.id.tv_related_title, "field 'tvRelatedTitle'", TextView.class);
        // viewRelated and viewComments are bound without a cast, like mDetailLl.
        target.viewRelated = Utils.findRequiredView(source, R.id.view_related, "field 'viewRelated'");
        target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
        target.viewComments = Utils.findRequiredView(source, R.id.view_comments, "field 'viewComments'");
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
        target.tvVideoLike = Utils.findRequiredViewAsType(source, R.id.tv_video_like, "field 'tvVideoLike'", TextView.class);
        target.llVideoLike = Utils.findRequiredViewAsType(source, R.id.ll_video_like, "field 'llVideoLike'", LinearLayout.class);
        target.ivVideoLike = Utils.findRequiredViewAsType(source, R.id.iv_video_like, "field 'ivVideoLike'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, because the listener fields were
        // nulled in the first call and touching them again would fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the activity's view fields drops its references to the layout, so code running
        // after unbind sees null instead of a detached view.
        target.videoPlayer = null;
        target.mPlayCount = null;
        target.mTitleTv = null;
        target.shareLayout = null;
        target.comments = null;
        target.outVideo = null;
        target.mDetailLl = null;
        target.ToSpeak1 = null;
        target.ABox = null;
        target.onSpeak = null;
        target.commentsNumber = null;
        target.ivCollection = null;
        target.tvCollectionCount = null;
        target.tvVideoClassification = null;
        target.tvVideoLable = null;
        target.civAvatar = null;
        target.ivIsvip = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvGoUserhomepage = null;
        target.topLl = null;
        target.collectionLayout = null;
        target.CommentBox = null;
        target.outSpeak = null;
        target.progressFl = null;
        target.mCommentLeftLl = null;
        target.mCommentRightLl = null;
        target.tvCommentHint = null;
        target.rlvRelated = null;
        target.rlvRecommend = null;
        target.tvCommentMore = null;
        target.tvRelatedTitle = null;
        target.viewRelated = null;
        target.tvCommentTitle = null;
        target.viewComments = null;
        target.tvRecommendTitle = null;
        target.tvVideoLike = null;
        target.llVideoLike = null;
        target.ivVideoLike = null;

        // Removing each listener breaks the view-to-listener-to-activity chain, and stops a click
        // that arrives after unbind from reaching onViewClicked. This must come before the holder
        // fields are nulled.
        outVideoView.setOnClickListener(null);
        outVideoView = null;
        onSpeakView.setOnClickListener(null);
        onSpeakView = null;
        collectionLayoutView.setOnClickListener(null);
        collectionLayoutView = null;
        outSpeakView.setOnClickListener(null);
        outSpeakView = null;
        commentLeftView.setOnClickListener(null);
        commentLeftView = null;
        commentRightView.setOnClickListener(null);
        commentRightView = null;

        // Cleared last so the early-return guard only triggers once the whole teardown has
        // completed.
        this.target = null;
    }
}
