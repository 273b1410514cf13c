/*
 * Shows and edits the signed-in user's profile. The stored core flag picks one of two layouts: one
 * has post and superior fields, the other has three extra text fields and two checkboxes. initData
 * fills the name, ID and photo from preferences, then fetches the stored profile with a PUT
 * request and copies each returned field into whichever views exist. A concatenated snapshot of
 * all form values, taken after loading, lets the submit handler skip the edit request when nothing
 * changed. Choosing a new photo goes through a storage permission check, the image picker and
 * onActivityResult, which keeps a Base64 copy of the image for the next submit.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.LawHelpBack;
import com.minelin.union.picselect.MultiImageSelectorActivity;
import com.minelin.union.utils.Constants;
import com.minelin.union.utils.MyPreferences;
import com.minelin.union.view.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */

public class PeopleInfoActivity extends MyBaseActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request code for the WRITE_EXTERNAL_STORAGE request; onRequestPermissionsResult matches on
     * it to open the picker once the user grants access.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 6;
    /**
     * Request code given to startActivityForResult for the picker; onActivityResult handles a
     * result only when it carries this code together with RESULT_OK.
     */
    private final int REQUEST_IMAGE = 2;
    /**
     * Paths returned by the picker. When this is non-null and non-empty, a submit is sent even if
     * no text changed, and user_photo is added to the body.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Base64 JPEG of the picked photo; it is replaced only when the picked file decodes to a
     * bitmap, so a failed decode keeps any earlier value.
     */
    private StringBuffer chonseIconBase64;
    /**
     * Snapshot from getAllData, taken once before loading and again after the server values fill
     * the views; submit compares a fresh snapshot with it to detect edits.
     */
    private String rawData;
    /**
     * Photo location handed to the viewer screen: the server's user_photo after loading, or the
     * picked file's URI string after a selection.
     */
    private String uriIconChose;

    private CircleImageView userPhoto;
    private TextView userName, userIdc, peopleinfoCadreSubmit;
    /**
     * Phone, employer and WeChat fields are looked up in both layouts; post and superiors are
     * found only in the core layout and stay null in the other.
     */
    private EditText peopleinfoCadreEmployer, peopleinfoCadreUserphone, peopleinfoCadreUserpostMain, peopleinfoCadreSuperiors;
    private EditText peopleinfoCadreUserWx;
    private CheckBox peopleinfoCadreIsSocialWorkers;
    /**
     * Found only in the non-core layout; for core users these stay null, which is why the load
     * callback checks them before use.
     */
    private EditText peopleinfoField3,peopleinfoField4,peopleinfoField5;
    private CheckBox peopleinfoIsPoorStaff,peopleinfoIsMigrantWorker;

    @Override
    protected int getLayout() {
        Log.d("PeopleInfoActivity", MyPreferences.getIsCadre());
        Log.d("PeopleInfoActivity", MyPreferences.getIsCore());
        // "1" selects the cadre layout. initView, getAllData and the submit handler test the same
        // flag, so it has to stay unchanged while the screen is open or they would touch views
        // that were never found.
        return MyPreferences.getIsCore().equals("1") ?
                R.layout.activity_people_info_cadre : R.layout.activity_people_info;
    }

    @Override
    protected void initView() {
        userPhoto = (CircleImageView) findViewById(R.id.userPhoto);
        userName = (TextView) findViewById(R.id.userName);
        userIdc = (TextView) findViewById(R.id.userIdc);
        peopleinfoCadreUserphone = (EditText) findViewById(R.id.peopleinfo_cadre_userphone);
        peopleinfoCadreUserWx = (EditText) findViewById(R.id.peopleinfo_cadre_user_wx);
        peopleinfoCadreIsSocialWorkers = (CheckBox) findViewById(R.id.peopleinfo_cadre_isSocial_workers);
        peopleinfoCadreSubmit = (TextView) findViewById(R.id.peopleinfo_cadre_submit);
        peopleinfoCadreEmployer = (EditText) findViewById(R.id.peopleinfo_cadre_employer);

        // Only the views present in the chosen layout are looked up; the other branch's fields are
        // left null.
        if (MyPreferences.getIsCore().equals("1")){
            peopleinfoCadreUserpostMain = (EditText) findViewById(R.id.peopleinfo_cadre_userpost_main);
            peopleinfoCadreSuperiors = (EditText) findViewById(R.id.peopleinfo_cadre_superiors);

        }else{
            peopleinfoField3 = (EditText) findViewById(R.id.peopleinfo_field3);
            peopleinfoIsPoorStaff = (CheckBox) findViewById(R.id.peopleinfo_is_poor_staff);
            peopleinfoIsMigrantWorker = (CheckBox) findViewById(R.id.peopleinfo_is_migrant_worker);
            peopleinfoField4 = (EditText) findViewById(R.id.peopleinfo_field4);
            peopleinfoField5 = (EditText) findViewById(R.id.peopleinfo_field5);
        }


    }

    @Override
    protected void initListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {  //返回键
            @Override
            public void onClick(View View) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        userName.setText(MyPreferences.getUserName());
        userIdc.setText(MyPreferences.getUserIdc());
        Glide.with(this).load(MyPreferences.getUserPhoto()).into(userPhoto);
        showProgressDialog(R.string.loading);
        // Baseline taken from the still-empty form, so a submit pressed before the response
        // arrives is compared against empty values.
        rawData = getAllData(rawData);

        try {
            JSONObject js = new JSONObject();
            JSONObject jjs = new JSONObject();
            // Both requests use the same head: a fixed device id, os "1" and the stored token. The
            // body is empty for this read.
            js.put("head", new JSONObject()
                    .put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897")
                    .put("os", "1").put("token", MyPreferences.getToken()));
            js.put("body", jjs);
            OkGo.<String>put(Constants.URL_REAL + Constants.GET_UNUSERINFO)
                    .tag(this)
                    .upJson(js)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            closeProgressDialog();
                            Log.d("PeopleInfoActivity", s);
                            try {
                                JSONObject js = new JSONObject(s);
                                // Fields are applied only when head.status is "200"; any other
                                // status leaves the form as it was, with the dialog already
                                // closed.
                                if (js.getJSONObject("head").getString("status").equals("200")) {
                                    JSONObject jjs = js.getJSONObject("body");
                                    if (jjs.has("user_phone")) {
                                        peopleinfoCadreUserphone.setText(jjs.getString("user_phone"));
                                    }
                                    if (jjs.has("user_wx")) {
                                        peopleinfoCadreUserWx.setText(jjs.getString("user_wx"));
                                    }
                                    if (jjs.has("user_wunit")) {
                                        peopleinfoCadreEmployer.setText(jjs.getString("user_wunit"));
                                    }
                                    // Each layout-specific field is written only if its view
                                    // exists, so a key meant for the other layout is ignored.
                                    if (jjs.has("user_post_main") && peopleinfoCadreUserpostMain != null) {
                                        peopleinfoCadreUserpostMain.setText(jjs.getString("user_post_main"));
                                    }
                                    // Only the value "1" ticks the box; other values leave it as
                                    // it is rather than clearing it. The two checkboxes below
                                    // follow the same rule.
                                    if (jjs.has("field1")) {
                                        if (jjs.getString("field1").equals("1")) {
                                            peopleinfoCadreIsSocialWorkers.setChecked(true);
                                        }
                                    }
                                    if (jjs.has("field2") && peopleinfoCadreSuperiors != null) {
                                        peopleinfoCadreSuperiors.setText(jjs.getString("field2"));
                                    }
                                    if (jjs.has("user_photo")) {
                                        // An empty photo URL keeps the preferences photo on screen
                                        // and leaves uriIconChose unset, so the viewer falls back
                                        // to the stored photo.
                                        if (!jjs.getString("user_photo").equals("")) {
                                            Glide.with(PeopleInfoActivity.this)
                                                    .load(jjs.getString("user_photo")).into(userPhoto);
                                            uriIconChose = jjs.getString("user_photo");
                                        }
                                    }
                                    if (jjs.has("field3") && peopleinfoField3 != null) {
                                        peopleinfoField3.setText(jjs.getString("field3"));
                                    }
                                    if (jjs.has("isPoorStaff") && peopleinfoIsPoorStaff != null) {
                                        if (jjs.getString("isPoorStaff").equals("1")) {
                                            peopleinfoIsPoorStaff.setChecked(true);
                                        }
                                    }
                                    if (jjs.has("isMigrantWorker") && peopleinfoIsMigrantWorker != null) {
                                        if (jjs.getString("isMigrantWorker").equals("1")) {
                                            peopleinfoIsMigrantWorker.setChecked(true);
                                        }
                                    }
                                    if (jjs.has("field4") && peopleinfoField4 != null) {
                                        peopleinfoField4.setText(jjs.getString("field4"));
                                    }
                                    if (jjs.has("field5") && peopleinfoField5 != null) {
                                        peopleinfoField5.setText(jjs.getString("field5"));
                                    }
                                    // Re-taking the snapshot makes the loaded values the baseline,
                                    // so pressing submit straight away gives the "no change"
                                    // toast.
                                    rawData = getAllData(rawData);


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            closeProgressDialog();
                            Toast.makeText(PeopleInfoActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Joins every form value into one string with no separators; checkbox states are added as
     * "true" or "false". For example, phone "138", employer "A", empty WeChat and an unticked box
     * give "138Afalse", followed by the layout-specific values. The incoming argument is
     * overwritten, so only the return value matters.
     */
    private String getAllData(String allData) {
        allData = peopleinfoCadreUserphone.getText().toString() +
                peopleinfoCadreEmployer.getText().toString() +
                peopleinfoCadreUserWx.getText().toString() +
                peopleinfoCadreIsSocialWorkers.isChecked();
        if (MyPreferences.getIsCore().equals("1")){
            allData += peopleinfoCadreUserpostMain.getText().toString() +
                    peopleinfoCadreSuperiors.getText().toString();

        }else {
            allData += peopleinfoField3.getText().toString()
                    + peopleinfoIsPoorStaff.isChecked()
                    + peopleinfoIsMigrantWorker.isChecked()
                    + peopleinfoField4.getText().toString()
                    + peopleinfoField5.getText().toString();

        }

        return allData;
    }


    @OnClick({R.id.peopleinfoCadre_iconToview, R.id.userPhoto, R.id.peopleinfo_cadre_submit, R.id.a})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.peopleinfoCadre_iconToview:
            case R.id.a:  //从相册内选取
                // Without storage permission, the handler asks for it and returns; the picker
                // opens later from onRequestPermissionsResult after a grant.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    return;
                }
                getPhoneImage(REQUEST_IMAGE);
                break;
            case R.id.userPhoto:  //头像查看
                Intent intent = new Intent(this, PeopleInfoIconToViewActivity.class);
                // An empty extra tells the viewer to show the photo saved in preferences.
                if (uriIconChose == null || uriIconChose.isEmpty() || uriIconChose.equals("")) {
                    intent.putExtra("PeopleInfoIconToViewActivityBitmap", "");
                } else {
                    intent.putExtra("PeopleInfoIconToViewActivityBitmap", this.uriIconChose);
                }
                startActivity(intent);
                break;
            case R.id.peopleinfo_cadre_submit:   //修改信息提交按钮
                String data = "";
                data = getAllData(data);
                // A request is sent only when the snapshot differs from rawData or a photo was
                // picked; otherwise the user just sees a toast.
                if (!data.equals(rawData) || (mSelectPath != null && mSelectPath.size() != 0)) {
                    try {
                        showProgressDialog(R.string.loading);
                        JSONObject js = new JSONObject();
                        JSONObject jjs = new JSONObject();
                        jjs.put("user_phone", peopleinfoCadreUserphone.getText().toString())
                                .put("user_wx", peopleinfoCadreUserWx.getText().toString())
                                .put("user_wunit", peopleinfoCadreEmployer.getText().toString());

                        if (mSelectPath != null && mSelectPath.size() > 0) {
                            // The photo goes in the body only after a selection; without one, the
                            // key is left out rather than sent empty.
                            jjs.put("user_photo", chonseIconBase64);  //头像
                        }
                        // The core flag decides which extra keys are sent, mirroring the fields
                        // getAllData reads.
                        if (MyPreferences.getIsCore().equals("1")){
                            jjs.put("user_post_main", peopleinfoCadreUserpostMain.getText().toString())
                                    .put("field2", peopleinfoCadreSuperiors.getText().toString());  //直接上级
                        }else{
                            jjs.put("field3",peopleinfoField3.getText().toString())
                                    .put("field4",peopleinfoField4.getText().toString())
                             .put("field5",peopleinfoField5.getText().toString());
                            // Checkbox states are sent as "1" or "0", the same values the load
                            // callback reads back.
                            if (peopleinfoIsPoorStaff.isChecked()){
                                jjs.put("isPoorStaff","1");
                            }else{
                                jjs.put("isPoorStaff","0");
                            }
                            if (peopleinfoIsMigrantWorker.isChecked()){
                                jjs.put("isMigrantWorker","1");
                            }else{
                                jjs.put("isMigrantWorker","0");
                            }

                        }
                        // field1 carries the social-worker box for both layouts.
                        if (peopleinfoCadreIsSocialWorkers.isChecked()) {
                            jjs.put("field1", "1");
                        } else {
                            jjs.put("field1", "0");
                        }
                        js.put("head", new JSONObject()
                                .put("deviceId", "6f28bc415f5c064f0fa7b2970d3d9a937fb5c897")
                                .put("os", "1").put("token", MyPreferences.getToken()));
                        js.put("body", jjs);
                        OkGo.<String>put(Constants.URL_REAL + Constants.EDIT_UNUSERINFO)
                                .tag(this)
                                .upJson(js)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        closeProgressDialog();
                                        // The reply is parsed into LawHelpBack; a head status of
                                        // "200" shows success and closes the screen, while any
                                        // other status keeps the form open for another try.
                                        LawHelpBack l = new Gson().fromJson(s, LawHelpBack.class);
                                        if (l.getHead().getStatus().equals("200")) {
                                            Toast.makeText(PeopleInfoActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(PeopleInfoActivity.this, "提交失败稍后重试", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        closeProgressDialog();
                                        Toast.makeText(PeopleInfoActivity.this, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {
                    Toast.makeText(this, "没有修改任何信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array counts as a refusal, the same as a denied grant.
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
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {  //相册选取返回的
            // The picker is limited to one image, so only the first path is used.
            mSelectPath = data.getStringArrayListExtra("select_result");
            // The path is wrapped as a file URI so that Glide can display it and the content
            // resolver can open it.
            Uri uri = Uri.fromFile(new File(mSelectPath.get(0)));
            Glide.with(mContext)
                    .load(uri)
                    .centerCrop()
                    .into(userPhoto);
            // If decoding fails, the preview still shows the new image but the stored Base64 copy
            // is not updated.
            Bitmap bitmap = getChoseBitmap(uri);
            if (bitmap != null) {
                chonseIconBase64 = new StringBuffer(bitmap2StrByBase64(bitmap));
            }
            // The viewer screen will now show the picked file instead of the server photo.
            this.uriIconChose = String.valueOf(uri);
        }

    }


    /**
     * 从相册内获得一张图片
     */
    private void getPhoneImage(int requestCode) {
        Intent intent = new Intent(PeopleInfoActivity.this, MultiImageSelectorActivity.class);
        // Picker options: camera entry shown, at most one image, and select_count_mode 1.
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 1);
        if (mSelectPath != null && mSelectPath.size() > 0) {

        }
        startActivityForResult(intent, requestCode);
    }


    /**
     * 把bitmap转换成String
     */
    private String bitmap2StrByBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Compresses to JPEG at quality 100 in memory; Base64.DEFAULT then adds line
                // breaks to the encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns null when the stream cannot be opened for reading or its data does not decode as an
     * image.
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
