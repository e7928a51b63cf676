/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, signature, phone, email
 * and location. Profile data comes from a PersonalDB taken from UserInfo in initViews. When the
 * presenter calls dismissLoading, the bottom-sheet views are inflated, listeners are wired and
 * showUserInfo fills the fields; onResume reruns showUserInfo. Edits go out through
 * UserInfoPresenter and come back through the AddressView callbacks, which write the new value
 * into a PersonalDB and save it with UserInfo.modify. Avatars go from camera or gallery to a
 * square uCrop crop, then to a JPEG hex string passed to presenter.uploadAvatar.
 */
package com.albefen.jiuducaijing.activity.userAction;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.albefen.jiuducaijing.R;
import com.albefen.jiuducaijing.base.BaseActivity;
import com.albefen.jiuducaijing.bean.AddressBean;
import com.albefen.jiuducaijing.bean.EmptyBean;
import com.albefen.jiuducaijing.dbmodel.PersonalDB;
import com.albefen.jiuducaijing.dbmodel.UserInfo;
import com.albefen.jiuducaijing.event.RxBus;
import com.albefen.jiuducaijing.network.BuriedPointTracker;
import com.albefen.jiuducaijing.presenter.UserInfoPresenter;
import com.albefen.jiuducaijing.utils.LogUtils;
import com.albefen.jiuducaijing.utils.RxSchedulers;
import com.albefen.jiuducaijing.utils.ScreenUtils;
import com.albefen.jiuducaijing.utils.ToastUtils;
import com.albefen.jiuducaijing.utils.dialog.AlertDialogBuilder;
import com.albefen.jiuducaijing.utils.dialog.DialogFactory;
import com.albefen.jiuducaijing.view.AddressView;
import com.albefen.jiuducaijing.widget.RoundViews;
import com.albefen.jiuducaijing.widget.TipToast;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改个人信息(修改头像、昵称、性别、签名等)
 */
public class HYUpPersonalActivity extends BaseActivity<UserInfoPresenter> implements AddressView {
    private static final String IMAGE_FILE_NAME = "image.jpg";
    @BindView(R.id.fallback_1)
    LinearLayout mFallback;
    @BindView(R.id.head_portrait_image)
    RoundViews mHeadPortraitImage;
    @BindView(R.id.Iphone)
    TextView mTvPhone;
    @BindView(R.id.Head_portrait)
    LinearLayout mHeadPortrait;
    @BindView(R.id.set_nickname)
    RelativeLayout mSetNickname;
    @BindView(R.id.new_name)
    TextView mNewName;
    @BindView(R.id.set_sex)
    RelativeLayout mRlSetSex;
    @BindView(R.id.sex)
    TextView mTvSexs;
    @BindView(R.id.the_signature)
    RelativeLayout mTheSignature;
    @BindView(R.id.binding_email)
    RelativeLayout mTvBindingEmail;
    @BindView(R.id.phone_logs)
    RelativeLayout mPhoneLogs;
    @BindView(R.id.signature_s)
    TextView mSignatureS;
    @BindView(R.id.location_rl)
    RelativeLayout mLocationRl;
    @BindView(R.id.location_tv)
    TextView mLocationTv;
    @BindView(R.id.email_bind)
    TextView mTvEmailBind;

    private LinearLayout sexView;
    private LinearLayout photoView;
    private Dialog sexDialog;
    private Dialog photoDialog;

    private PersonalDB person;
    /**
     * Remote URL of the avatar, copied from person in showUserInfo; null or empty means the
     * default image stays in place.
     */
    String headImage;
    String remark;
    /**
     * Request codes that tie onActivityResult to its sources: 401 for the camera, 402 for the
     * gallery list and 501 for the uCrop result.
     */
    private static final int REQUEST_PICK_SINGLE = 401;
    private static final int REQUEST_PICK_MULTI = 402;
    public static final int REQUEST_CROP = 501;
    /**
     * Index i holds the label for gender code i+1, so code "2" shows sexNames[1]; both
     * showUserInfo and the sex buttons rely on this pairing.
     */
    final String[] sexNames = {"男", "女", "保密"};
    String nickname = "";
    String gender = "";
    /**
     * Last gender code chosen or loaded, one of "1", "2" or "3"; showAddressResult copies it into
     * the stored profile.
     */
    String sexCode = "";
    String signature = "";
    String phone = "";
    String email = "";
    private OptionsPickerView pickerView;
    private String address;
    /**
     * Set in showAddressPicker; while false, a tap on the location row asks the presenter for the
     * lists instead of opening the picker.
     */
    private boolean cityLoaded;
    /**
     * Province, city and district names for the three picker columns; the city and district lists
     * are indexed in parallel, by province and then by city.
     */
    private List<AddressBean> addresses;
    private ArrayList<ArrayList<String>> cities;
    private ArrayList<ArrayList<ArrayList<String>>> cityTree;
    private ImageLoader imageLoader;

    {
        // Lets the image-selector library draw thumbnails through Glide; pickFromGallery registers
        // it with ISNav before each launch.
        imageLoader = (context, path, imageView) -> Glide.with(context).load(path).into(imageView);
    }

    /**
     * Shared by the three buttons of the photo sheet; each branch closes the sheet, and the photo
     * branches launch their picker first.
     */
    private View.OnClickListener photoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    takePhoto();
                    if (photoDialog != null) {
                        photoDialog.dismiss();
                    }
                    break;
                case R.id.btn_pick_photo:
                    pickFromGallery();
                    if (photoDialog != null) {
                        photoDialog.dismiss();
                    }
                    break;
                case R.id.btn_cancel:
                    if (photoDialog != null) {
                        photoDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initViews() {
        // The activity acts as both the context and the AddressView for the presenter, so every
        // result below comes back through that interface.
        presenter = new UserInfoPresenter(this,this);
        person = UserInfo.getPerson();
        // The profile is read before onStart2, so showUserInfo can rely on person once the
        // presenter calls dismissLoading.
        presenter.onStart2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_;
    }

    @Override
    public void dismissLoading() {
        // Normalises a missing profile or null address to an empty string, because formatAddress
        // and findCityIndexes call methods on it directly.
        address = person == null ? "" : person.getAddress();
        address = address ==null?"":address;
        // Both sheet layouts must be inflated before clickListener runs, because it looks up the
        // sheet buttons inside them.
        sexView = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.activity_sex, null);
        photoView = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.alert_dialog, null);
        mLocationTv.setText(formatAddress(address));
        clickListener();
        showUserInfo();
    }

    /**
     * Turns a stored "province-city-district" string into display text without dashes. When the
     * first two parts match, the repeat is dropped: "X-X-Y" becomes "XY". For "X-X", strings[2]
     * throws, the catch logs it, and the dashes are simply removed to give "XX".
     */
    private String formatAddress(String str){
        try {
            String[] strings = str.split("-");
            if (strings.length>=2){
                if (strings[0].equals(strings[1])){
                    str = strings[0]+"-"+strings[2];
                }else {
                    str.replace("-","");
                }
            }
        }catch (ArrayIndexOutOfBoundsException e){
            LogUtils.logVerbose("ArrayIndexOutOfBoundsException ",e.getMessage());
        }
        str = str.replace("-","");
        return str;
    }

    private void clickListener() {
        mFallback.setOnClickListener(v -> finish());
        mSetNickname.setOnClickListener(v -> {
            // Only a non-empty mechanism flag triggers the isMechanism check; with an empty flag,
            // the nickname page opens straight away.
            if (!TextUtils.isEmpty(UserInfo.getPerson().getIsMechanism())){
                if (UserInfo.isMechanism()){
                    new AlertDialogBuilder(this).create().setMessage("不可执行该操作").setPositiveButton("确认", v1 -> { }).show();
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("myname", mNewName.getText().toString());
                    // The nickname page receives the currently shown name under the key "myname".
                    presenter.openPage(HYNickNameActivity.class,bundle);
                }
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("myname", mNewName.getText().toString());
                presenter.openPage(HYNickNameActivity.class,bundle);
            }
        });

        mRlSetSex.setOnClickListener(v -> {
            // A new dialog is built around the same sexView on every tap; chooseSex and the cancel
            // button dismiss whichever one is current.
            sexDialog = DialogFactory.getInstance().createBottomDialog(context2, sexView);
            sexDialog.show();
        });

        mTheSignature.setOnClickListener(v -> presenter.openPage(HYSignatureActivity.class,null));
        mHeadPortrait.setOnClickListener(v -> {
            // Accounts where UserInfo.isMechanism() is true get a blocking alert instead of the
            // photo sheet; the phone and email rows use the same check.
            if (UserInfo.isMechanism()){
                new AlertDialogBuilder(this).create().setMessage("不可执行该操作").setPositiveButton("确认", v1 -> { }).show();
            }else {
                photoDialog = DialogFactory.getInstance().createBottomDialog(context2, photoView);
                photoDialog.show();
            }
        });

        Button btnBoy = (Button) sexView.findViewById(R.id.nan_to);
        Button btnGirl = (Button) sexView.findViewById(R.id.nv_to);
        Button btnSecrecy = (Button) sexView.findViewById(R.id.bm_to);
        Button btnSexOut = (Button) sexView.findViewById(R.id.sex_out);
        btnBoy.setOnClickListener(v -> {
            // sexCode is set before chooseSex, because chooseSex sends that field to the
            // presenter.
            sexCode = "1";
            chooseSex(sexNames[0]);
        });

        btnGirl.setOnClickListener(v -> {
            sexCode = "2";
            chooseSex(sexNames[1]);
        });

        btnSecrecy.setOnClickListener(v -> {
            sexCode = "3";
            chooseSex(sexNames[2]);
        });

        btnSexOut.setOnClickListener(v -> sexDialog.dismiss());
        photoView.findViewById(R.id.btn_take_photo).setOnClickListener(photoClickListener);
        photoView.findViewById(R.id.btn_pick_photo).setOnClickListener(photoClickListener);
        photoView.findViewById(R.id.btn_cancel).setOnClickListener(photoClickListener);
    }

    /**
     * Sends the gender code and updates the label at once, without waiting for the server; the
     * stored profile changes only in showAddressResult.
     */
    private void chooseSex(@NonNull String sexName) {
        presenter.updateGender(sexCode);
        mTvSexs.setText(sexName);
        sexDialog.dismiss();
    }

    /**
     * Copies the profile fields into the views and sets the phone, email and location listeners
     * again. It runs from dismissLoading and again on every onResume, so values edited on other
     * pages show up when the user returns.
     */
    public void showUserInfo() {
        if (person != null) {
            nickname = person.getNickname();
            gender = person.getGender();
            // Starts sexCode from the stored gender, so showAddressResult keeps the old code if no
            // button has been pressed.
            sexCode = gender;
            signature = person.getSignature();
            headImage = person.getHeadimage();
            phone = person.getPhone();
            email = person.getEmail();
        }
        if (headImage != null && !"".equals(headImage)) {
            Picasso.with(getApplication()).load(headImage).error(R.mipmap.morentx).resize(ScreenUtils.dpToPx(getApplicationContext(),45f),ScreenUtils.dpToPx(getApplicationContext(),45f)).into(mHeadPortraitImage);
        }

        if(email!=null){
            // The literal text "null" counts as not bound, the same as an empty string.
            if(!"".equals(email)&&!"null".equals(email)){
                mTvEmailBind.setText(email);
            }else{
                mTvEmailBind.setText("未绑定");
            }
        }
        if(phone!=null){
            if(!"".equals(phone)&&!"null".equals(phone)){
                // Keeps the first three and the last characters from index 7 on: an 11-digit
                // number such as 13812345678 is shown as 138****5678. The phone needs at least
                // seven characters.
                String maskedPhone = phone.substring(0,3)+"****"+phone.substring(7,phone.length());
                mTvPhone.setText(maskedPhone);
            }else{
                mTvPhone.setText("未绑定");
            }
        }
        LogUtils.logInfo("phone", phone);
        if (nickname != null) {
            mNewName.setText(nickname);
        }

        if(!TextUtils.isEmpty(signature)){
            mSignatureS.setText(signature);
        }else{
            mSignatureS.setText("暂无个性签名");
        }

        if (gender != null) {
            if ("1".equals(gender)) {
                mTvSexs.setText(sexNames[0]);
            } else if ("2".equals(gender)) {
                mTvSexs.setText(sexNames[1]);
            } else if ("3".equals(gender)) {
                mTvSexs.setText(sexNames[2]);
            }
        }

        mPhoneLogs.setOnClickListener(v -> {
            if (!UserInfo.isMechanism()){
                // The masked number has the same length as the raw one, so a length of 11 means a
                // phone is shown; the three-character "not bound" text leads to the binding page
                // instead.
                if (mTvPhone.length() == 11) {
                    new AlertDialogBuilder(this).create().setTitle("消息提示").setMessage("是否修改手机号?").setPositiveButton("是", v13 -> {
                        Bundle bundle = new Bundle();
                        // The change-phone page receives the unmasked number under the key
                        // "IphoneOne".
                        bundle.putString("IphoneOne", phone);
                        presenter.openPage(HYUpDatePhoneOneActivity.class,bundle);
                    }).setNegativeButton("否", v12 -> { }).show();
                } else {
                    Intent intent = new Intent(context2, HYBindingPhoneOneActivity.class);
                    intent.putExtra("isAutoShow",false);
                    startActivity(intent);
                }
            }else {
                new AlertDialogBuilder(this).create().setMessage("不可执行该操作").setPositiveButton("确认", v1 -> { }).show();
            }

        });

        mTvBindingEmail.setOnClickListener(v -> {
            if (!UserInfo.isMechanism()) {
                // The "not bound" placeholder is three characters long, so any longer text is
                // treated as a bound email and the user must confirm replacing it.
                if (mTvEmailBind.length() > 4) {
                    new AlertDialogBuilder(this).create().setTitle("消息提示").setMessage("已绑定过邮箱，继续将更换绑定邮箱。(新邮箱将更改为绑定邮箱)").setPositiveButton("继续", v15 -> presenter.openPage(HYBindingEmailActivity.class,null)).setNegativeButton("取消", v14 -> { }).show();
                } else {
                    presenter.openPage(HYBindingEmailActivity.class,null);
                }
            } else {
                new AlertDialogBuilder(this).create().setMessage("不可执行该操作").setPositiveButton("确认", v1 -> { }).show();
            }
        });
        mLocationRl.setOnClickListener(v -> {
            // The first tap only starts loading; showAddressPicker opens the picker when the lists
            // arrive, and later taps open it directly.
            if (!cityLoaded){
                presenter.loadAddressList();
            } else {
                showCityPicker();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, or results without data, are ignored, so nothing is uploaded.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PICK_SINGLE:
                    String result = data.getStringExtra("result");
                    if (result != null) {
                        // Each crop writes to a new file named after the current millisecond under
                        // /crop on external storage; the folder is created on first use.
                        File file = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri destination = Uri.fromFile(file);
                        // The crop is fixed to a 1:1 ratio and at most 500×500 pixels, with
                        // uCrop's bottom controls hidden.
                        UCrop uCrop = UCrop.of(Uri.fromFile(new File(result)), destination)
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(500, 500);
                        UCrop.Options options = new UCrop.Options();
                        options.setHideBottomControls(true);
                        uCrop.withOptions(options);
                        uCrop.start(this, REQUEST_CROP);
                    }
                    break;
                case REQUEST_PICK_MULTI:
                    // pickFromGallery sets maxNum(1), so this list normally holds one path, which
                    // goes through the same crop setup as the camera result.
                    List<String> resultMulti = data.getStringArrayListExtra("result");
                    for (String s : resultMulti) {
                        if (s != null) {
                            File file = new File(Environment.getExternalStorageDirectory(), "/crop/" + System.currentTimeMillis() + ".jpg");
                            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                            Uri destination = Uri.fromFile(file);
                            UCrop uCrop = UCrop.of(Uri.fromFile(new File(s)), destination)
                                    .withAspectRatio(1, 1)
                                    .withMaxResultSize(500, 500);
                            UCrop.Options options = new UCrop.Options();
                            options.setHideBottomControls(true);
                            uCrop.withOptions(options);
                            uCrop.start(this, REQUEST_CROP);
                        }
                    }
                    break;
                case REQUEST_CROP:
                    // The cropped file is decoded into a Bitmap and sent as a hex string; if it
                    // can't be read, the IOException is printed and nothing is uploaded.
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        String fileData = bitmapToHex(MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri));
                        presenter.uploadAvatar(fileData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        showUserInfo();
        // Paired with the call in onPause: both send the same last two arguments, with 1 as the
        // first argument here and 2 there.
        BuriedPointTracker.sendBuriedPoint(1, 1, 26);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointTracker.sendBuriedPoint(2,1, 26);
    }

    @Override
    public void showAddressResult(EmptyBean bean) {

        // Result of a gender update: the code chosen in chooseSex is written into the stored
        // profile. An unexpected sexCode leaves the stored gender as it was.
        PersonalDB person = UserInfo.getPerson();
        if ("1".equals(sexCode)) {
            person.setGender("1");
        } else if ("2".equals(sexCode)) {
            person.setGender("2");
        } else if ("3".equals(sexCode)) {
            person.setGender("3");
        }
        UserInfo.modify(person);

        ToastUtils.showToast("修改成功");
    }

    @Override
    public void showAddressError(String msg) {
        // Avatar upload result: msg is the new image URL, saved as the head image before it is
        // loaded into the round view.
        showProgress(false);
        PersonalDB person = UserInfo.getPerson();
        person.setHeadimage(msg);
        UserInfo.modify(person);
        if (msg!= null && !"".equals(msg)) {
            Picasso.with(getApplicationContext()).load(msg).config(Bitmap.Config.RGB_565).error(R.mipmap.morentx).resize(ScreenUtils.dpToPx(getApplicationContext(),45f),ScreenUtils.dpToPx(getApplicationContext(),45f)).into(mHeadPortraitImage);
        }
        // Posts code 2 with true on RxBus so that other subscribers can refresh their avatar
        // display.
        RxBus.getInstance().postWithCode(2,true);
        Toast.makeText(this, "修改头像成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAddressSelected(String fd, String cc, String msg) {
        showProgress(false);
        if ("img".equals(fd)) {
            switch (cc) {
                case "300":
                    TipToast.show(this, "游客不能上传图片");
                    break;
                case "1048":
                    TipToast.show(this, "上传出错");
                    break;
                case "1052":
                    TipToast.show(this, "图片不能为空");
                    break;
                case "error":
                    ToastUtils.showToast("修改头像失败");
                    break;
                default:
                    TipToast.show(this, msg);
                    break;
            }
        } else if ("sex".equals(fd)) {

        }
    }

    @Override
    public void showAddressPicker(List<AddressBean> list, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        // The flag is set before the lists are stored, so a tap that comes in between still goes
        // to showCityPicker rather than loading again.
        cityLoaded = true;
        // The three lists are stored and the picker opened inside the task given to
        // RxSchedulers.subscribeIo; addSubscription registers it with the base activity.
        addSubscription(RxSchedulers.subscribeIo(()->{
            addresses = list;
            cities = options2Items;
            cityTree = options3Items;
            showCityPicker();
        }));
    }

    @Override
    public void updateAddressError(String msg) {
        // Location update result: msg is the full dashed address. It is kept in address so
        // findCityIndexes and the change check in the picker see the new value.
        address = msg;
        mLocationTv.setText(formatAddress(msg));
        person.setAddress(msg);
        UserInfo.modify(person);

        ToastUtils.showToast("修改成功");
    }

    // 从相册选择图片，结果在 onActivityResult 中裁剪
    private void pickFromGallery() {
        // The Glide loader must be set on ISNav before the list screen opens, so it is registered
        // again on each call.
        ISNav.getInstance().init(imageLoader);
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .rememberSelected(false)
                .statusBarColor(Color.rgb(57, 58, 63))
                .titleBgColor(Color.rgb(48, 49, 53))
                .needCrop(false)
                .maxNum(1)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_PICK_MULTI);
    }

    // 拍照，结果在 onActivityResult 中裁剪
    private void takePhoto() {
        // The library's own crop is turned off; cropping is done afterwards by uCrop in
        // onActivityResult, so cropSize here has no effect.
        ISCameraConfig cropConfig = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, cropConfig, REQUEST_PICK_SINGLE);
    }

    private void showCityPicker() {
        // The picker is built once and then reused; its listener reads the fields when it fires,
        // so later changes to address are still seen.
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String province = addresses.get(options1).getPickerViewText();
                    // The three indexes select, in order, the province, the city within it and the
                    // district within that city, from the parallel lists.
                    String city = cities.get(options1).get(options2);
                    String area = cityTree.get(options1).get(options2).get(options3);
                    // When the district is empty, the city is left out as well, so the result is
                    // only the province; otherwise the result is "province-city-district".
                    String tx = province
                            + (!TextUtils.isEmpty(area) ? "-" + city : "")
                            + (!TextUtils.isEmpty(area) ? "-" + area : "");

                    // Only a changed address is sent to the presenter, through updateSignature
                    // with the dashed text.
                    if (!tx.equals(address)){
                        presenter.updateSignature(tx);
                    }
                }
            }).setTitleText("城市选择")
                    .setTitleColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setContentTextSize(20).build();
            pickerView.setPicker(addresses, cities, cityTree);  //三级选择器
        }
        // Preselects the stored address. Index arrays of length 1, 2 or 3 pick the matching
        // overload, and null leaves the picker's default position.
        int[] indexes = findCityIndexes();
        if (indexes != null){
            if (indexes.length == 2){
                pickerView.setSelectOptions(indexes[0], indexes[1]);
            }else if (indexes.length > 2){
                pickerView.setSelectOptions(indexes[0], indexes[1],indexes[2]);
            }
            else{
                pickerView.setSelectOptions(indexes[0]);
            }
        }
        pickerView.show();
    }

    /**
     * Finds the picker positions of the stored address by name. The lists must already be loaded,
     * which showCityPicker guarantees. Example: for "P-C-A", with P at province 2, C at city 0 and
     * A at district 4, the result is {2,0,4}. It returns null for an empty address or an unmatched
     * province, and {i} when the address has no city part.
     */
    public int[] findCityIndexes(){
        int[] indexes = null;
        if (!TextUtils.isEmpty(address)){
            String[] data = address.split("-");
            int k=0;

            for (int i = 0;  i< addresses.size(); i++){
                if (data[0].equals(addresses.get(i).getPickerViewText())){
                    if (data.length >1){
                        for (int j = 0; j<cities.get((i)).size(); j++){
                            // Cities that don't match are skipped; the index of the matching city
                            // is kept in k.
                            if (!data[1].equals(cities.get((i)).get(j))){
                                continue;
                            }
                            k = j;
                            if (data.length > 2){
                                // When a city matches but none of its districts match, indexes
                                // keeps the value it had before, which can be null.
                                for (int l = 0; l<cityTree.get((i)).get((j)).size(); l++){
                                    if (data[2].equals(cityTree.get((i)).get((j)).get(l))){
                                        indexes = new int[]{i,k,l};
                                        break;
                                    }
                                }
                            }else {
                                indexes = new int[]{i,k};
                                break;
                            }

                        }
                    }else {
                        indexes = new int[]{i};
                    }
                }
            }
        }
        return indexes;
    }


    /**
     * 把图片压缩为 JPEG(质量 40) 并转成十六进制字符串
     */
    public static String bitmapToHex(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] datas = baos.toByteArray();
        return bytesToHex(datas);
    }

    /**
     * Converts each byte to two hex digits by first moving it into the range 0–255. For example,
     * -1 becomes 255, written "ff", and 5 is written "05" because of the zero padding. The
     * returned string uses lowercase letters.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        String upperStr = md5str.toString().toUpperCase();
        return md5str.toString();
    }

    /**
     * Writes the bytes of code, in the platform's default charset, to path, replacing the file's
     * contents. Any error is printed rather than thrown.
     */
    public void writeFile(String path, String code) {
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            File file = new File(path);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(code.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is flushed before the file stream is closed, so data still in
            // the buffer reaches the file.
            try {
                if (bos != null) {
                    bos.flush();
                }
                if (fos != null) {
                    fos.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 把图片压缩为 JPEG(质量 100) 并转成十六进制字符串
     */
    public String bitmapToHexHighQuality(Bitmap bmp) {
        // Same conversion as bitmapToHex, but at full JPEG quality, so the hex string is larger
        // for the same image.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] datas = baos.toByteArray();
        return bytesToHex(datas);
    }
}
