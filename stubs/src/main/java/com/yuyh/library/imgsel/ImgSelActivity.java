// Stand-in for yuyh ImageSelector's picker screen (the library is not served by any registry;
// serves both its 1.x ImgSelActivity and 2.x ISNav calls): a grid of the device's pictures, newest
// first, drawn by the app's ImageLoader; picks one or several (up to the maximum), or takes one
// with the camera, crops to the asked aspect and size when asked, and returns the file paths under
// "result" (a list; a single string for the camera).
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImgSelActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    static com.yuyh.library.imgsel.common.ImageLoader loader;
    private static final ArrayList<String> remembered = new ArrayList<>();

    private final ArrayList<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private boolean multiSelect, needCrop, remember;
    private int maxNum, aspectX, aspectY, outputX, outputY;
    private Button confirm;

    public static void startActivity(Activity activity, final ImgSelConfig config, int requestCode) {
        loader = new com.yuyh.library.imgsel.common.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                if (config.loader != null) config.loader.displayImage(context, path, imageView);
            }
        };
        activity.startActivityForResult(listIntent(activity, config.multiSelect, config.maxNum, config.needCrop,
                config.aspectX, config.aspectY, config.outputX, config.outputY,
                config.statusBarColor, config.titleBgColor, false), requestCode);
    }

    static Intent listIntent(Context context, boolean multiSelect, int maxNum, boolean needCrop, int aspectX, int aspectY,
                             int outputX, int outputY, int statusBarColor, int titleBgColor, boolean remember) {
        return new Intent(context, ImgSelActivity.class).putExtra("multiSelect", multiSelect).putExtra("maxNum", maxNum)
                .putExtra("needCrop", needCrop).putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX).putExtra("outputY", outputY).putExtra("statusBarColor", statusBarColor)
                .putExtra("titleBgColor", titleBgColor).putExtra("remember", remember);
    }

    static Intent cameraIntent(Context context, boolean needCrop, int aspectX, int aspectY, int outputX, int outputY) {
        return new Intent(context, ImgSelActivity.class).putExtra("camera", true).putExtra("needCrop", needCrop)
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY).putExtra("outputX", outputX).putExtra("outputY", outputY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        multiSelect = in.getBooleanExtra("multiSelect", true);
        maxNum = Math.max(1, in.getIntExtra("maxNum", 9));
        needCrop = in.getBooleanExtra("needCrop", false);
        remember = in.getBooleanExtra("remember", false);
        aspectX = in.getIntExtra("aspectX", 1);
        aspectY = in.getIntExtra("aspectY", 1);
        outputX = in.getIntExtra("outputX", 500);
        outputY = in.getIntExtra("outputY", 500);
        if (in.getBooleanExtra("camera", false)) {
            if (savedInstanceState == null) {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (capture.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(capture, REQUEST_CAMERA);
                } else {
                    Toast.makeText(this, "没有相机", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(in.getIntExtra("statusBarColor", Color.BLACK));
        if (remember) selected.addAll(remembered);
        buildList(in.getIntExtra("titleBgColor", Color.BLACK));
    }

    private void buildList(int titleBgColor) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(new ArrayList<>(selected));
            }
        });
        bar.addView(confirm);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadImages();
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImgSelActivity.this);
                int side = parent.getWidth() / 3;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : 300));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = images.get(position);
                if (loader != null) loader.displayImage(ImgSelActivity.this, path, cell);
                cell.setAlpha(selected.contains(path) ? 0.5f : 1f);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (!multiSelect) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(path);
                    finishWith(one);
                    return;
                }
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() >= maxNum) {
                    Toast.makeText(ImgSelActivity.this, "最多选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                }
                adapter.notifyDataSetChanged();
                updateConfirm();
            }
        });
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText("确定(" + selected.size() + "/" + maxNum + ")");
        confirm.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) images.add(path);
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        // The capture intent carries no MediaStore.EXTRA_OUTPUT, so Android's camera app hands
        // back only a small thumbnail bitmap under the "data" extra, and that thumbnail is what
        // this stub crops and saves; the library's picker instead has the camera write the
        // full-size picture to a file it names, so shots returned here are much smaller than the
        // library's.
        Bitmap shot = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (shot == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            String path = save(needCrop ? crop(shot) : shot);
            setResult(RESULT_OK, new Intent().putExtra("result", path));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void finishWith(ArrayList<String> paths) {
        ArrayList<String> result = new ArrayList<>();
        try {
            for (String path : paths) {
                Bitmap bitmap = needCrop ? BitmapFactory.decodeFile(path) : null;
                result.add(bitmap != null ? save(crop(bitmap)) : path);
            }
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        if (remember) {
            remembered.clear();
            remembered.addAll(paths);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }

    /** Cuts the largest centred part of the asked aspect and scales it to the asked size. */
    private Bitmap crop(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int cw = w, ch = w * aspectY / Math.max(1, aspectX);
        if (ch > h) {
            ch = h;
            cw = h * aspectX / Math.max(1, aspectY);
        }
        Bitmap part = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
        return Bitmap.createScaledBitmap(part, outputX, outputY, true);
    }

    private String save(Bitmap bitmap) throws IOException {
        File dir = new File(getCacheDir(), "imgsel");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, System.currentTimeMillis() + "_" + dir.list().length + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
