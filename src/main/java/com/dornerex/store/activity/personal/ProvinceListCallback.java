/*
 * One callback per requested level drives the province, city and county picker. Each accepted
 * reply moves the activity to that level, stores the list, sets the title and shows the list in a
 * single shared ProvinceAdapter. An empty county list ends the picker at once, returning province,
 * city and an empty county.
 */
package com.dornerex.store.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.dornerex.store.adapter.ProvinceAdapter;
import com.dornerex.store.base.request.ToastCallback;
import com.dornerex.store.model.Province;
import com.shop.store.utils.AppLog;

import java.util.List;

class ProvinceListCallback extends ToastCallback<List<Province>> {
    final SelectCountyActivity activity;
    final int level;

    ProvinceListCallback(SelectCountyActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public void setValue(List<Province> result) {
        // 列表已显示下一级时，上一级迟到的数据不改变列表
        if (level < activity.level) {
            return;
        }
        // Stores the accepted level so SelectCountyItemClickListener reads the list matching what
        // is shown. A reply at the current level still passes and replaces the list.
        activity.level = level;
        if (level == SelectCountyActivity.PROVINCE_LEVEL) {
            activity.provinces = result;
        } else if (level == SelectCountyActivity.CITY_LEVEL) {
            activity.getPresenter().setTitleText("请选择城市");
            activity.cities = result;
        } else if (level == SelectCountyActivity.COUNTY_LEVEL) {
            // A city with no counties is finished right away with countyName "", using the same
            // extra keys as a county tap.
            if (result.size() == 0) {
                activity.countyName = "";
                Intent intent = new Intent();
                AppLog.logInfo("province=" + activity.provinceName + "city=" + activity.cityName + "county=" + activity.countyName);
                intent.putExtra("province", activity.provinceName);
                intent.putExtra("city", activity.cityName);
                intent.putExtra("county", activity.countyName);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // Returning here skips the adapter update below, since the activity is closing.
                return;
            }
            activity.getPresenter().setTitleText("请选择地区");
            activity.counties = result;
        }

        // One adapter is reused for every level, and setData swaps in the new list.
        if (activity.addressAdapter == null) {
            activity.addressAdapter = new ProvinceAdapter(activity, result);
            activity.addressListView.setAdapter(activity.addressAdapter);
        } else {
            activity.addressAdapter.setData(result);
        }
    }
}
