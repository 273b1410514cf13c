/*
 * Switches between four bottom tabs, each backed by one fragment in the jobContent container. tabs
 * and fragments share index positions 0 to 3, and current holds the index being shown. onCreate
 * binds the tabs to onClick and selects the first one, and each click maps a tab id to its index.
 * The selected tab's text takes the main color and the others the normal text color. The activity
 * makes no requests itself, so its response handler is empty.
 */
package com.minelin.union.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.base.common.volleywrapper.request.BaseResponseEntity;
import com.minelin.union.R;
import com.minelin.union.base.BaseActivity;
import com.minelin.union.ui.fragment.JobBuildFragment;
import com.minelin.union.ui.fragment.JobOperationFragment;
import com.minelin.union.ui.fragment.JobPublishFragment;
import com.minelin.union.ui.fragment.ResearchFragment;

/**
 * 工会工作：底部四个栏目（工会工作、工会论坛、工会建设、调查研究），各由一个 Fragment 承担
 */
public class JobMainActivity extends BaseActivity implements View.OnClickListener {

    private TextView[] tabs = new TextView[4];
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means nothing has been shown yet, so select skips the hide step on its first call.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_main);
        tabs[0] = (TextView) findViewById(R.id.tab01);
        tabs[1] = (TextView) findViewById(R.id.tab02);
        tabs[2] = (TextView) findViewById(R.id.tab03);
        tabs[3] = (TextView) findViewById(R.id.tab04);
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        select(0);
    }

    /**
     * A section is made the first time it is chosen and only hidden afterwards, so it keeps its
     * list and page when the user comes back to it.
     */
    private void select(int index) {
        // Tapping the tab that is already selected does nothing, so no empty transaction is
        // committed.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            ft.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // Indexes 0 to 2 each map to their own fragment type; any other index, which with four
            // tabs is 3, gets ResearchFragment.
            if (index == 0) {
                fragments[index] = new JobPublishFragment();
            } else if (index == 1) {
                fragments[index] = new JobOperationFragment();
            } else if (index == 2) {
                fragments[index] = new JobBuildFragment();
            } else {
                fragments[index] = new ResearchFragment();
            }
            ft.add(R.id.jobContent, fragments[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        // Updating current here lets the next select hide this fragment.
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            // Example: select(2) colors tab03 with main_color and tabs 01, 02 and 04 with
            // text_color.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.text_color));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab01:
                select(0);
                break;
            case R.id.tab02:
                select(1);
                break;
            case R.id.tab03:
                select(2);
                break;
            case R.id.tab04:
                select(3);
                break;
        }
    }

    @Override
    public void handleSuccessResponse(String action, BaseResponseEntity response) {

    }
}
