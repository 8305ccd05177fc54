/*
 * Lets the user drill down through province, city and county lists loaded from the server by
 * parent id, starting from pid "0" for provinces. Each response is handled by a
 * ProvinceListCallback told which level it asked for, and the level field tracks which list is on
 * screen. Back and the title's left button step up one level using the cached lists, and finish
 * the activity only from the province level.
 */
package com.dornerex.store.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.ProvinceAdapter;
import com.dornerex.store.base.aty.BackTitleTextActivity;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.request.ProvinceListParser;
import com.dornerex.store.model.Province;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCountyActivity extends BackTitleTextActivity {

    /**
     * Levels run 1 to 3 so goBack can step from county to city to province.
     */
    static final int PROVINCE_LEVEL = 1;
    static final int CITY_LEVEL = 2;
    static final int COUNTY_LEVEL = 3;

    ListView addressListView;
    /**
     * Cached lists per level; goBack shows these again instead of sending a new request.
     */
    List<Province> provinces;
    List<Province> cities;
    List<Province> counties;
    String provinceName;
    String cityName;
    String countyName;
    // 列表当前显示的级别，下一级的数据返回后才改变
    int level = PROVINCE_LEVEL;
    ProvinceAdapter addressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_select_county_address);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void configureTitle() {
        super.configureTitle();
        getTopBar().setTitleText("请选择省份");
    }

    @Override
    public void initView() {
        addressListView = (ListView) findViewById(R.id.lv_aty_select_county_address);
        addressListView.setOnItemClickListener(new SelectCountyItemClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        loadAddresses("0", PROVINCE_LEVEL);
    }

    /**
     * The level argument tells the callback which list the response belongs to; this.level is left
     * unchanged here.
     */
    void loadAddresses(String pid, int level) {
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=goods&a=get_shipadd_pid");
        request.setParams(buildPidParams(pid));
        new ProvinceListParser(new ProvinceListCallback(this, level)).attach(this).execute(request);
    }

    private Map<String, String> buildPidParams(final String pid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", pid);
        return params;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_level1:
                goBack();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // Example: on the county list, back shows the cached cities and sets level 2; a second
        // back shows provinces; a third finishes.
        if (level == COUNTY_LEVEL) {
            level = CITY_LEVEL;
            getTopBar().setTitleText("请选择城市");
            // The adapter is null-checked, so while it is still null only the level and title
            // change.
            if (null != addressAdapter) {
                addressAdapter.setData(cities);
            }
        } else if (level == CITY_LEVEL) {
            level = PROVINCE_LEVEL;
            getTopBar().setTitleText("请选择省份");
            if (addressAdapter != null) {
                addressAdapter.setData(provinces);
            }
        } else if (level == PROVINCE_LEVEL) {
            finish();
        }
    }
}
