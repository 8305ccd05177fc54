/*
 * Advances the region picker on each tap. At province or city level, it records the tapped name
 * and requests the next level's list by that region's id. At county level, it records the county
 * and returns all three names with RESULT_OK.
 */
package com.dornerex.store.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.shop.store.utils.AppLog;

class SelectCountyItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCountyActivity activity;

    SelectCountyItemClickListener(SelectCountyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // activity.level changes only when ProvinceListCallback accepts a reply. A second tap
        // before the next list loads is therefore read at the old level: it overwrites the name
        // and requests again.
        if (activity.level == SelectCountyActivity.PROVINCE_LEVEL) {
            activity.provinceName = activity.provinces.get(position).getRegionname();
            activity.loadAddresses(activity.provinces.get(position).getId(), SelectCountyActivity.CITY_LEVEL);
        } else if (activity.level == SelectCountyActivity.CITY_LEVEL) {
            activity.cityName = activity.cities.get(position).getRegionname();
            activity.loadAddresses(activity.cities.get(position).getId(), SelectCountyActivity.COUNTY_LEVEL);
        } else if (activity.level == SelectCountyActivity.COUNTY_LEVEL) {
            activity.countyName = activity.counties.get(position).getRegionname();
            Intent intent = new Intent();
            AppLog.logInfo("province=" + activity.provinceName + "city=" + activity.cityName + "county=" + activity.countyName);

            // Same extra keys as ProvinceListCallback's empty-county path, so the caller reads one
            // format.
            intent.putExtra("province", activity.provinceName);
            intent.putExtra("city", activity.cityName);
            intent.putExtra("county", activity.countyName);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
