/*
 * Shows the shopping cart as a grouped RecyclerView list. Logged-out users get their items from a
 * local database and logged-in users get them from server requests. showCartItems sorts the items
 * by city id and rebuilds cartItems so that each group sits between an added header row (cityid
 * "1") and footer row (cityid "2"). The chain recalcPrices, recalcTaxes and applyGroupTotals then
 * writes each group's totals into its footer row. onClick reads the row index from the tapped
 * view's tag and acts on the view id, and the fields position, cartNumber, cartId, totalPrice,
 * totalTax and payPrice are shared between calls. The host activity must implement CarNumCallback,
 * which receives the goods count after every rebuild.
 */
package com.dornerex.store.aty.main.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.dornerex.store.R;
import com.dornerex.store.adapter.CartAdapter;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.aty.classify.GoodDetailsActivity;
import com.dornerex.store.aty.login.LoginAty;
import com.dornerex.store.base.fragment.TextTitleFragment;
import com.dornerex.store.base.request.RequestTask;
import com.dornerex.store.dao.db.DBManager;
import com.dornerex.store.dao.request.FinishOrderCouponParser;
import com.dornerex.store.dao.request.ReplyStringParser2;
import com.dornerex.store.dao.request.ShopCartListParser;
import com.dornerex.store.dao.request.StringResponseParser;
import com.dornerex.store.global.MyApplication;
import com.dornerex.store.model.AddCar;
import com.dornerex.store.model.ShopCar;
import com.shop.store.utils.CommonUtils;
import com.shop.store.utils.ToastUtils;
import com.dornerex.store.view.custom.DividerItemDecoration;
import com.dornerex.store.view.dialog.RoundDialogFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is handed to CartAdapter together with the cartItems list, and its onClick expects
 * every clicked view to carry its row index as an Integer tag.
 */
public class CarFragment extends TextTitleFragment implements View.OnClickListener {

    // 购物车总价钱、总税额
    double totalPrice = 0;
    /**
     * Running tax accumulator shared by calculateTotals, checkOrderLimit, recalcTaxes and
     * applyGroupTotals; each of these overwrites or resets it, so its value only holds until the
     * next of these calls.
     */
    double totalTax = 0;
    /**
     * Amount due for the last footer row handled by applyGroupTotals; it includes the tax only
     * when that tax is above 50.
     */
    double payPrice = 0;
    /**
     * 购物车RecyclerView
     */
    RecyclerView recyclerView;
    /**
     * Filled by refreshCart only when a user is logged in, and then sent as "userid" by every
     * server request in this fragment.
     */
    String userId;
    /**
     * Quantity string of the last clicked row; the plus and minus buttons parse it with
     * Integer.parseInt.
     */
    String cartNumber;
    private String goodsNum;
    /**
     * Index of the last clicked row in cartItems, where header and footer rows count as rows too.
     */
    int position;
    /**
     * 购物车列表适配器
     */
    CartAdapter adapter;
    /**
     * 购物车list
     */
    List<ShopCar> cartItems = new ArrayList<ShopCar>();
    /**
     * 选中购物车的商品List
     */
    private List<ShopCar> checkedCars = new ArrayList<>();
    /**
     * Holds the rows built from the local database; it is a separate list from cartItems, so
     * showCartItems can clear cartItems without losing its input.
     */
    private List<ShopCar> dbCars = new ArrayList<ShopCar>();

    /**
     * Set to false by checkOrderLimit when a checked line is over 1000.
     */
    public boolean orderable = true;
    /**
     * 空购物车页面相应组件
     */
    LinearLayout emptyLayout;
    private TextView goHomeView, goMeatView;

    /**
     * Created in loadLocalCart; the logged-out delete branch of onClick uses it, so loadLocalCart
     * must have run first, which onResume does whenever no user is logged in.
     */
    DBManager dbManager;
    /**
     * Set in onAttach and cleared in onDetach; updateCartCount calls it directly, so a rebuild of
     * the list must happen while the fragment is attached.
     */
    CarNumCallback callback;

    private RoundDialogFragment dialog;
    /**
     * True after the pay button is tapped and false after a plus tap; the dialog helpers return
     * its value.
     */
    boolean payPending = false;
    String cartId;
    String extraMessage;
    private List<ShopCar> sortedCars = new ArrayList<ShopCar>();
    /**
     * Starts true, is cleared by initViews, and is set true again in onDestroy and at the start of
     * showCartItems.
     */
    private boolean viewDestroyed = true;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_car, container, false);
    }

    @Override
    public void configureTitle() {
        com.dornerex.store.base.presenter.MidTitleBar appTitle = getPresenter();
        appTitle.setBackgroundRes(R.color.white);
        appTitle.setMidTitleColor(R.color.black);
        appTitle.setMidTitle("购物车");
        // The right-hand "清空" title button goes to CarClearClickListener, which is built with this
        // fragment.
        appTitle.setRightTitle("清空", new CarClearClickListener(this));
        appTitle.setRightTitleColor(R.color.gray);
    }

    public interface CarNumCallback {
        void onCountChanged(int number);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement CarNumCallback makes attaching fail at once,
        // rather than failing later when updateCartCount calls a null callback.
        if (activity instanceof CarNumCallback) {
            callback = (CarNumCallback) activity;
        } else {
            throw new IllegalStateException("ICarNumCallBack");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity so that a detached fragment does not keep it alive.
        callback = null;
    }

    @Override
    public void initViews() {
        View rootView = getPresenter().getRootView();
        com.dornerex.store.base.presenter.MidTitleBar appTitle = getPresenter();
        appTitle.setMidTitleColor(R.color.bg_Black);
        dialog = new RoundDialogFragment();
        // The adapter receives the same cartItems instance, so every later change to that list is
        // what the adapter shows once a row is notified or the adapter is set again.
        adapter = new CartAdapter(getActivity(), this, cartItems);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rcv_activity_shopping_car);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_carNogoods);
        goHomeView = (TextView) rootView.findViewById(R.id.tv_gohome);
        goMeatView = (TextView) rootView.findViewById(R.id.tv_gomeat);
        goHomeView.setOnClickListener(new HomePageClickListener(this));
        goMeatView.setOnClickListener(new PotatoesClickListener(this));
        viewDestroyed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewDestroyed = true;
        // Clears the shared list so that nothing old is left for the adapter.
        cartItems.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is reloaded from its source each time the fragment resumes.
        refreshCart();
    }


    private void refreshCart(){
        // Chooses the data source: no user info means the local database, otherwise a server fetch
        // for the current user id.
        if (MyApplication.getInstance().getUserInfo() == null){
            loadLocalCart();
        } else {
            userId = MyApplication.getInstance().getUserInfo() == null ? "" : MyApplication.getInstance().getUserInfo().getUserId();
            fetchCart(userId);
        }
    }

    private void loadLocalCart(){ // 未登录时从本地数据库读取购物车
        // Cleared first so that repeated resumes rebuild the list instead of appending the same
        // rows again.
        dbCars.clear();
        dbManager = new DBManager(getActivity());
        List<AddCar> carInfos = dbManager.queryCarItems();
        // When the database reports no cart items, dbCars stays empty and showCartItems shows the
        // empty-cart layout.
        if (dbManager.hasCarItems()) {
            int size = carInfos.size();
            for(int i=0;i<size;i++){
                ShopCar item = new ShopCar();
                item.setId(String.valueOf(carInfos.get(i).id));
                item.setGoodsname(carInfos.get(i).goodsname);
                item.setPicurl(carInfos.get(i).picurl);
                item.setImg(carInfos.get(i).img);
                item.setName(carInfos.get(i).name);
                item.setNumber(String.valueOf(carInfos.get(i).number));
                item.setSkuid(carInfos.get(i).skuid);
                item.setPrice(String.valueOf(carInfos.get(i).price));
                item.setCess(carInfos.get(i).cess);
                item.setCityid(carInfos.get(i).cityid);
                // Integer.parseInt throws NumberFormatException if the stored max_buy is not a
                // plain integer.
                item.setMax_buy(Integer.parseInt(carInfos.get(i).max_buy));
                dbCars.add(item);
            }
        }
        showCartItems(dbCars);
    }

    public void fetchCart(String userId){ // gets cart items from server and refreshes view
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=Goods&a=get_cart");
        task.setParams(userParams(userId));
        // The parsed response goes to a CarListCallback built with this fragment.
        new ShopCartListParser(new CarListCallback(this)).attach(getActivity()).execute(task);
    }

    public void clearCart(String userId){//Clears the cart on the server
        RequestTask task = new RequestTask(Request.Method.POST, true);
        task.setPath("c=goods&a=clear_cart");
        task.setParams(userParams(userId));
        // CarReloadCallback gets the user id along with this fragment.
        new StringResponseParser(new CarReloadCallback(this,userId)).attach(getActivity()).execute(task);
    }

    private Map<String, String> userParams (String userId){
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        return params;
    }

    public void updateCartNumber(String userId, String cartNumber, String cartId, boolean isAdd, int position){ // update the number of an item in the cart
        RequestTask request = new RequestTask(Request.Method.POST, true);
        request.setPath("c=goods&a=set_cart");
        request.setParams(numberParams(userId, cartNumber, cartId));
        // The row index and the isAdd flag go to CarQuantityCallback together with the request, so
        // that the reply can be tied to the row that was tapped.
        new ReplyStringParser2(new CarQuantityCallback(this, position, isAdd)).attach(getActivity()).execute(request);
    }

    private Map<String, String> numberParams (String userId, String cartNumber, String cartId){
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("number", cartNumber);
        params.put("cartid", cartId);
        return params;
    }

    private void removeCartItem(String userId, String cartId, int position){ // removes an item from the cart on the server
        RequestTask deleteRequest = new RequestTask(Request.Method.POST, true);
        deleteRequest.setPath("c=goods&a=del_cart");
        deleteRequest.setParams(deleteParams(userId, cartId));
        // The reply to the delete is handled by CarRefreshCallback, which is given the user id.
        new ReplyStringParser2(new CarRefreshCallback(this, userId)).attach(getActivity()).execute(deleteRequest);
    }

    private Map<String, String> deleteParams (String userId, String cartId){
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("cartid", cartId);
        return params;
    }

    private void giveCouponAfterOrder(){
        RequestTask couponTask = new RequestTask(Request.Method.POST, true);
        couponTask.setPath("c=Coupon&a=give_coupon_finished_order");
        couponTask.setParams(new HashMap<String,String>());
        // The params map is created empty and then filled through getParams(), so only "userid" is
        // sent.
        couponTask.getParams().put("userid", userId);
        new FinishOrderCouponParser(new CouponInfoCallback(this)).execute(couponTask);
    }

    @Override
    public void onClick(View v) {
        // CommonUtils.isRapidClick filters out taps that come too close together, so one tap does
        // not send a request twice.
        if(!CommonUtils.isRapidClick()){
            // The tag must be an Integer, otherwise the cast throws ClassCastException; the row it
            // names is copied into the shared fields before the view id is checked.
            position = (Integer) v.getTag();
            ShopCar item = cartItems.get(position);
            cartNumber = item.getNumber();
            goodsNum = item.getNum();
            cartId = item.getId();
            // For a logged-out user, the quantity buttons and the pay button lead to login, while
            // delete works on the local database and reloads it.
            if (MyApplication.getInstance().getUserInfo() == null){
                switch (v.getId()) {
                    case R.id.rl_go:
                        // Logged-out rows open details with their local database id, while
                        // logged-in rows use getGoodsid().
                        openGoodDetails(item.getId());
                        break;
                    case R.id.ck_activity_shopping_car_list_gridview_item:
                        // Toggles a single item, then recalcPrices rewrites the totals in the
                        // footer rows.
                        if(item.isFlag()) {
                            item.setFlag(false);
                        } else {
                            item.setFlag(true);
                        }
                        adapter.updateAllChecked(position);//允许选中CheckBox，position表示当前行
                        recalcPrices();
                        break;
                    case R.id.ll_activity_shopping_car_listview_item_descrse:
                        goToLogin();
                        break;
                    case R.id.ll_activity_shopping_car_listview_item_add:
                        goToLogin();
                        break;
                    // The group checkbox sits on a header row and toggles every row from the
                    // header up to the next footer. For example, with rows [H, A, B, F], tapping
                    // an unchecked H at 0 sets rows 0 to 2 to true, and the footer F then shows A
                    // plus B.
                    case R.id.cb_item_one:
                        if(item.isFlag()) {
                            item.setFlag(false);
                            deselectGroup(position);
                        } else {
                            item.setFlag(true);
                            selectGroup(position);
                        }
                        adapter.updateChecked(position);//允许选中CheckBox，position表示当前行
                        // A group toggle changes several rows, so every row's check state is
                        // refreshed.
                        for(int i=0;i<cartItems.size();i++){
                            adapter.updateAllChecked(i);
                            adapter.notifyItemChanged(i);
                        }
                        recalcPrices();
                        break;
                    case R.id.bt_item_pay:
                        goToLogin();
                        break;

                    case R.id.iv_activity_shopping_car_listview_item_delete:
                        dbManager.deleteCarItem(item.getId());
                        // Reloading rebuilds the grouping, so a group that has lost its last item
                        // also loses its header and footer.
                        loadLocalCart();
                        break;
                    default:
                        break;
                }
            } else {
                switch (v.getId()) {
                    case R.id.tv_item_prompt:
                        giveCouponAfterOrder();
                        break;
                    case R.id.rl_go:
                        openGoodDetails(item.getGoodsid());
                        break;
                    case R.id.ck_activity_shopping_car_list_gridview_item:
                        if(item.isFlag()) {
                            item.setFlag(false);
                        } else {
                            item.setFlag(true);
                        }
                        adapter.updateAllChecked(position);//允许选中CheckBox，position表示当前行

                        recalcPrices();
                        break;
                    case R.id.ll_activity_shopping_car_listview_item_descrse:
                        // The decrement is sent only while the result stays at least 1; at
                        // quantity 1 the minus button does nothing.
                        if((Integer.parseInt(cartNumber)-1)>=1){
                            updateCartNumber(userId, String.valueOf(Integer.parseInt(cartNumber)-1), cartId, false, position);//false表示不是相加
                        }
                        break;
                    case R.id.ll_activity_shopping_car_listview_item_add:
                        // The quantity is capped at max_buy. For example, with max_buy 5 and
                        // quantity "5", 6 is greater than 5, so a toast is shown and no request is
                        // sent.
                        if(Integer.parseInt(cartNumber)+1 > item.getMax_buy()){
                            ToastUtils.show("商品数量不能大于"+item.getMax_buy()+"件");
                        }else{
                            payPending = false;
                            updateCartNumber(userId, String.valueOf(Integer.parseInt(cartNumber)+1), cartId, true, position);
                        }
                        break;
                    case R.id.cb_item_one:
                        if(item.isFlag()) {
                            item.setFlag(false);
                            deselectGroup(position);
                        } else {
                            item.setFlag(true);
                            selectGroup(position);
                        }
                        adapter.updateChecked(position);//允许选中CheckBox，position表示当前行
                        for(int i=0;i<cartItems.size();i++){
                            adapter.updateAllChecked(i);
                            adapter.notifyItemChanged(i);
                        }
                        recalcPrices();
                        break;
                    case R.id.iv_activity_shopping_car_listview_item_delete:
                        removeCartItem(userId, cartId, position);
                        break;
                    case R.id.bt_item_pay:
                        // Marks a pay attempt before checkedCars is rebuilt for the group.
                        payPending = true;
                        checkedCars.clear();
                        // The city id is taken from the row just above the tapped one, which reads
                        // index position-1, so position must be at least 1; only flagged rows with
                        // that exact city id are collected.
                        final String cityId = cartItems.get(position-1).getCityid();
                        for(int i=0;i<cartItems.size();i++){
                            if(cityId.equals(cartItems.get(i).getCityid())){
                                if(cartItems.get(i).isFlag()) {
                                    checkedCars.add(cartItems.get(i));
                                }
                            }
                        }
                        if(checkedCars.size() == 0) ToastUtils.show("请先选中商品");
                        else{
                            // When checkOrderLimit fails it has already shown its toast, so
                            // nothing more happens here.
                            if (!checkOrderLimit()){
                            } else {
                                goToEnsureOrder();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 移除没有商品的分组（相邻的组头与组尾）
     */
    private void removeEmptyGroups(){
        // Removing index j before j-1 keeps j-1 pointing at the header. For example, [H, F, H, A,
        // F] at j=1 becomes [H, A, F].
        for(int j =1;j<cartItems.size();j++){
            if(cartItems.get(j).getCityid().equals("2") && cartItems.get(j-1).getCityid().equals("1")){
                cartItems.remove(j);
                cartItems.remove(j-1);
                adapter.notifyItemChanged(j);
                adapter.notifyItemChanged(j-1);
            }
        }
    }

    /**
     * 获取选中的商品
     */
    final void collectCheckedInCity() {
        // Same selection as the pay branch of onClick, and it relies on the position field that
        // onClick last set.
        checkedCars.clear();
        final String cityId = cartItems.get(position-1).getCityid();
        for(int i=0;i<cartItems.size();i++){
            if(cityId.equals(cartItems.get(i).getCityid())){
                if(cartItems.get(i).isFlag()) {
                    checkedCars.add(cartItems.get(i));
                }
            }
        }
    }

    /**
     * The extra is written as a Serializable, so the ShopCar elements must be serializable as
     * well.
     */
    final void goToEnsureOrder() {
        Intent ensureOrder = new Intent();
        ensureOrder.setClass(getActivity(),EnsureOrderActivity.class);
        ensureOrder.putExtra("shopCartList",(Serializable)checkedCars);
        startActivity(ensureOrder);
    }

    private void openGoodDetails(String goodsId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(),GoodDetailsActivity.class);
        intent.putExtra("good_id",goodsId);
        startActivity(intent);
    }

    /**
     * Sums number times price and number times tax over every row; it returns true on every path,
     * and with exactly one row it returns with both totals left at zero.
     */
    private boolean calculateTotals(final Double price, final Double tax) {
        totalPrice = 0;
        totalTax = 0.0;
        if (cartItems.size() == 1) return true;
        for(int i=0;i<cartItems.size();i++){
            ShopCar countItem = cartItems.get(i);
            totalPrice += (Double.valueOf(countItem.getNumber())*Double.valueOf(countItem.getPrice()));
            totalTax += (Double.valueOf(countItem.getNumber())*Double.valueOf(countItem.getTax()));
        }
        return true;
    }

    /**
     * A single checked item always passes. Otherwise any line over 1000 blocks the order; for
     * example, 3 × 400 = 1200, so it shows a toast, sets orderable to false and returns false.
     */
    private boolean checkOrderLimit() {
        totalPrice = 0;
        if (checkedCars.size() == 1) return true;
        for(int i=0;i<checkedCars.size();i++){
            ShopCar countItem = checkedCars.get(i);
            if ((Double.valueOf(countItem.getNumber())*Double.valueOf(countItem.getPrice())) > 1000.00){
                ToastUtils.show("单件商品超过一千，需要单独下单!!!");
                orderable = false;
                return orderable;
            } else {
                totalPrice += (Double.valueOf(countItem.getNumber())*Double.valueOf(countItem.getPrice()));
                totalTax += (Double.valueOf(countItem.getNumber())*Double.valueOf(countItem.getTax()));
            }
        }
        return true;
    }

    // 按组累计选中商品的价格，写入每组的末尾项（cityId为"2"）
    final double recalcPrices() {
        // Flagged rows that are not footers add number times price to the running sum. At each
        // footer the sum is stored and the tax pass runs; for example, with H, A (2 × 10,
        // checked), B (unchecked), F, the footer F gets 20.
        totalPrice = 0;
        for(int i=0;i< cartItems.size();i++){
            ShopCar item = cartItems.get(i);
            if(item.isFlag() && !item.getCityid().equals("2")){
                totalPrice += (Double.valueOf(cartItems.get(i).getNumber())*Double.valueOf(cartItems.get(i).getPrice()));
            } else if(item.getCityid().equals("2")){
                item.setAllPrice(totalPrice);
                // recalcTaxes rescans the whole list, and applyGroupTotals overwrites totalPrice
                // with a footer's stored value.
                recalcTaxes();
                // The reset is needed because applyGroupTotals has just overwritten totalPrice;
                // without it the next group would start from the previous group's total.
                totalPrice = 0;
            }
        }
        // A non-empty list always ends with a footer, so after a full pass this returns 0.
        return totalPrice;
    }

    // 按组累计选中商品的税额，写入每组的末尾项
    @SuppressWarnings("UnusedReturnValue")
    private double recalcTaxes() {
        // Works like recalcPrices but with tax times number; for example, a tax of 1.5 on 2 units
        // adds 3 to the footer.
        totalTax = 0;
        for(int i=0;i< cartItems.size();i++){
            ShopCar item = cartItems.get(i);
            if(item.isFlag() && !item.getCityid().equals("2")){
                totalTax+=(Double.valueOf(cartItems.get(i).getTax())*Double.valueOf(cartItems.get(i).getNumber()));
            } else if(item.getCityid().equals("2")){
                item.setAllTax(totalTax);
                applyGroupTotals(i);
                // Restarts the sum for the next group, since applyGroupTotals has just set
                // totalTax to this footer's value.
                totalTax = 0;
            }
        }
        return totalTax;
    }

    /**
     * Reads the footer's stored price and tax, works out the amount due, writes it back and
     * redraws that footer row.
     */
    @SuppressWarnings("UnusedReturnValue")
    private double applyGroupTotals(int i) {
        totalPrice = cartItems.get(i).getAllPrice();
        totalTax = cartItems.get(i).getAllTax();

        // 税额超过50时才计入应付金额
        if(totalTax > 50) payPrice = totalPrice+totalTax;
        else payPrice = totalPrice;

        cartItems.get(i).setAllPrice(totalPrice);
        if (totalTax == 0.0) {
            cartItems.get(i).setAllTax(0);
        } else {
            cartItems.get(i).setAllTax(totalTax);
        }

        cartItems.get(i).setAllPriceTax(payPrice);
        adapter.notifyItemChanged(i);
        return payPrice;
    }

    /**
     *cityId为"2"表示商品集合的最后一个，从点击项往后循环到该项为止，并且赋值为true（选中状态）
     * @param position 点击项position
     */
    private void selectGroup(final int position) {
        // i moves forward to the next footer (cityid "2") or to the end of the list, and j flags
        // rows from position up to but not including i, so the footer itself is never flagged. For
        // example, with [H, A, F], selectGroup(0) flags H and A.
        int i = position;
        while (i<cartItems.size()){
            final String cityId = cartItems.get(i).getCityid();
            if(cityId.equals("2")) break;
            i++;
        }
        int j = position;
        while (j<i){
            cartItems.get(j).setFlag(true);//此时为选中状态
            j++;
        }
    }

    /**
     *cityId为"2"表示商品集合的最后一个，从点击项往后循环到该项为止，并且赋值为false（未选中状态）
     * @param position 点击项position
     */
    private void deselectGroup(final int position) {
        // Uses the same range as selectGroup, from the tapped row up to the footer, but clears the
        // flags.
        int i = position;
        while (i<cartItems.size()){
            final String cityId = cartItems.get(i).getCityid();
            if(cityId.equals("2")) break;
            i++;
        }
        int j = position;
        while (j<i){
            cartItems.get(j).setFlag(false);//此时为未选中状态
            j++;
        }
    }

    /**
     * Counts the goods in the cart and reports the number to the callback
     */
    final void updateCartCount() {
        // Only rows whose cityid parses to more than 2 are counted, so headers ("1") and footers
        // ("2") are skipped; a cityid that is not a plain integer makes parseInt throw. For
        // example, quantities 2 and 3 give 5.
        int count = 0;
        for(int i=0;i<cartItems.size();i++){
            if(Integer.parseInt(cartItems.get(i).getCityid())>2) count+=Integer.parseInt(cartItems.get(i).getNumber());
        }
        callback.onCountChanged(count);
    }

    /**
     * Rebuilds the grouped list from items: it sorts a copy, adds header and footer rows,
     * recomputes the totals, reports the count to the host and sets the adapter.
     */
    void showCartItems(final List<ShopCar> items) {
        viewDestroyed = true;
        sortedCars.clear();
        cartItems.clear();//重置，就是清空cartItems集合
        if(!items.isEmpty()){//判断传入的商品列表是否为空
            emptyLayout.setVisibility(View.GONE);//显示有购物车商品布局
            sortedCars.addAll(items);
            // The grouping below only notices a new group when the city id changes, so equal city
            // ids must be adjacent after this sort.
            Collections.sort(sortedCars, new CityIdComparator(this));//按城市id排序
            // The first item gets a header, and each change of city adds a footer for the old
            // group and a header for the new one. For example, sorted cities [10, 10, 20] give H,
            // A, B, F, H, C, and the final footer is added after the loop.
            for(int i=0;i<sortedCars.size();i++){//校正排序后“集合”对应的cityId
                ShopCar newItem = new ShopCar();
                if(i == 0){
                    newItem.setCityid("1");
                    cartItems.add(newItem);
                    cartItems.add(sortedCars.get(i));
                } else {
                    if(sortedCars.get(i).getCityid().equals(sortedCars.get(i-1).getCityid())){
                        cartItems.add(sortedCars.get(i));
                    } else {
                        newItem.setCityid("2");
                        cartItems.add(newItem);
                        newItem = new ShopCar();
                        newItem.setCityid("1");
                        cartItems.add(newItem);
                        cartItems.add(sortedCars.get(i));
                    }
                }
            }
            ShopCar newItem = new ShopCar();
            newItem.setCityid("2");
            cartItems.add(newItem);
            cartItems.size();
            emptyLayout.setVisibility(View.GONE);//显示有购物车商品布局
            // The totals must be in the footer rows before the adapter is set, so that they are
            // shown on first draw.
            recalcPrices();
            updateCartCount();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);//显示空购物车界面布局
            updateCartCount();
        }
        // The adapter is set again on every rebuild, which rebinds every row.
        recyclerView.setAdapter(adapter);
    }

    private void goToLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(),LoginAty.class);
        startActivity(intent);
    }

    /**
     * The builder's final show() displays the set-up dialog, whose buttons go to listener classes
     * built with this fragment. show() does not wait for the user, so the value returned is
     * payPending as it was before any choice is made.
     */
    protected boolean showTaxDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.show().dismiss();
        dialog.setTitle("温馨提示：");
        dialog.setMessage(R.string.car_dialog_tax);
        dialog.setPositiveButton("我要缴税", new CarConfirmDialogListener(this));
        dialog.setNegativeButton("我要免税", new CarDismissClickListener(this));
        dialog.setOnCancelListener(new CarDialogDismissListener(this));
        dialog.show().dismiss();
        dialog.show();

        return payPending;
    }

    /**
     * The confirm and cancel choices go to CarRetryDialogListener and CarNegativeDialogListener;
     * the return value is payPending at the time of the call, not the user's choice.
     */
    protected boolean showOrderDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.show().dismiss();
        dialog.setTitle("温馨提示：");
        dialog.setMessage(R.string.car_dialog_number);
        dialog.setPositiveButton("提交订单", new CarRetryDialogListener(this));
        dialog.setNegativeButton("取消订单", new CarNegativeDialogListener(this));
        dialog.setOnCancelListener(new CarDialogCancelListener(this));
        dialog.show().dismiss();
        dialog.show();
        return payPending;
    }

    protected boolean showPurchaseSuccessDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.show().dismiss();
        dialog.setTitle("温馨提示：");
        // extraMessage is appended as it is, so a null value would appear as the text "null".
        dialog.setMessage("购买成功并且订单满49元。即可获得10.00元免邮券！" + extraMessage + "\n\n");
        dialog.setOnCancelListener(new CarCancelListener(this));
        dialog.show().dismiss();
        dialog.show();

        return true;
    }

}
