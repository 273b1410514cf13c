/*
 * Shows a fixed list of place names in a transparent dialog and reports the tapped one to the
 * hosting MainActivity. onCreate copies the names into a list, binds that list to the list view
 * through the adapter, and wires two kinds of tap. Choosing an item passes its name to the
 * activity, dismisses the dialog, then asks the activity to update its city icon. Tapping the
 * outer layout only dismisses the dialog and updates the icon.
 */
package com.minelin.union.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.minelin.union.R;
import com.minelin.union.adapter.SelectCityAdapter;
import com.minelin.union.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectCityDialog extends Dialog {
	
	private Context context;
	private ListView listView;
	private SelectCityAdapter adapter;
	private List<String> cityList = new ArrayList<>();
	/**
	 * Fifteen entries; their order is both the order shown and the index a tap reports.
	 */
	private String[] cityStr = new String[]{"省总","沈阳市","大连市","鞍山市","抚顺市","本溪市","丹东市","锦州市","营口市","阜新市","辽阳市","盘锦市","铁岭市","朝阳市","葫芦岛市"};
	
	public SelectCityDialog(Context context) {
		super(context,R.style.transparentDialog);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_city);
		for(String s:cityStr){
			cityList.add(s);
		}
		initView();
	}
	
	private void initView(){
		listView = findViewById(R.id.listView);
		adapter = new SelectCityAdapter(context);
		adapter.setList(cityList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((MainActivity) context).setSelectCity(cityList.get(position));
				dismiss();
				((MainActivity) context).changeCityIconStatus();
			}
		});
		findViewById(R.id.dialog_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				((MainActivity) context).changeCityIconStatus();
			}
		});
	}
}
