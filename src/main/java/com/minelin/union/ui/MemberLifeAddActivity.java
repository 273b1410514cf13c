/*
 * Lets a user fill in a post (title, message, a type from a five-entry spinner, contact name and
 * mobile, and up to three photos) and send it as JSON with an HTTP PUT. Photo picking first checks
 * storage permission and then opens MultiImageSelectorActivity. onActivityResult turns each
 * returned path into a preview and a base64 JPEG string kept in imageBase64List. On submit,
 * onViewClicked builds a body from the form and those strings, adds a head with device, os and
 * token values, and sends it through OkGo. The head status in the reply decides whether the screen
 * closes or a failure toast is shown.
 */
package com.minelin.union.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.picselect.MultiImageSelectorActivity;
import com.minelin.union.ui.fragment.IndexFragment;
import com.minelin.union.utils.MyPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberLifeAddActivity extends MyBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request code for the storage-permission request made before the picker opens;
     * onRequestPermissionsResult matches on it.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    /**
     * Request code for the picker activity; onActivityResult matches on it.
     */
    private final int REQUEST_IMAGE = 2;
    @BindView(R.id.activity_member_life_add_title)
    EditText activityMemberLifeAddTitle;
    @BindView(R.id.activity_member_life_add_message)
    EditText activityMemberLifeAddMessage;
    @BindView(R.id.activity_member_life_add_typespinner)
    Spinner activityMemberLifeAddTypespinner;
    @BindView(R.id.activity_member_life_add_name)
    EditText activityMemberLifeAddName;
    @BindView(R.id.activity_member_life_add_mobile)
    EditText activityMemberLifeAddMobile;
    @BindView(R.id.activity_member_life_add_image1)
    ImageView activityMemberLifeAddImage1;
    @BindView(R.id.activity_member_life_add_image2)
    ImageView activityMemberLifeAddImage2;
    @BindView(R.id.activity_member_life_add_image3)
    ImageView activityMemberLifeAddImage3;
    @BindView(R.id.activity_member_life_add_choose_images)
    ImageView activityMemberLifeAddChooseImages;

    /**
     * Base64 JPEG strings for the current pick, in pick order. The list is cleared on each new
     * pick, and submit reads at most three of them.
     */
    private ArrayList<String> imageBase64List;
    /**
     * Paths from the last pick. It is null until the first pick, and getPhoneImage passes it back
     * to the picker as default_list.
     */
    private ArrayList<String> mSelectPath;

    @Override
    protected int getLayout() {
        return R.layout.activity_member_life_add;
    }

    @Override
    protected void initView() {
        // Submit maps each entry's list position to the type code, so adding or reordering entries
        // changes the codes sent.
        List<String> strList = new ArrayList<>();
        strList.add("房屋租赁");
        strList.add("人才推荐");
        strList.add("物品交换");
        strList.add("拼车");
        strList.add("钟点工");
        initSpinner(activityMemberLifeAddTypespinner, strList);
        // The list is created here, so a submit before any pick sends an empty imgs array.
        imageBase64List = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.activity_member_life_add_choose_images, R.id.activity_member_life_add_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_member_life_add_choose_images:
                // Without write-storage permission the picker does not open here;
                // onRequestPermissionsResult opens it once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    getPhoneImage(REQUEST_IMAGE);
                }
                break;
            case R.id.activity_member_life_add_submit:
                // All four text fields must be non-empty. Only the exact empty string fails, so a
                // single space passes. The spinner and the photos are not checked.
                if (!activityMemberLifeAddTitle.getText().toString().equals("")
                        && !activityMemberLifeAddMessage.getText().toString().equals("")
                        && !activityMemberLifeAddName.getText().toString().equals("")
                        && !activityMemberLifeAddMobile.getText().toString().equals("")) {
                    showProgressDialog(R.string.loading);
                    try {
                        JSONObject jsonBody = new JSONObject();
                        // ArrayAdapter reports the position as the item id, so positions 0 to 4
                        // map to type "1" to "5". For example, the fourth entry at position 3
                        // sends "4".
                        switch ((int) activityMemberLifeAddTypespinner.getSelectedItemId()) {
                            case 0:
                                jsonBody.put("type", "1");
                                break;
                            case 1:
                                jsonBody.put("type", "2");
                                break;
                            case 2:
                                jsonBody.put("type", "3");
                                break;
                            case 3:
                                jsonBody.put("type", "4");
                                break;
                            case 4:
                                jsonBody.put("type", "5");
                                break;
                        }
                        jsonBody.put("name", activityMemberLifeAddName.getText().toString());
                        // The city is read from a static field on IndexFragment, so it holds
                        // whatever that fragment last stored.
                        jsonBody.put("city", IndexFragment.whereCity);
                        jsonBody.put("title", activityMemberLifeAddTitle.getText().toString());
                        jsonBody.put("message", activityMemberLifeAddMessage.getText().toString());
                        jsonBody.put("mobile", activityMemberLifeAddMobile.getText().toString());
                        JSONArray jsonArray = new JSONArray();
                        // At most three images are sent. With five strings the loop stops after
                        // index 2; with two strings both are sent.
                        for (int i = 0; i < (imageBase64List.size() > 3 ? 3 : imageBase64List.size()); i++) {
                            jsonArray.put(imageBase64List.get(i));
                        }
                        jsonBody.put("imgs", jsonArray);
                        JSONObject jsonObject = new JSONObject();
                        JSONObject head = new JSONObject();
                        // The head block carries fixed device and os values plus the token from
                        // MyPreferences; the body block carries the form.
                        head.put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897").put("os", "1").put("token", MyPreferences.getToken());
                        jsonObject.put("head", head);
                        jsonObject.put("body", jsonBody);
                        Log.d("MemberLifeAddActivity", "jsonBody:" + jsonBody);
                        // The request is tagged with this activity, so OkGo can cancel it by that
                        // tag.
                        OkGo.put("http://203.0.113.10:8080/gh/app/addLifeMsg")
                                .tag(this)
                                .upJson(jsonObject)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // The dialog is closed before parsing, so it goes away on
                                        // both outcomes.
                                        closeProgressDialog();
                                        LawHelpBack lawHelpBack = new Gson().fromJson(s, LawHelpBack.class);
                                        // Only a head status of exactly "200" counts as success.
                                        // Any other status keeps the form open with its input
                                        // intact.
                                        if (lawHelpBack.getHead().getStatus().equals("200")) {
                                            Toast.makeText(MemberLifeAddActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(MemberLifeAddActivity.this, "提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        // On a network or HTTP failure the dialog closes and the
                                        // form stays filled in for a retry.
                                        closeProgressDialog();
                                        Toast.makeText(MemberLifeAddActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } catch (JSONException e) {
                        // A JSON build failure is only logged, and nothing is sent.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "请把内容填写完整！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, which Android passes when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPhoneImage(REQUEST_IMAGE);
                } else {
                    Toast.makeText(this, "您拒绝了权限请求", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Each entry is used below as a file path, one per chosen image, in pick
                    // order.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    showProgressDialog(R.string.loading);
                    // Strings from the previous pick are dropped so they never mix with this
                    // pick's.
                    imageBase64List.clear();
                    // This pick's previews replace the last pick's.
                    activityMemberLifeAddImage1.setVisibility(View.GONE);
                    activityMemberLifeAddImage2.setVisibility(View.GONE);
                    activityMemberLifeAddImage3.setVisibility(View.GONE);
                    // The add button shows again unless this pick reaches a third image; case 2
                    // hides it.
                    activityMemberLifeAddChooseImages.setVisibility(View.VISIBLE);
                    // Index i picks the preview slot. Paths past the third match no case and are
                    // skipped for both preview and upload.
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        Uri path = Uri.fromFile(new File(mSelectPath.get(i)));
                        switch (i) {
                            case 0:
                                Glide.with(mContext).load(path).centerCrop().into(activityMemberLifeAddImage1);
                                activityMemberLifeAddImage1.setVisibility(View.VISIBLE);
                                // The upload string is built from the file itself, not from the
                                // Glide preview. Inserting at index 0 is the same as appending,
                                // because the list was just cleared.
                                imageBase64List.add(0, bitmap2StrByBase64(getChoseBitmap(path)));
                                break;
                            case 1:
                                Glide.with(mContext).load(path).centerCrop().into(activityMemberLifeAddImage2);
                                activityMemberLifeAddImage2.setVisibility(View.VISIBLE);
                                imageBase64List.add(1, bitmap2StrByBase64(getChoseBitmap(path)));
                                break;
                            case 2:
                                Glide.with(mContext).load(path).centerCrop().into(activityMemberLifeAddImage3);
                                activityMemberLifeAddImage3.setVisibility(View.VISIBLE);
                                activityMemberLifeAddChooseImages.setVisibility(View.GONE);
                                imageBase64List.add(2, bitmap2StrByBase64(getChoseBitmap(path)));
                                break;
                        }
                        closeProgressDialog();
                    }
                }
                break;
        }
    }

    //初始化spinner
    private void initSpinner(Spinner spinner, List<String> strList) {
        // The platform's plain spinner row layouts are used for both the closed view and the
        // dropdown.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, strList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
    }

    /**
     * tagInt becomes the request code that onActivityResult later receives.
     */
    private void getPhoneImage(int tagInt) {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // The cap of three passed here matches the three preview slots.
        intent.putExtra("max_select_count", 3);
        intent.putExtra("select_count_mode", 1);
        // The previous pick's paths are passed back under default_list. This is skipped before the
        // first pick and after an empty one.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, tagInt);
    }

    /**
     * Returns null when bit is null or the stream throws. Otherwise the bitmap is compressed to
     * JPEG at quality 20 of 100 and encoded with Base64.DEFAULT, which breaks the output into
     * lines.
     */
    private String bitmap2StrByBase64(Bitmap bit) {
        String reslut = null;
        ByteArrayOutputStream bos = null;
        if (bit != null) {
            try {
                bos = new ByteArrayOutputStream();//新建一个字节数组输出流
                bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);//将bitmap放入字节数组流中
                bos.flush();// 将bos流缓存在内存中的数据全部输出，清空缓存
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // bytes afterwards.
                bos.close();
                byte[] bytes = bos.toByteArray();//将bos流转换为byte数组
                reslut = Base64.encodeToString(bytes, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return reslut;
    }

    /**
     * Returns null when the uri cannot be opened. decodeStream also returns null for content it
     * cannot decode.
     */
    private Bitmap getChoseBitmap(Uri uri) {
        Bitmap bit = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            bit = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bit;
    }


}
