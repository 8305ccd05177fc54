/*
 * Shows the checked cart goods in a ListView. updateCars swaps in a list and, if that list is
 * non-empty, builds a fresh checkedStates map and then removes every unflagged entry from the list
 * in place, which also shrinks the caller's list. getView recycles row views through
 * CartListViewHolder, fills them from the remaining entries, and tags each control with its
 * position for the shared click listener. checkedStates is static, so all instances and any
 * outside caller of getCheckedStates or setCheckedStates share one map.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;

public class CartListAdapter extends BaseAdapter {
    private ListView listView;
    private List<ShopCar> cars;
    private Context context;

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;


    /**
     * Rows must not be drawn until checkedStates exists, because getView reads it; only updateCars
     * with a non-empty list, or setCheckedStates, creates it.
     */
    public CartListAdapter(Context context,
            View.OnClickListener clickListener, List<ShopCar> cars,
            ListView listView) {
        this.context = context;
        this.clickListener = clickListener;

        this.cars = cars;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 更新数组
    public void updateCars(List<ShopCar> cars) {

        this.cars = cars;
        // An empty list keeps the old map; only a non-empty list gets a new one before filtering.
        if (this.cars.size() != 0) {
            checkedStates = new HashMap<Integer, Boolean>();
            filterUnchecked();
        }
        notifyDataSetChanged();

    }

    // 剔除没有选中的项
    public void filterUnchecked() {
        if (!"".equals(cars)) {
            for (int j = 0; j < cars.size(); ++j) {
                if (cars.get(j).isFlag()) {
                    getCheckedStates().put(j, true);
                } else {
                    cars.remove(j);
                    j--;
                }

            }
        }
    }

    public int getCount() {
        // A null list shows no rows.
        return cars == null ? 0 : cars.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Maps row position to checked state; filterUnchecked only ever puts true values.
     */
    private static HashMap<Integer, Boolean> checkedStates;

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        CartListAdapter.checkedStates = checkedStates;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartListViewHolder holder = null;
        // A fresh view inflates the layout once and stores its children in a holder kept as the
        // view's tag; a recycled view reads that holder back instead of searching again.
        if (convertView == null) {
            holder = new CartListViewHolder();
            convertView = inflater.inflate(R.layout.item_shopping_car, parent,
                    false);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.ck_activity_shopping_car_list_gridview_item);
            holder.image = (ImageView) convertView
                    .findViewById(R.id.iv_activity_shopping_car_list_gridview_item);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_title);
            holder.countyImage = (ImageView) convertView
                    .findViewById(R.id.iv_activity_shopping_car_list_listview_item_county);
            holder.county = (TextView) convertView
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_county);
            holder.deleteButton = (ImageView) convertView
                    .findViewById(R.id.iv_activity_shopping_car_listview_item_delete);
            holder.decreaseLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_activity_shopping_car_listview_item_descrse);
            holder.countInput = (EditText) convertView
                    .findViewById(R.id.et_activity_shopping_car_listview_item_text);
            holder.addLayout = (LinearLayout) convertView
                    .findViewById(R.id.ll_activity_shopping_car_listview_item_add);
            holder.price = (TextView) convertView
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_price);
            holder.tax = (TextView) convertView
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_tax);
            convertView.setTag(holder);
        } else {
            holder = (CartListViewHolder) convertView.getTag();
        }
        ShopCar entity = cars.get(position);
        holder.name.setText(entity.getGoodsname());
        // The image is requested at 300x300 on every bind.
        ImageLoaderHelper.displaySizedImage(holder.image, entity.getPicurl(), 300,300);
        holder.countInput.setText(entity.getNumber());
        holder.price.setText("￥" + entity.getPrice());
        holder.tax.setText("邮税: ￥" + entity.getTax());
        // The map value is unboxed, so a position with no entry throws NullPointerException; after
        // filterUnchecked, every remaining position has an entry.
        holder.checkBox.setChecked(getCheckedStates().get(position));
        holder.checkBox.setOnClickListener(clickListener);
        holder.addLayout.setOnClickListener(clickListener);
        holder.decreaseLayout.setOnClickListener(clickListener);
        holder.deleteButton.setOnClickListener(clickListener);
        // Position tags let the shared listener find the entry behind a tapped control.
        holder.addLayout.setTag(position);
        holder.decreaseLayout.setTag(position);
        holder.deleteButton.setTag(position);
        holder.checkBox.setTag(position);
        return convertView;
    }

   
    /**
     * Child views of one row, looked up once per inflated view and reused on each later bind.
     */
    class CartListViewHolder {
        ImageView image;
        CheckBox checkBox;
        TextView name;
        ImageView countyImage;
        ImageView deleteButton;
        LinearLayout decreaseLayout;
        LinearLayout extraLayout;
        LinearLayout addLayout;
        TextView price;
        TextView county;
        EditText countInput;
        TextView tax;
    }
}
