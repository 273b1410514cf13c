/*
 * Hosts four bottom tabs in one content container. Each tab's fragment is created the first time
 * it is picked and is only hidden or shown afterward. showTab keeps current, the fragment array
 * and the tab text's selected state in step. The first tab's fragment is kept in its own field so
 * a city-picking dialog can reach it through setSelectCity and changeCityIconStatus.
 */
package com.minelin.union.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.minelin.union.R;
import com.minelin.union.ui.fragment.AddressBookIndexFragment;
import com.minelin.union.ui.fragment.IndexFragment;
import com.minelin.union.ui.fragment.MessageFragment;
import com.minelin.union.ui.fragment.MyFragment;

/**
 * 主页: the four tabs 首页, 消息, 通讯录 and 我的. Each tab is created once and shown or hidden,
 * so only one home view exists.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * The array order defines the tab index: 0 home, 1 messages, 2 address book, 3 mine. createTab
     * uses the same numbering.
     */
    private static final int[] TAB_IDS = {R.id.tabIndex, R.id.tabMessage, R.id.tabAddressBook, R.id.tabMy};
    /**
     * Each slot stays null until its tab is first shown, then holds that fragment for the rest of
     * the activity's life.
     */
    private Fragment[] fragments = new Fragment[TAB_IDS.length];
    private IndexFragment indexFragment;
    /**
     * -1 means no tab is shown yet, which lets the first showTab skip hiding anything.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // Tapping the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Example: going from tab 0 to tab 2 hides fragments[0], adds a new address-book fragment,
        // and sets current to 2. Going back to 0 then hides slot 2 and shows the existing slot 0.
        if (current >= 0) {
            transaction.hide(fragments[current]);
            ((TextView) findViewById(TAB_IDS[current])).setSelected(false);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        ((TextView) findViewById(TAB_IDS[index])).setSelected(true);
        current = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                // The reference is kept because onCreate always shows tab 0 first, so
                // indexFragment is set before any city callback can arrive.
                indexFragment = new IndexFragment();
                return indexFragment;
            case 1:
                return new MessageFragment();
            case 2:
                return new AddressBookIndexFragment();
            default:
                // Index 3, and any other unexpected index, gets the mine tab.
                return new MyFragment();
        }
    }

    /** Called by SelectCityDialog: the home tab takes the picked city. */
    public void setSelectCity(String city) {
        // Relies on indexFragment having been created by the initial showTab(0).
        indexFragment.setSelectCity(city);
    }

    /** Called by SelectCityDialog when it closes: the home tab's arrow turns back. */
    public void changeCityIconStatus() {
        indexFragment.changeCityIconStatus();
    }
}
