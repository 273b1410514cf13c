/*
 * Grid picker for image files. onCreate reads the extras, seeds resultList from the default list
 * and loads image paths from MediaStore once. It then wires an inline adapter in which an optional
 * camera cell at position 0 shifts every other cell by one. Taps toggle a path in resultList,
 * capped at maxCount, and each change redraws the grid and the commit label. The result leaves
 * through finishWithResult, from the commit button or right after a camera photo is saved.
 */
package com.minelin.union.picselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.minelin.union.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择: lists the device's images (newest first), optionally led by a camera cell, and returns
 * the chosen file paths as the ArrayList&lt;String&gt; extra "select_result" with RESULT_OK.
 * Extras read: "show_camera" (boolean), "max_select_count" (int), "default_list" (paths already
 * chosen).
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 100;

    private boolean showCamera;
    /**
     * Falls back to 9 when the extra is absent.
     */
    private int maxCount;
    /**
     * Filled once by loadImages; grid position minus the camera offset indexes into it.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Paths in the order they were chosen. default_list entries are added without a maxCount
     * check. One with no cell in the grid can't be untapped here but is still returned.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    private Button commitBtn;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false);
        maxCount = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<String> defaultList = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaultList != null) {
            resultList.addAll(defaultList);
        }
        // Must run before the adapter is used, since getCount reads images.size().
        loadImages();

        GridView gridView = (GridView) findViewById(R.id.selector_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // Example: 5 images with the camera shown give 6 cells.
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(MultiImageSelectorActivity.this)
                            .inflate(R.layout.item_select_image, parent, false);
                }
                ImageView image = (ImageView) convertView.findViewById(R.id.select_image);
                TextView text = (TextView) convertView.findViewById(R.id.select_text);
                ImageView mark = (ImageView) convertView.findViewById(R.id.select_mark);
                // With the camera shown, position 0 maps to -1, the camera cell, and position 3
                // maps to images[2]; without it the two match.
                int index = showCamera ? position - 1 : position;
                if (index < 0) {
                    // Glide.clear cancels any load still aimed at a recycled view, so a late photo
                    // can't land on the camera cell.
                    Glide.clear(image);
                    image.setImageDrawable(null);
                    text.setVisibility(View.VISIBLE);
                    mark.setVisibility(View.GONE);
                } else {
                    String path = images.get(index);
                    Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
                    text.setVisibility(View.GONE);
                    // The mark follows the current selection on every bind.
                    mark.setVisibility(resultList.contains(path) ? View.VISIBLE : View.GONE);
                }
                return convertView;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = showCamera ? position - 1 : position;
                if (index < 0) {
                    openCamera();
                    return;
                }
                String path = images.get(index);
                // Removing is allowed even when full; adding is refused at maxCount. For example,
                // with maxCount 9 and 9 chosen, a new tap only shows the toast.
                if (resultList.contains(path)) {
                    resultList.remove(path);
                } else if (resultList.size() >= maxCount) {
                    Toast.makeText(MultiImageSelectorActivity.this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    resultList.add(path);
                }
                adapter.notifyDataSetChanged();
                updateCommit();
            }
        });

        commitBtn = (Button) findViewById(R.id.selector_commit);
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no paths.
                finish();
            }
        });
        // Runs after commitBtn is assigned, since updateCommit dereferences it; the label then
        // shows the count carried in from default_list.
        updateCommit();
    }

    /**
     * 读取手机中的图片, newest first; rows whose file is gone are skipped.
     */
    private void loadImages() {
        // Only the DATA column is asked for, so column 0 below is the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves images empty; the grid then holds just the camera cell, if shown.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void updateCommit() {
        // Example: 2 chosen of 9 shows 完成(2/9). The button is disabled at 0, so an empty result
        // can't be committed from it.
        commitBtn.setText("完成(" + resultList.size() + "/" + maxCount + ")");
        commitBtn.setEnabled(resultList.size() > 0);
    }

    private void openCamera() {
        // Checked before launching, so a photo can't push the selection past maxCount.
        if (resultList.size() >= maxCount) {
            Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE; starting anyway
        // would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // No EXTRA_OUTPUT is given, so the camera app hands back a small Bitmap in the "data"
        // extra, which onActivityResult reads.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 拍照返回: the photo the camera hands back is saved as a JPEG in the cache folder and returned
     * with the images already chosen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancel, or a missing extras bundle leave the selection as it was.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        if (photo == null) {
            return;
        }
        // The millisecond timestamp gives each shot its own name, so earlier photos are not
        // overwritten.
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            // If the file can't be opened or written, the toast shows and the activity stays open
            // with its selection unchanged.
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The new path joins the earlier picks, and the activity ends at once without another tap
        // on commit.
        resultList.add(file.getAbsolutePath());
        finishWithResult();
    }

    private void finishWithResult() {
        Intent data = new Intent();
        // resultList itself goes into the Intent. It is never empty on either path: the commit
        // button is disabled at zero, and the camera path has just added a photo.
        data.putStringArrayListExtra(EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }
}
