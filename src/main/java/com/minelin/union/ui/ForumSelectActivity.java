/*
 * Shows a grid of categories handed over by the caller and reports the tapped cell back to it.
 * onCreate reads the serialized "categoryList" extra, then initView feeds that list to the adapter
 * and wires up the item and close clicks. A tapped cell returns result code 2 with its position
 * under "k" and finishes the screen. The close button goes through normal back handling, so no
 * position is returned.
 */
package com.minelin.union.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.adapter.FourumSelectAdapter;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.network.CategoryList;
import com.minelin.union.ui.fragment.JobOperationFragment;

import java.util.ArrayList;

public class ForumSelectActivity extends BaseActivity implements View.OnClickListener{

    private FourumSelectAdapter adapter;
    private GridView gridview;
    private ArrayList<CategoryList> categoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_select);
        // The cast expects an ArrayList of CategoryList stored under "categoryList". If that extra
        // is absent, null reaches the adapter unchanged.
        categoryList=(ArrayList<CategoryList>) getIntent().
                getSerializableExtra("categoryList");

        initView();
    }
    private void initView(){

        gridview = (GridView) findViewById(R.id.gv_forum);
        adapter = new FourumSelectAdapter(ForumSelectActivity.this);
        adapter.setList(categoryList);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), JobOperationFragment.class);
                // The position is zero-based, so tapping the third cell puts 2 under "k".
                intent.putExtra("k", position);
                // Result code 2 is what the caller receives in onActivityResult for a selection
                // made from the grid.
                ForumSelectActivity.this.setResult(2, intent);
                ForumSelectActivity.this.finish();
            }
        });
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * Left empty because the shown code issues no requests; all data comes from the intent.
     */
    @Override
    public void handleSuccessResponse(String url, BaseResponseEntity base) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                ForumSelectActivity.this.onBackPressed();
                break;
        }
    }

    /**
     * Does the same work as the anonymous grid listener, except that it reports RESULT_OK instead
     * of 2.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getApplicationContext(), JobOperationFragment.class);
            intent.putExtra("k", position);
            ForumSelectActivity.this.setResult(RESULT_OK, intent);
            ForumSelectActivity.this.finish();
        }

    }
}
