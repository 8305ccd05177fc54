/*
 * Binds a flat list of ShopCar entries into a RecyclerView that shows three kinds of rows: section
 * titles, single cart goods, and section footers. getItemViewType picks the kind from each entry's
 * city id, with position 0 always a title. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the entry to bindTitleItem, bindMiddleItem or bindBottomItem. Every
 * clickable view goes to one shared listener, the CarFragment given to the constructor, and is
 * tagged with its adapter position so that listener can look the row up in the same cars list. The
 * adapter keeps the caller's list reference, so changes to that list appear once the adapter is
 * notified.
 */
package com.dornerex.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.aty.main.fragment.CarFragment;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.DeliveryZoneNames;
import com.shop.store.utils.ImageLoaderHelper;

import java.text.DecimalFormat;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType: a city id of 1 maps to TYPE_TITLE, 2 maps to
     * TYPE_BOTTOM, and any other number maps to TYPE_MIDDLE.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_MIDDLE = 1;
    private static final int TYPE_BOTTOM = 2;
    private List<ShopCar> cars;
    protected Context context;

    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private int position = 0;
    
    /**
     * Holds the picture URL of the middle row bound most recently; each bindMiddleItem call
     * overwrites it and reads it back within that same call.
     */
    private String imageUrl;

    /**
     * The fragment is kept only as a View.OnClickListener, and it receives the clicks from every
     * tagged control in every row.
     */
    public CartAdapter(Context context, CarFragment cartFragment,
            List<ShopCar> cars) {
        this.context = context;
        this.cars = cars;
        this.clickListener = cartFragment;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        // Any view type other than TYPE_TITLE or TYPE_BOTTOM, which means TYPE_MIDDLE, inflates
        // the layout for a single cart good.
        return viewType == TYPE_TITLE ? new TitleHolder(
                inflater.inflate(R.layout.item_shopping_title, parent, false))
                : viewType == TYPE_BOTTOM ? new BottomHolder(
                        inflater.inflate(R.layout.item_shopping_buttom, parent,
                                false)) : new MiddleHolder(
                                inflater.inflate(
                                        R.layout.item_shopping_two_car, parent,
                                        false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position) {
        ShopCar entity = cars.get(position);
        // A null entry binds nothing, so a recycled holder keeps showing whatever it was last
        // bound to.
        if (entity != null) {
            if (holder instanceof TitleHolder) {
                bindTitleItem(entity, (TitleHolder) holder, position);
            } else if (holder instanceof MiddleHolder) {
                bindMiddleItem(entity, (MiddleHolder) holder, position);
            } else {
                bindBottomItem(entity, (BottomHolder) holder, position);
            }

        }
    }

    private void reset() {

    }

    @Override
    public int getItemCount() {
        // Title and footer entries sit in the same list as goods, so each of them takes one row of
        // the count.
        return cars.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Position 0 is a title whatever its city id says; for example, ids "3","5","2" give
        // title, middle, bottom.
        if (position == 0) {
            viewType = TYPE_TITLE;
        } else {
            // getCityid is parsed as a decimal integer, so a null or non-numeric id throws while
            // the list is laid out.
            switch (Integer.parseInt(cars.get(position).getCityid())) {
            case 1:
                viewType = TYPE_TITLE;
                break;
            case 2:
                viewType = TYPE_BOTTOM;
                break;
            default:
                viewType = TYPE_MIDDLE;
            }
        }
        return viewType;
    }

    /**
     * Views of a section header: a select-all box, the area label (storage) and a prompt text.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        TextView storage, prompt;
        CheckBox selectAll;

        public TitleHolder(View view) {
            super(view);
            selectAll = (CheckBox) view.findViewById(R.id.cb_item_one);
            storage = (TextView) view.findViewById(R.id.tv_item_storage);
            prompt = (TextView) view.findViewById(R.id.tv_item_prompt);
        }
    }

    /**
     * All views of one cart good row; the lookups run once per inflated view, and bindMiddleItem
     * refills them on every bind.
     */
    public class MiddleHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView title;
        ImageView deleteButton;

        ImageView countyImage;
        TextView county;
        LinearLayout decreaseLayout;
        EditText countInput;
        LinearLayout addLayout;
        LinearLayout textLayout;
        TextView price;
        TextView tax, limit;
        ImageView image;
        RelativeLayout goLayout;
        LinearLayout itemLayout;

        public MiddleHolder(View view) {
            super(view);
            checkBox = (CheckBox) view
                    .findViewById(R.id.ck_activity_shopping_car_list_gridview_item);
            title = (TextView) view
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_title);
            deleteButton = (ImageView) view
                    .findViewById(R.id.iv_activity_shopping_car_listview_item_delete);
            image = (ImageView) view
                    .findViewById(R.id.iv_activity_shopping_car_list_gridview_item);
            countyImage = (ImageView) view
                    .findViewById(R.id.iv_activity_shopping_car_list_listview_item_county);
            county = (TextView) view
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_county);
            tax = (TextView) view
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_tax);
            decreaseLayout = (LinearLayout) view
                    .findViewById(R.id.ll_activity_shopping_car_listview_item_descrse);
            textLayout = (LinearLayout) view
                    .findViewById(R.id.ll_activity_shopping_car_listview_item_text);
            countInput = (EditText) view
                    .findViewById(R.id.et_activity_shopping_car_listview_item_text);
            addLayout = (LinearLayout) view
                    .findViewById(R.id.ll_activity_shopping_car_listview_item_add);
            price = (TextView) view
                    .findViewById(R.id.tv_activity_shopping_car_list_listview_item_price);
            limit = (TextView) view.findViewById(R.id.tv_shopping_limit);
            goLayout = (RelativeLayout) view.findViewById(R.id.rl_go);
            itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
            // setOnClickListener replaces the previous listener, and bindMiddleItem later sets
            // clickListener on this same ll_item view (itemLayout), so once a row is bound its
            // item taps go to the fragment.
            view.findViewById(R.id.ll_item).setOnClickListener(new MiddleItemClickListener(this, CartAdapter.this)) ;
        }
    }

    /**
     * Views of a section footer: the pay button and that section's total price and total tax.
     */
    public class BottomHolder extends RecyclerView.ViewHolder {
        Button payButton;
        TextView allPrice, allTax;

        public BottomHolder(View view) {
            super(view);
            payButton = (Button) view.findViewById(R.id.bt_item_pay);
            allPrice = (TextView) view.findViewById(R.id.tv_item_all_price);
            allTax = (TextView) view.findViewById(R.id.tv_item_all_tax);

        }
    }

    /**
     * The area label is read from the next entry's city id (position + 1), not from the title's
     * own id. A title therefore needs at least one entry after it, or the get throws
     * IndexOutOfBoundsException.
     */
    void bindTitleItem(ShopCar entity, TitleHolder holder, int position) {
        holder.prompt.setText("购买成功 ,送10元免邮券");
        holder.storage.setText(DeliveryZoneNames.getAreaName(Integer
                .parseInt(cars.get(position + 1).getCityid())));
        // The select-all box mirrors the title entry's own flag and is set in both branches, so a
        // recycled box never keeps the previous row's state.
        if (cars.get(position).isFlag()) {
            holder.selectAll.setChecked(true);
        } else {
            holder.selectAll.setChecked(false);
        }
        holder.selectAll.setOnClickListener(clickListener);
        // Both tags hold the adapter position, so the shared listener can tell which title's box
        // or prompt was tapped.
        holder.selectAll.setTag(position);
        holder.prompt.setOnClickListener(clickListener);
        holder.prompt.setTag(position);
    }

    // 中间的item设置
    void bindMiddleItem(ShopCar entity, MiddleHolder holder, int position) {
        AppLog.logInfo("void bindMiddleItem(ShopCar entity, MiddleItemHolder holder, int i) {        " + position);
        ShopCar shopCar = null;
        shopCar = cars.get(position);
        holder.title.setText(shopCar.getGoodsname());      //设置商品名字
        holder.price.setText("￥" + shopCar.getPrice());      //设置商品价格
        holder.tax.setText("税额:￥" + shopCar.getTax());     //设置税额
        holder.limit.setText("限购" + shopCar.getMax_buy() + "件"); //设置限购数量
        holder.countInput.setText(shopCar.getNumber());    //设置购买数量
        // After a load starts, the URL is stored as the ImageView's tag. Rebinding a recycled view
        // to the same URL therefore skips a second request. A null picurl throws on equals.
        imageUrl = shopCar.getPicurl();
        final ImageView imageView = holder.image;
        AppLog.logInfo("hashcode:"+imageView.toString());
        if(imageView.getTag() != null){
        	AppLog.logInfo("tag:"+imageView.getTag().toString());
        }
        AppLog.logInfo("imageurl:"+imageUrl);
        if(!imageUrl.equals(imageView.getTag())){
        	ImageLoaderHelper.displaySizedImage(holder.image, imageUrl, 100, 100);
        	imageView.setTag(imageUrl);
        }
        
        // The checkbox state always comes from the model flag, because a recycled view may still
        // show the previous row's state.
        if (shopCar.isFlag()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Six controls share one listener, and each one is tagged below with the position so the
        // listener can find the entry in cars.
        holder.checkBox.setOnClickListener(clickListener);
        holder.addLayout.setOnClickListener(clickListener);
        holder.decreaseLayout.setOnClickListener(clickListener);
        holder.deleteButton.setOnClickListener(clickListener);
        holder.itemLayout.setOnClickListener(clickListener);
        holder.goLayout.setOnClickListener(clickListener);
        holder.goLayout.setTag(position);
        holder.addLayout.setTag(position);
        holder.itemLayout.setTag(position);
        holder.decreaseLayout.setTag(position);
        holder.deleteButton.setTag(position);
        holder.checkBox.setTag(position);

    }

    // 设置底部item的内容
    void bindBottomItem(ShopCar entity, BottomHolder holder, int position) {
        ShopCar shopCar = cars.get(position);
        holder.payButton.setOnClickListener(clickListener);
        holder.payButton.setTag(position);
        // "#.##" drops trailing zeros, so 12.5 shows as 12.5 and 12.0 shows as 12.
        DecimalFormat priceFormat = new DecimalFormat("#.##");
        holder.allPrice.setText("￥" + priceFormat.format(shopCar.getAllPrice()));

        // There are three cases. A total tax above 50 is drawn normally. Otherwise a nonzero total
        // price draws the tax struck through, and a zero total price shows a literal 0.0, also
        // struck through. For example, tax 30 with price 200 shows a struck "30.00". setFlags
        // replaces all paint flags instead of adding one, so the first branch also clears a strike
        // left on a recycled view.
        if (shopCar.getAllTax() > 50) {
            // "#.00" keeps two decimals but prints no leading zero, so 0.5 shows as .50.
            DecimalFormat taxFormat = new DecimalFormat("#.00");
            holder.allTax.setText("总税额￥" + taxFormat.format(shopCar.getAllTax()));
            holder.allTax.getPaint().setFlags(
                    Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if (shopCar.getAllPrice() != 0.0) {
            DecimalFormat taxFormat = new DecimalFormat("#.00");
            holder.allTax.setText("总税额￥" + taxFormat.format(shopCar.getAllTax()));
            holder.allTax.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.allTax.setText("总税额￥" + "0.0");
            holder.allTax.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Mirrors the flag of the entry last passed to updateAllChecked or updateChecked, and starts
     * out true.
     */
    private boolean allChecked = true;

    private boolean isAllChecked() {
        return allChecked;
    }

    /**
     * Copies cars.get(position).isFlag() into allChecked; a position outside the list throws.
     */
    public void updateAllChecked(int position) {
        if (cars.get(position).isFlag()) {
            allChecked = true;
        } else {
            allChecked = false;
        }

    }

    private boolean isChecked() {
        return allChecked;
    }

    /**
     * Has the same effect as updateAllChecked, including the shared allChecked field it writes.
     */
    public void updateChecked(int position) {
        if (cars.get(position).isFlag()) {
            allChecked = true;
        } else {
            allChecked = false;
        }

    }
}
