/*
 * Lets the user drill down a region tree loaded from the region.json asset: provinces, then
 * cities, then districts. Each level refills the same list view with a fresh adapter and
 * item-click listener. The parsed regions array is the shared state; every level reads names from
 * it by index, and each nested level sits under a "subs" key. Tapping the selected-area label
 * clears it and returns to the province level.
 */
package com.torravex.teacher.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.R;
import com.torravex.teacher.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseActivity {
    @Bind(R.id.tv_selected_area)
    TextView mSelectedTextView;
    @Bind(R.id.lv_area)
    ListView mItemListView;
    /**
     * Parsed once in initData; all three loaders index into it, so they need initData to have run
     * first.
     */
    JSONArray areas;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_area;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        String json = FileUtils.readAssetAsString(this, "region.json");
        JSONObject region = JSON.parseObject(json);
        areas = region.getJSONArray("regions");
        loadProvinces();
    }
    private void loadProvinces(){
        List<String> items = new ArrayList<>();
        // add(i, ...) with i equal to the current size appends, so list position i holds the name
        // of array entry i.
        for (int i = 0;i < areas.size();i++){
            items.add(i, areas.getJSONObject(i).getString("name"));
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, items);
        mItemListView.setAdapter(adapter);
        mItemListView.setOnItemClickListener(new ProvinceItemClickListener(this, items));
    }

    final void loadCities(int province){
        List<String> items = new ArrayList<>();
        JSONArray cities = areas.getJSONObject(province).getJSONArray("subs");
        for (int i = 0;i < cities.size();i++){
            items.add(i, cities.getJSONObject(i).getString("name"));
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, items);
        mItemListView.setAdapter(adapter);
        mItemListView.setOnItemClickListener(new CityItemClickListener(this, items, province));
    }

    final void loadDistricts(int province, int city){
        List<String> items = new ArrayList<>();
        // Example: province 0 and city 2 read regions[0].subs[2].subs; an index past the end of
        // either array makes the lookup fail.
        JSONArray districts = areas.getJSONObject(province).getJSONArray("subs").getJSONObject(city).getJSONArray("subs");
        for (int i = 0;i < districts.size();i++){
            items.add(i, districts.getJSONObject(i).getString("name"));
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, items);
        mItemListView.setAdapter(adapter);
        mItemListView.setOnItemClickListener(new DistrictItemClickListener(this, items, districts));
    }
    @OnClick(R.id.tv_selected_area)
    public void resetArea(){
        // Hides and empties the label before reloading provinces, since the list adapter is the
        // only record of the current level.
        mSelectedTextView.setVisibility(View.GONE);
        mSelectedTextView.setText("");
        loadProvinces();
    }

    @Override
    protected String getTitleText() {
        return "选择地区";
    }
}
