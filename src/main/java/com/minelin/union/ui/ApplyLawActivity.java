/*
 * Collects a request form (title, name, phone, description and a city picked from a popup list)
 * plus up to three photos, and sends it through the base activity's OkPost call. The photo picker
 * returns file paths. Each path is decoded to a bitmap, shown in a grid, Base64-encoded into
 * listImage and uploaded one after another under "uploadBase64", and the returned urls are
 * collected in imageUrl. The submit button checks the four text fields and that photos were
 * chosen, then initGetString sends the form under "addRightsProtection" with the urls joined. The
 * photo button alternates between opening the picker and clearing the photos, as the tag field
 * records.
 */
package com.minelin.union.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minelin.union.R;
import com.minelin.union.base.MyBaseActivity;
import com.minelin.union.entity.AlplyLawImageData;
import com.minelin.union.entity.ApplyLawData;
import com.minelin.union.entity.Pickers;
import com.minelin.union.picselect.BitmapUtils;
import com.minelin.union.picselect.ImgAdapter;
import com.minelin.union.picselect.MultiImageSelectorActivity;
import com.minelin.union.utils.MyPreferences;
import com.minelin.union.utils.Util;
import com.minelin.union.view.PickerScrollView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick dispatches by view id for the four views that initListener registers.
 */
public class ApplyLawActivity extends MyBaseActivity implements View.OnClickListener {
    private PopupWindow popupWindow;
    /**
     * Inflated once in initView and reused for every popup, and showPopupWindow compares against
     * it to decide whether to fill the city list.
     */
    private View addressView;
    private ImageView postImageIv;

    private RelativeLayout back;

    private EditText titleEt;
    private EditText nameEt;
    private EditText phoneEt;
    private EditText contentEt;

    /**
     * Looked up by the same id as placeTv, so both fields refer to one TextView, and the picker
     * writes the chosen city through this one.
     */
    private TextView law_aaply_name_place;

    private RelativeLayout place;
    private PickerScrollView pickerScrollView;
    private List<Pickers> list;
    /**
     * City name set only in the picker's onSelect callback, and sent as "local" on submit.
     */
    private String address;
    private Button sure;
    private String title;
    private String name;
    private String phone;
    private String content;
    private TextView placeTv;
    private GridView gv_show;
    /**
     * Parallel to addressId: entry i of one pairs with entry i of the other when the picker list
     * is built.
     */
    private String[] picText;

    private String[] addressId;
    private String addressPostId;

    /**
     * Request code passed to startActivityForResult and checked again in onActivityResult.
     */
    private final int REQUEST_IMAGE = 2;
    private ArrayList<String> mSelectPath;
    private Context context = this;
    private Bitmap bitmap;
    /**
     * Passed to the picker as "max_select_count".
     */
    private final int maxNum = 3;
    private ImgAdapter imgAdapter;
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * One toggle shared by every grid item, flipped on each item click to alternate between
     * removing and restoring.
     */
    private boolean flag = true;
    private List<String> finalSelectPaths = new ArrayList<>();
    private String photoPath;
    private String iamge;
    /**
     * 1 means the photo button opens the picker next, 0 means it clears the chosen photos next.
     */
    private int tag = 1;
    private List<FileInputStream> fileStreams = new ArrayList<>();
    private JSONObject jsonHead;
    private JSONObject jsonBody;
    private ApplyLawData data1;
    private String separator = "";
    /**
     * Base64 JPEG strings, one per selected photo in selection order, and the submit check tests
     * its size.
     */
    private List<String> listImage = new ArrayList<>();
    private List<String> listImageId = new ArrayList<>();
    private Gson gson = new Gson();
    private AlplyLawImageData.BodyBean datas;
    /**
     * Urls returned by the uploads, in upload order, and only these reach the server on submit.
     */
    private List<String> imageUrl = new ArrayList<>();
    private AlplyLawImageData data;
    private JSONObject jsonAdd;
    private String text;
    private byte[] byteArray;
    private StringBuffer stringBuffer;

    @Override
    protected int getLayout() {
        return R.layout.activity_apply_law;
    }

    @Override
    protected void initView() {
        // Inflated with no parent, so the popup itself sets the size through its wrap_content
        // arguments.
        addressView = LayoutInflater.from(this).inflate(R.layout.item_wedding_address, null);
        law_aaply_name_place = (TextView) findViewById(R.id.law_aaply_name_place);
        postImageIv = (ImageView) findViewById(R.id.post_photo_iv);
        place = (RelativeLayout) findViewById(R.id.place);
        gv_show = (GridView) findViewById(R.id.gv_show);
        back = (RelativeLayout) findViewById(R.id.back);
        sure = (Button) findViewById(R.id.sure);
        titleEt = (EditText) findViewById(R.id.law_aaply_title);
        nameEt = (EditText) findViewById(R.id.law_aaply_name);
        phoneEt = (EditText) findViewById(R.id.law_aaply_phone);
        contentEt = (EditText) findViewById(R.id.law_aaply_name_content);
        placeTv = (TextView) findViewById(R.id.law_aaply_name_place);
    }

    @Override
    protected void initListener() {
        place.setOnClickListener(this);
        postImageIv.setOnClickListener(this);
        back.setOnClickListener(this);
        sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds a new PopupWindow on every call around the given view, filling and showing it only
     * for the city view.
     */
    public void showPopupWindow(View view) {
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // The transparent background together with outside-touchable lets a touch outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Any other view gets a popup that is configured but never shown.
        if (view == addressView) {
            list = new ArrayList<>();
            // The picker items are built from these two arrays by index, for example index 1
            // yields a Pickers holding "大连市" and "210200".
            picText = new String[]{"沈阳市", "大连市", "鞍山市", "抚顺市", "本溪市", "丹东市", "锦州市", "营口市", "阜新市", "辽阳市", "盘锦市", "铁岭市", "朝阳市", "葫芦岛市"};
            addressId = new String[]{"210100", "210200", "210300", "210400", "210500", "210600", "210700", "210800", "210900", "211000", "211100", "211200", "211300", "211400"};


            pickerScrollView = (PickerScrollView) view.findViewById(R.id.pickerscrlllview);
            for (int i = 0; i < picText.length; i++) {
                list.add(new Pickers(picText[i], addressId[i]));
            }
            pickerScrollView.setData(list);
            // Starts the wheel at the first city.
            pickerScrollView.setSelected(0);
            pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                @Override
                public void onSelect(Pickers pickers) {
                    address = pickers.getShowConetnt();

                    law_aaply_name_place.setText(address);
                    // The id is kept alongside the name, while the submit body sends the name.
                    addressPostId = pickers.getShowId();
                }
            });
            // Drops the popup below the place row that was tapped.
            popupWindow.showAsDropDown(place);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sure://提交申请
                // The texts are copied into fields at click time because initGetString and its
                // callbacks read them from there.
                title = titleEt.getText().toString();
                name = nameEt.getText().toString();
                phone = phoneEt.getText().toString();
                content = contentEt.getText().toString();
                // The city is not part of this check, and photos count as chosen once listImage
                // has entries, whether or not their uploads have finished.
                if (title == null || title.length() == 0 || name == null || name.length() == 0
                        || phone == null || phone.length() == 0
                        || content == null || content.length() == 0
                        || listImage.size() == 0) {
                    closeProgressDialog();
                    Util.toastMessage(this, "请填写详细内容", Toast.LENGTH_SHORT);
                } else {
                    // initGetString sends nothing while imageUrl is empty, so a submit before the
                    // first upload answer has no visible effect.
                    initGetString();
                }
                Log.i("log", "---图片djfijdofgadgdgg--" + iamge);
                break;
            case R.id.place:
                showPopupWindow(addressView);
                break;
            case R.id.post_photo_iv:
                // tag 1: pick images; tag 0: clear the picked images
                if (tag == 1) {
                    Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    // 最大图片选择数量
                    intent.putExtra("max_select_count", maxNum);
                    // 设置模式 (多选)
                    intent.putExtra("select_count_mode", 1);
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                    }
                    // The button flips to its clearing state as soon as the picker opens, whatever
                    // the picker's result turns out to be.
                    startActivityForResult(intent, REQUEST_IMAGE);
                    tag = 0;
                    postImageIv.setImageResource(R.drawable.delete_all);
                } else if (tag == 0) {
                    postImageIv.setImageResource(R.drawable.law_icon_photo);
                    if (bitmapList.size() > 0) {
                        bitmapList.clear();
                    }
                    // imageUrl is emptied with listImage so a later submit cannot send urls of
                    // photos that were cleared.
                    listImage.clear();
                    imageUrl.clear();
                    // The adapter exists only after a first pick, and the notify lets the grid
                    // redraw after the lists are emptied.
                    if (imgAdapter != null) {
                        imgAdapter.notifyDataSetChanged();
                    }
                    tag = 1;

                }
                break;
        }
    }

    /**
     * Compresses to JPEG at quality 100 and encodes with Base64.DEFAULT, which wraps the text with
     * line breaks.
     */
    private String Bitmap2StrByBase64(Bitmap bmp) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * Uploads the encoded image at this index of listImage to "uploadBase64". A "200" status with
     * a non-empty imageUrl appends that url to imageUrl. Each answer then uploads the next image,
     * so imageUrl keeps the images' order. A failure only shows a toast.
     */
    private void post(final int index) {
        // Each upload in the chain opens the dialog again, and its success callback closes it.
        showProgressDialog(R.string.loading);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("base64Str", listImage.get(index));
        } catch (JSONException e) {
            Log.i("log", "---dnhdndg----" + e);
            e.printStackTrace();
        }
        Log.d("ApplyLawActivity", "jsonObject:" + jsonObject);

        OkPost(this, "uploadBase64", jsonObject);
        Log.d("ApplyLawActivity111", "jsonObject:" + jsonObject);
        PostOnSuccess(new PostOnSuccess() {

            @Override
            public void success(String str) {
                Log.i("log", "---维权申请-dfdfd--" + str);
                closeProgressDialog();
                data = gson.fromJson(str, AlplyLawImageData.class);
                // A non-200 answer adds no url but still moves on to the next image, so the later
                // urls sit one place lower than their images in listImage.
                if (data.getHead().getStatus().equals("200")) {
                    Log.i("log", "---ssss---" + str);
                    closeProgressDialog();
                    if (!TextUtils.isEmpty(data.getBody().getImageUrl())) {
                        imageUrl.add(data.getBody().getImageUrl());
                    }
                }
                // For three images the chain runs post(0), post(1) and post(2), then stops because
                // 3 < 3 is false.
                if (index + 1 < listImage.size()) {
                    post(index + 1);
                }
            }
        });
        PostOnFailure(new PostOnFailure() {
            @Override
            public void error(String errorMsg) {
                // The chain does not go on from here, so images after the failed one are not
                // uploaded.
                closeProgressDialog();
                Util.toastMessage(ApplyLawActivity.this, errorMsg + ",申请失败", Toast.LENGTH_SHORT);
            }
        });

    }

    private void initGetString() {
        if (imageUrl.size() > 0) {
            showProgressDialog(R.string.loading);
            Log.i("log", "--dhgdjg=-===sdsd" + imageUrl.size());
            // join the uploaded image urls with "&"
            String newImage = "";
            for (int i = 0; i < imageUrl.size(); i++) {
                // Only the last entry gets no trailing "&": three urls a, b, c give "a&b&c".
                if (i < imageUrl.size() - 1) {
                    newImage = newImage + imageUrl.get(i) + "&";
                    Log.i("log", "--dhgdjg=-===" + newImage);

                } else {
                    newImage = newImage + imageUrl.get(i);
                    Log.i("log", "--dhgdjg=-===" + newImage);
                }

            }

            // The body combines the stored user id with the fields copied in onClick.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", MyPreferences.getUserId());
                jsonObject.put("title", title);
                jsonObject.put("name", name);
                jsonObject.put("phone", phone);
                // Sends the picked city name, and it is null if the picker never reported a
                // selection.
                jsonObject.put("local", address);
                jsonObject.put("profile", content);
                jsonObject.put("images", newImage);
                Log.d("ApplyLawActivity", "jsonObject:" + jsonObject);
            } catch (JSONException e) {
                Log.i("log", "---dnhdndg----" + e);
                e.printStackTrace();
            }


            OkPost(this, "addRightsProtection", jsonObject);
            PostOnSuccess(new PostOnSuccess() {

                @Override
                public void success(String str) {
                    Log.i("log", "---维权申请---" + str);
                    closeProgressDialog();
                    data1 = gson.fromJson(str, ApplyLawData.class);
                    // On a non-200 status the server's own head message is shown, and imageUrl is
                    // kept.
                    if (data1.getHead().getStatus().equals("200")) {
                        Log.i("log", "---ssss---" + str);
                        closeProgressDialog();
                        // The urls are sent, so the list is emptied for the next round of uploads.
                        imageUrl.clear();
                        Toast.makeText(ApplyLawActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ApplyLawActivity.this, data1.getHead().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
            });
            PostOnFailure(new PostOnFailure() {
                @Override
                public void error(String errorMsg) {
                    closeProgressDialog();
                    Util.toastMessage(ApplyLawActivity.this, errorMsg + ",申请失败", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * 获取被选中的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker's request, and only when the picker finished with RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Paths of the chosen files in the order the picker returned them.
                mSelectPath = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < this.mSelectPath.size(); i++) {
                    Log.d("MainActivity", this.mSelectPath.get(i));
                }

                // Only listImage is reset here, while bitmapList is emptied by the photo button's
                // clearing branch before a new pick.
                if (listImage.size() > 0) {
                    listImage.clear();
                }
                for (int i = 0; i < this.mSelectPath.size(); i++) {
                    finalSelectPaths.add(this.mSelectPath.get(i));
                    photoPath = this.mSelectPath.get(i);
                    // The same bitmap feeds both the grid, through bitmapList, and the upload,
                    // through its Base64 string.
                    bitmap = BitmapUtils.decodeSampledBitmapFromSd(mSelectPath.get(i), 200, 200);

                    bitmapList.add(bitmap);
                    // Holds only the last encoded image, which the submit branch logs.
                    iamge = Bitmap2StrByBase64(bitmap);
                    listImage.add(iamge);
                    Log.i("log", "---图片djfijdofg--" + iamge);
                }
                // Each new selection starts a new upload chain from index 0.
                if (listImage.size() > 0) {
                    // One upload request per image, in turn. The urls only reach imageUrl as the
                    // responses arrive, so submitting before then finds fewer urls.
                    post(0);
                }
                // A new adapter is attached on each result, wrapping the current bitmapList.
                imgAdapter = new ImgAdapter(context, bitmapList);
                gv_show.setAdapter(imgAdapter);
                imgAdapter.setOnItemClickLis(new ImgAdapter.onItemClickLis() {
                    @Override
                    public void onItemClick(ImageView img_marke, int position) {
                        flag = !flag;
                        // A removal takes the entry at this position out of the paths, the
                        // adapter, the encoded images and, if present, the urls.
                        if (!flag) {
                            img_marke.setVisibility(View.GONE);
                            finalSelectPaths.remove(position);
                            imgAdapter.removePos(position);
                            listImage.remove(position);
                            // The urls may lag behind the images, so the check guards the removal:
                            // with three photos and one url back, removing position 2 leaves
                            // imageUrl unchanged.
                            if (position < imageUrl.size()) {
                                imageUrl.remove(position);
                            }

                            for (int i = 0; i < finalSelectPaths.size(); i++) {
                                Log.e("最后的路径", finalSelectPaths.get(i));
                            }
                        } else {
                            img_marke.setVisibility(View.VISIBLE);
                            // A restore puts the original path back at its position in
                            // finalSelectPaths and makes the marker visible again.
                            finalSelectPaths.add(position, mSelectPath.get(position));
                            for (int i = 0; i < finalSelectPaths.size(); i++) {
                                Log.e("最后的路径", finalSelectPaths.get(i));
                            }

                        }
                    }
                });
            }

        }
    }
}
