/*
 * Full-screen image viewer without a title bar. It loads the image at the "url" extra into a
 * PhotoView with Glide, falls back to the hctp image if loading fails, and closes on the close
 * button.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.widget.image.PhotoView;

public class HYImgActivity extends Activity {

    ImageView closeButton;
    PhotoView photoView;

    String defaultUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1559717287&di=" +
            "88c22e50de364572b17d29bf62c37b0b&imgtype=jpg" +
            "&er=1&src=http%3A%2F%2Fs10.sinaimg.cn%2Fmw690%2F006hikKrzy7slzhKRS169%26amp%3B690";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title window feature is requested just before this call, because Android requires
        // it to come before the content is set.
        setContentView(R.layout.activity_img);

        String image_url = getIntent().getStringExtra("url");

        photoView = findViewById(R.id.iv_zx_image);
        closeButton = findViewById(R.id.iv_zx_close);

        photoView.enable();

        // With a missing or empty url nothing is loaded and the view stays empty.
        if (!TextUtils.isEmpty(image_url)) {
            Glide.with(this).load(image_url).error(R.mipmap.hctp).into(photoView);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                finish();
            }
        });
    }
}
