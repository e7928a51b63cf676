/*
 * Shows one image full screen in a dialog fragment. The caller sets the URL, the fragment inflates
 * a layout with a zoomable PhotoView and a close icon, Glide loads the URL into the view, and the
 * close icon dismisses the dialog. The AnimActivity style is used both by setStyle in onCreate and
 * by the Dialog built in onCreateDialog.
 */
package com.albefen.jiuducaijing.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.image.PhotoView;

public class ImageViewerDialogFragment extends DialogFragment {
    private View rootView;
    private String imageUrl;

    /**
     * Returns this for chaining; call it before the view is created, because initViews reads
     * imageUrl only once.
     */
    public ImageViewerDialogFragment setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_img, container);
            initViews(rootView);
        }
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        return rootView;
    }

    private void initViews(View rootView) {
        PhotoView ivZxImage = rootView.findViewById(R.id.iv_zx_image);
        ImageView ivZxClose = rootView.findViewById(R.id.iv_zx_close);
        ivZxImage.enable();

        // A null or empty URL skips loading and leaves the PhotoView as the layout defines it; a
        // failed load shows the hctp mipmap.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getActivity()).load(imageUrl).error(R.mipmap.hctp).into(ivZxImage);
        }

        ivZxClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AnimActivity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.AnimActivity);
    }
}
