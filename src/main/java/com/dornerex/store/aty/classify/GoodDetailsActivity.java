/*
 * Shows one product: the goods id from the intent is posted to the goods-detail endpoint, and
 * bindGoodDetail fills a list whose header holds the pictures, prices and stock and whose footer
 * is a web view with the description. The list body holds either the items of a package or the
 * product's comments. Two bottom dialogs share one Dialog object: one for sharing, and one for
 * choosing SKU values and a quantity. The button that opened the SKU dialog sets action, and the
 * dialog's confirm button reads it to add to the cart or go straight to the order screen. The
 * activity registers in ActivityStack.listeners in initData and unregisters in onDestroy, and
 * showRedDot is its callback.
 */
package com.dornerex.store.aty.classify;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CombGoodAdapter;
import com.dornerex.store.adapter.CommentAdapter2;
import com.dornerex.store.adapter.FirstAttrAdapter;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.activity.main.MainActivity;
import com.dornerex.store.base.adapter.CommonHolder;
import com.dornerex.store.base.aty.GeneralActivity;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.config.ApiConfig;
import com.dornerex.store.dao.request.GoodDetailParser;
import com.dornerex.store.dao.request.SparseStringRequest;
import com.dornerex.store.event.stack.ActivityStack;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.FirstAttr;
import com.dornerex.store.model.GoodDetail;
import com.dornerex.store.model.GoodMore;
import com.dornerex.store.model.HKComment;
import com.dornerex.store.model.SecondAttr;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.AddCartRequest;
import com.shop.store.utils.AppLog;
import com.shop.store.utils.CommonUtils;
import com.shop.store.utils.DateUtils;
import com.shop.store.utils.DbInsertHelper;
import com.shop.store.utils.DeliveryZoneNames;
import com.shop.store.utils.ImageLoaderHelper;
import com.shop.store.utils.ShareHelper;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.ImageViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class GoodDetailsActivity extends GeneralActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, ActivityStack.ActivityStackListener {

    /**
     * Extra key read here and forwarded unchanged to CommentListAty, with a default of 1.
     */
    public static final String EXTRA_IS_PACKAGE = "com.dornerex.storeEXTRA_IS_PACKAGE";
    private ListView detailList;
    private String goodId;
    private View buyBar;
    private TextView addCartButton;
    private WebView descWebView;
    private Dialog dialog;
    private View shareView;
    private View skuView;

    /**
     * Null until bindGoodDetail runs. Dialogs, sharing and comment links all check it, or
     * goodMore, before using the data.
     */
    GoodDetail goodDetail;


    private ImageViewPager picPager;
    private TextView nameView;
    TextView priceView;
    private TextView marketPriceView;
    private ImageView countryImg;
    private TextView countyNameView;
    private TextView outlineView;
    TextView leftView;
    /**
     * The comments backing the list rows. They are set only for a non-package product that has
     * comments, and are used to map a tapped row back to its comment.
     */
    private List<HKComment> comments;

    /**
     * Taken from the bound product in bindGoodDetail and sent with add-to-cart and order requests.
     */
    String skuId;
    TextView skuPriceView;
    TextView limitView;
    private TextView skuNumView;
    GoodMore goodMore;
    /**
     * Created together with the SKU dialog. Its data order gives the first-attribute index that
     * each row holder carries as its tag.
     */
    FirstAttrAdapter skuAdapter;
    private TextView buyNumView;
    private TextView recoverTimeView;
    private TextView warehouseView;
    /**
     * Records which button opened the SKU dialog, so the shared confirm button knows what to do.
     */
    enum ActionType{
        Action_Add_2_CAR,
        ACTION_GO_2_CLEAN
    }

    private ActionType action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_gd);
    }

    @Override
    public void initData() {
        // Paired with the removal in onDestroy, so the static listener list does not keep this
        // activity after it is destroyed.
        ActivityStack.listeners.add(this);
        // The goods id arrives under "good_id". That is a different key from the one used when
        // this screen opens CommentListAty.
        goodId = getIntent().getStringExtra("good_id");
    }

    @Override
    public void initViews() {

        findViewById(R.id.iv_detail_car).setOnClickListener(this);
        detailList = (ListView) findViewById(R.id.lv_good_detail_show);
        // The header and footer are added before any adapter is set. Older ListView versions only
        // accept header views before setAdapter.
        detailList.addHeaderView(inflateHeaderView(this, R.layout.item_header));
        detailList.addFooterView(inflateDescView(this, R.layout.item_footer));
        // Leaves the list with only its header and footer until bindGoodDetail installs the real
        // adapter.
        detailList.setAdapter(null);
        // The same listener also serves the SKU dialog's list, and onItemClick tells them apart by
        // parent id.
        detailList.setOnItemClickListener(this);

        addCartButton = (TextView) findViewById(R.id.tv_detail_add2car);
        addCartButton.setOnClickListener(this);

        buyBar = findViewById(R.id.iv_detail_go2car);
        buyBar.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=Goods&a=goods_detail");
        task.setParams(new HashMap<String, String>());
        task.getParams().put("goodsid", goodId);
        new GoodDetailParser(new GoodDetailCallback(this)).attach(this).execute(task);
    }

    private View inflateDescView(Context context, int resId) {
        View footerView = inflateLayout(context, resId);
        descWebView = (WebView) footerView.findViewById(R.id.wv_detail_desc);
        // A single-column layout with a wide viewport and overview mode fits the description page
        // to the screen width, with zoom disabled.
        descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        descWebView.getSettings().setUseWideViewPort(true);
        descWebView.getSettings().setLoadWithOverviewMode(true);
        descWebView.getSettings().setSupportZoom(false);
        return footerView;
    }

    private View inflateHeaderView(Context context, int resId) {
        View headerView = inflateLayout(context, resId);
        headerView.findViewById(R.id.iv_detail_back).setOnClickListener(this);
        headerView.findViewById(R.id.iv_detail_share).setOnClickListener(this);
        headerView.findViewById(R.id.tv_gd_comment).setOnClickListener(this);
        // Every header view is found here, so bindGoodDetail can only work after initViews has
        // inflated the header.
        picPager = (ImageViewPager) headerView.findViewById(R.id.ivp_detail_pics);
        nameView = (TextView) headerView.findViewById(R.id.tv_detail_name);
        priceView = (TextView) headerView.findViewById(R.id.tv_detail_price);
        marketPriceView = (TextView) headerView.findViewById(R.id.tv_detail_market_price);
        countryImg = (ImageView) headerView.findViewById(R.id.iv_detail_country_img);
        countyNameView = (TextView) headerView.findViewById(R.id.tv_detail_county_name);
        leftView = (TextView) headerView.findViewById(R.id.tv_detail_left);
        buyNumView = (TextView) headerView.findViewById(R.id.tv_detail_buy_num);
        recoverTimeView = (TextView) headerView.findViewById(R.id.tv_detail_recover_time);
        warehouseView = (TextView) headerView.findViewById(R.id.tv_detail_warehouse);
        recoverTimeView = (TextView) headerView.findViewById(R.id.tv_detail_recover_time);
        outlineView = (TextView) headerView.findViewById(R.id.tv_detail_outline);
        return headerView;
    }
    /**
     * Binds one detail response into the header, the footer and the list body. It also stores
     * goodDetail and goodMore, which later clicks depend on.
     */
    void bindGoodDetail(GoodDetail data){

        goodDetail = data;
        goodMore = goodDetail.getGood();
        //绑定图
        picPager.getLayoutParams().height = MyApplication.getInstance().getDisplayMetrics().widthPixels;
        picPager.setImages(data.getImages());
        //绑定文字
        nameView.setText(goodMore.getName());
        priceView.setText(DateUtils.formatString(R.string.string_good_list_price, goodMore.getPrice()));
        marketPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        marketPriceView.setText(DateUtils.formatString(R.string.string_good_list_price, goodMore.getMarketPrice()));
        int length = getResources().getDimensionPixelOffset(R.dimen.dimen_country_flag_len);
        ImageLoaderHelper.displaySizedImage(countryImg, goodMore.getCountryImage(), length, length);
        countyNameView.setText(goodMore.getCountryName());
        skuId = data.getGood().getSkuId();
        AppLog.logInfoWithTag("debug_info", skuId);
        descWebView.loadUrl(ApiConfig.API_HOST + data.getDescUrl());
        // The sales line only shows once sales reach 100, so a count of 99 hides it.
        buyNumView.setVisibility(goodMore.getSalesCount() >= 100 ? View.VISIBLE : View.GONE);
        buyNumView.setText(DateUtils.formatString(R.string.good_list_good_sales, goodMore.getSalesCount() +""));
        leftView.setText(goodMore.getStock() + "");
        warehouseView.setText(DateUtils.formatString(R.string.good_detail_warehouse, DeliveryZoneNames.getAreaName(goodMore.getCityId())));
        String left = DateUtils.formatLeftTime(goodMore.getLeftTime());
        // A null left time selects the fixed "about to return to original price" message.
        // Otherwise a second line with the market price is appended to the formatted time.
        String recoverText = left != null ? DateUtils.formatString(R.string.good_detail_recover_time, left) :
                "商品即将恢复原价，抓紧时间了哦~";
        if(left != null){
            recoverText = recoverText + DateUtils.formatString(R.string.good_detail_recover_time2, goodMore.getMarketPrice());
        }
        recoverTimeView.setText(recoverText);


        // A package value of "2" marks a package. Its list rows are the included goods, not
        // comments.
        if(goodMore.getPackage().equals("2")){
            //套餐
            outlineView.setText("套餐包含：");
            detailList.setAdapter(new CombGoodAdapter(this, data.getGoods()));
            TextView desc = (TextView) findViewById(R.id.tv_detail_tag_desc);
            desc.setText("暂时没有该商品的图文详情");

        } else{

            int commentNum = data.getCommentsPcl().getCommentCount();
            // With comments present, the outline text becomes a link to the full list and the rows
            // show the comments. With no comments, the whole comment section in the header is
            // hidden.
            if(commentNum > 0){
                comments = data.getCommentsPcl().getComments();
                outlineView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.iv_go, 0);
                outlineView.setOnClickListener(this);
                outlineView.setText(DateUtils.formatString(R.string.string_good_detail_comment_num, commentNum));
                detailList.setOnItemClickListener(this);
                //绑定评论
                detailList.setDivider(new ColorDrawable(getResources().getColor(R.color.color_detail_comment_list)));
                detailList.setDividerHeight(1);
                detailList.setAdapter(new CommentAdapter2(this, data.getCommentsPcl().getComments(), R.layout.item_comment));
            } else{
                detailList.setAdapter(null);
                outlineView.setText(DateUtils.formatString(R.string.string_good_detail_comment_num, commentNum));
                outlineView.setVisibility(View.GONE);
                findViewById(R.id.v_detail_comment_line).setVisibility(View.GONE);
                findViewById(R.id.tv_gd_comment).setVisibility(View.GONE);
                findViewById(R.id.v_gd_good_line).setVisibility(View.GONE);

            }
        }

        // These checks run in order and each one overwrites the button. A product with no stock
        // whose goods status is 2 ends up showing "即将开售", not "全部售完".
        if(goodMore.getStock() <= 0){
            setBuyButton("全部售完", R.color.color_detail_btn_dead);
        }
        if(goodMore.getSaleStatus() == 2){
            setBuyButton("商品已下架", R.color.color_detail_btn_dead);
        }
        if(goodMore.getGoodStatus() == 2){
            setBuyButton("即将开售", R.color.color_detail_will_buy);
        }
    }

    private View inflateLayout(Context context, int resId){
        // Inflating with a null parent means the layout parameters on the XML root are dropped.
        return ((LayoutInflater)context.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(resId, null);
    }

    /**
     * Hides the buy-now bar and turns add-to-cart into a disabled label with the given text and
     * background.
     */
    private void setBuyButton(String txt, int resId){
        buyBar.setVisibility(View.GONE);
        addCartButton.setBackgroundResource(resId);
        addCartButton.setEnabled(false);
        addCartButton.setText(txt);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.lv_good_detail_show:
                // 评论
                //套餐不能点击
                if(goodMore == null || goodMore.getPackage().equals("2")){
                    return;
                }
                //header 和 footer
                if(position == 0 || comments == null || position == comments.size() + 1){
                    return;
                }
                //点击评论
                Intent intent = new Intent(this, CommentDetailAty.class);
                intent.putExtra("com.dornerex.storeEXTRA_COMMENT_ID", comments.get(position-1).getId());
                startActivity(intent);
                break;
            case R.id.gv_first_attr_value:
                // In the SKU dialog, the row holder's tag is the index of the first attribute. The
                // tapped value's SecondAttr sits on the tv_second_attr view's tag.
                final CommonHolder holder = (CommonHolder) view.getTag();
                final SecondAttr attr = (SecondAttr) holder.findView(R.id.tv_second_attr).getTag();
                FirstAttr firstAttr = skuAdapter.getData().get((Integer) holder.getTag());
                // Tapping a value that is already selected sends nothing. Otherwise the pair is
                // sent as "firstId:secondId", for example "5:12", to switch SKU.
                if(!attr.isChecked()){
                    RequestTask task = new RequestTask(Request.Method.POST, true);
                    task.setPath("c=goods&a=switch_sku");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("attrs", firstAttr.getId() + ":" + attr.getId());
                    params.put("goodsid", goodId);
                    task.setParams(params);
                    new SparseStringRequest(this, new GoodDetailAttrCallback(this, firstAttr, attr)).execute(task);
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_detail_back:
                // 回退
                onBackPressed();
                break;
            case R.id.iv_detail_car:
                //　购物车
                goToTab(R.id.rb_shopping_cart);
                break;
            case R.id.iv_detail_share:
                //　分享
                showShareDialog();
                break;
            case R.id.tv_detail_add2car:
                //　添加购物车
                action = ActionType.Action_Add_2_CAR;
                showSkuDialog();
                break;
            case R.id.iv_detail_go2car:
                //　立即购买
                action = ActionType.ACTION_GO_2_CLEAN;
                showSkuDialog();
                break;
            case R.id.tv_gd_comment:
            case R.id.tv_detail_outline:
                //评论
                if(goodMore == null){
                    break;
                }
                Intent intent = new Intent(this, CommentListAty.class);
                intent.putExtra("com.dornerex.storeEXTRA_GOOD_ID", goodMore.getId());
                // Forwards the package flag this screen received, with 1 when it is absent.
                intent.putExtra(EXTRA_IS_PACKAGE, getIntent().getIntExtra(EXTRA_IS_PACKAGE, 1));
                startActivity(intent);
                break;
            //　share
            case R.id.share_fuck_kill:
                // Shared close control for both dialog views, since both register this listener on
                // the same id.
                if(dialog != null){
                    dialog.dismiss();
                }
                break;
            case R.id.tv_share_wechat:
                // The share type passed to ShareHelper is 0 for this button and 1 for the next.
                share(0);
                break;
            case R.id.tv_share_friend:
                share(1);
                break;
            case R.id.tv_share_cpy:
                CommonUtils.copyToClipboard(getShareUrl());
                ToastUtils.showToast("复制成功");
                if(dialog != null){
                    dialog.dismiss();
                }
                break;
            case R.id.tv_dialog_sku_minus:
                decreaseNum();
                break;
            case R.id.tv_dialog_sku_add:
                increaseNum();
                break;
            case R.id.tv_dialog_sku_confirm:
                // action is set by the button that opened the SKU dialog. The dialog is dismissed
                // whichever branch runs.
                switch (action){
                    case Action_Add_2_CAR:
                        addToCart();
                        break;
                    case ACTION_GO_2_CLEAN:
                        //去结算
                        if(MyApplication.getInstance().getUserInfo() == null){
                            Intent loginIntent = new Intent(this, LoginAty.class);
                            startActivity(loginIntent);
                            break;
                        }
                        goToOrder();
                }
                if(dialog != null){
                    dialog.dismiss();
                }
                break;


        }

    }

    /**
     * A guest's item goes into the local database with the price parsed as a double and the
     * quantity from the SKU tag, using "1" if the SKU dialog was never built. A logged-in user's
     * item is sent through AddCartRequest with the current skuId.
     */
    private void addToCart() {
        if(MyApplication.getInstance().getUserInfo() == null){
            DbInsertHelper.insertCartItem(this, goodId, goodMore.getName(), goodMore.getPicUrl(),
                goodMore.getCess(), Double.parseDouble(goodMore.getPrice()), goodMore.getSkuId(),
                goodMore.getStock(), Integer.parseInt(skuNumView != null ? "" + skuNumView.getTag() : "1"),
                    String.valueOf(goodMore.getCityId()), String.valueOf(goodMore.getMaxBuy()), goodDetail.getSecondCheckedNames());
        } else{
            new AddCartRequest().addToCart(this, goodId, skuId, (int)skuNumView.getTag());
        }

    }

    private void share(int type){
        // Shares the first picture, the name, the description and the share URL. The dialog is
        // dismissed even when no detail is bound.
        if(goodDetail != null){

            String url = getShareUrl();
            Log.i("info", "url="+url);
            new ShareHelper(this).share(goodDetail.getImages()[0], goodDetail.getGood().getName(),
                    goodDetail.getGood().getDescription(), url,  type);
        }
        if(dialog != null){
            dialog.dismiss();
        }
    }

    private void showSkuDialog(){

        // The dialog is only offered once the detail has been bound.
        if(goodDetail == null){
            return;
        }
        // The SKU view is built only on the first call and reused afterwards. Its name, price,
        // limit and picture are written only during that first build.
        if(skuView == null){
            skuView = LayoutInflater.from(this).inflate(R.layout.dialog_sku, null);

            skuPriceView = (TextView) skuView.findViewById(R.id.tv_dialog_sku_price);
            skuPriceView.setText(DateUtils.formatString(R.string.string_good_list_price,
                    goodDetail.getGood().getPrice()));
            ((TextView) skuView.findViewById(R.id.tv_dialog_sku_name)).setText(goodDetail.getGood().getName());
            limitView = (TextView) skuView.findViewById(R.id.tv_dialog_sku_limit);
            int limit = goodDetail.getGood().getMaxBuy();
            int num = goodDetail.getGood().getStock();
            // The limit shown is the smaller of the purchase cap and the stock. A cap of 5 with 3
            // in stock shows 3.
            limitView.setText(DateUtils.formatString(R.string.good_detail_sku_limit, Math.min(limit, num)));
            ImageLoaderHelper.displaySizedImage((ImageView) skuView.findViewById(R.id.iv_dialog_sku_pic),
                    goodDetail.getImages()[0], 200, 200);
            ListView typeList = (ListView) skuView.findViewById(R.id.lv_dialog_sku_type);
            skuAdapter = new FirstAttrAdapter(this, goodDetail.getFirstAttrs(), this);
            typeList.setAdapter(skuAdapter);
            typeList.setOnItemClickListener(this);
            skuNumView = (TextView) skuView.findViewById(R.id.tv_dialog_sku_num);
            // The quantity is kept as an Integer tag, starting at 1. addToCart, goToOrder and the
            // plus and minus buttons all read this tag rather than the text.
            skuNumView.setTag(1);
            skuView.findViewById(R.id.tv_dialog_sku_minus).setOnClickListener(this);
            skuView.findViewById(R.id.tv_dialog_sku_add).setOnClickListener(this);
            skuView.findViewById(R.id.share_fuck_kill).setOnClickListener(this);
            skuView.findViewById(R.id.tv_dialog_sku_confirm).setOnClickListener(this);

        }

        // else, reuse sku dialog
        showDialog(skuView);
    }

    private void showShareDialog(){
        if(shareView == null){
            shareView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
            shareView.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
            shareView.findViewById(R.id.tv_share_friend).setOnClickListener(this);
            shareView.findViewById(R.id.tv_share_cpy).setOnClickListener(this);
            shareView.findViewById(R.id.share_fuck_kill).setOnClickListener(this);
        }
        showDialog(shareView);
    }

    /**
     * One Dialog object is shared by both views, and only its content is swapped. The window is
     * anchored to the bottom and spans the full width.
     */
    private void showDialog(View view){
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        }
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void goToTab(int tabId) {
        Intent intent = new Intent();
        // Tells MainActivity which tab to open. This screen then finishes.
        intent.putExtra("com.dornerex.storeEXTRA_WHICH_TAB", tabId);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a one-item cart from the bound product and the chosen quantity. The extra flag marks
     * the order as not coming from the cart.
     */
    private void goToOrder(){
        List<ShopCar> list = new ArrayList<ShopCar>();
        ShopCar car = new ShopCar();
        car.setNumber(String.valueOf(skuNumView.getTag()));
        car.setSkuid(skuId);
        car.setGoodsid(goodId);
        car.setPrice(goodMore.getPrice());
        car.setImg(goodMore.getCountryImage());
        car.setPicurl(goodMore.getPicUrl());
        car.setGoodsname(goodMore.getName());
        car.setCess(goodMore.getCess());
        car.setCityid(String.valueOf(goodMore.getCityId()));
        list.add(car);
        Intent orderIntent = new Intent(this, EnsureOrderActivity.class);
        orderIntent.putExtra("shopCartList", (Serializable) list);
        orderIntent.putExtra("goodnum", String.valueOf(skuNumView.getTag()));
        orderIntent.putExtra("com.dornerex.store.PAY_WITH_NOT_ADD_CAR", true);
        startActivity(orderIntent);
    }

    private void increaseNum(){
        int tempNum = (int) skuNumView.getTag();
        // Quantity cannot exceed the smaller of purchase cap and stock. With a cap of 5, stock of
        // 3 and a current value of 3, the tap does nothing.
        if(tempNum + 1 <= Math.min(goodMore.getMaxBuy(), goodMore.getStock())){
            tempNum += 1;
            setNum(tempNum);
        }
    }

    private void decreaseNum(){
        int tempNum = (int)skuNumView.getTag() - 1;
        // Quantity never drops below 1. A tap at 1 computes 0 and is ignored.
        if(tempNum > 0){
            setNum(tempNum);
        }
    }

    /**
     * Keeps the text and the tag in step. The tag is the value the rest of the code reads.
     */
    final void setNum(int num){
        skuNumView.setText(num+"");
        skuNumView.setTag(num);
    }

    private String getShareUrl(){
        if(goodDetail != null){
            String url = "";
            // When a user is logged in with a non-empty t_code, that code is appended as a query
            // parameter to the item page URL built from the goods id. Without a bound detail, the
            // result is an empty string.
            if (MyApplication.getInstance().getUserInfo() != null
                    &&(!"".equals(MyApplication.getInstance().getUserInfo().getTCode()))
                    && (MyApplication.getInstance().getUserInfo().getTCode() != null)){
                url = "http://m.mall.example/home/item/"+goodDetail.getGood().getId()+".html?t_code="+MyApplication.getInstance().getUserInfo().getTCode();
            } else{
                url = "http://m.mall.example/home/item/"+goodDetail.getGood().getId()+".html";
            }
            return url;
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.listeners.remove(this);
    }

    @Override
    public void showRedDot() {
        View view = findViewById(R.id.v_detail_red_dot);
        // Only changes visibility when the dot is not already showing.
        if(view.getVisibility() != View.VISIBLE){
            view.setVisibility(View.VISIBLE);
        }
    }
}
