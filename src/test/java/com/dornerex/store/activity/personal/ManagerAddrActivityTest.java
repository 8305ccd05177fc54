/*
 * Tests the address screens against a local ShopServer seeded with one address, id 1, for user id
 * 1, which is saved before each test. Robolectric does not launch the activities that a screen
 * starts. The helpers therefore build each started activity from the recorded intent by hand and
 * hand its result back with receiveResult. Flows covered are adding via AddAddressActivity and the
 * three-level SelectCountyActivity, setting a default, deleting, editing in place, and returning a
 * chosen address. Form validation, and a region tapped twice, are also tested. The list and server
 * are polled with waitFor, since responses arrive asynchronously.
 */
package com.dornerex.store.activity.personal;

import static com.dornerex.store.ShopTestSupport.idleFor;
import static com.dornerex.store.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dornerex.store.R;
import com.dornerex.store.ShopTestSupport;
import com.dornerex.store.activity.car.EnsureOrderActivity;
import com.dornerex.store.dao.sp.UserInfoSp;
import com.dornerex.store.model.AddressInfo;
import com.dornerex.store.model.Province;
import com.dornerex.store.model.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ManagerAddrActivityTest {

    /**
     * An ID card number the form accepts. Changing only its last digit makes the form show the
     * card error, as one test checks.
     */
    private static final String CARD_ID = "110101199003074514";

    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.startServer();
        User.saveUser(new UserInfoSp(RuntimeEnvironment.getApplication()), new User("1", "小白", "", "", "", ""), 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addsTwoAddressesSetsTheSecondDefaultAndDeletesTheFirst() throws Exception {
        ManagerAddrActivity manager = Robolectric.buildActivity(ManagerAddrActivity.class, new Intent()).setup().get();
        waitForNames(manager, "小白");

        addAddress(manager, "张三", "广东省", "广州市", "天河区", "天河路2号");
        // New addresses are appended after the existing ones, in the order added.
        waitForNames(manager, "小白", "张三");
        addAddress(manager, "李四", "北京市", "北京市", "海淀区", "中关村3号");
        waitForNames(manager, "小白", "张三", "李四");
        assertEquals("广东省广州市天河区天河路2号", text(row(manager, 1), R.id.tv_receiver_address));

        row(manager, 2).findViewById(R.id.tv_setdefault_address).performClick();
        // Type "1" marks the default. A default row hides its set-default button, and the old
        // default (id 1) drops to "0" both locally and on the server.
        waitFor(isDefault(manager, 2));
        assertEquals(View.GONE, row(manager, 2).findViewById(R.id.tv_setdefault_address).getVisibility());
        assertEquals("0", ((AddressInfo) manager.addressListView.getAdapter().getItem(0)).getType());
        assertEquals("1", server.data().find("addresses", "name", "李四").getString("type"));
        assertEquals("0", server.data().find("addresses", "id", "1").getString("type"));

        row(manager, 1).findViewById(R.id.tv_delete_address).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Delete asks for confirmation first, and only the positive button removes the address.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete the list order is 李四 then 小白, so the new default comes first.
        waitForNames(manager, "李四", "小白");
        assertNull(server.data().find("addresses", "name", "张三"));
    }

    @Test
    public void editsAnAddressInPlaceKeepingItsRegion() throws Exception {
        ManagerAddrActivity manager = Robolectric.buildActivity(ManagerAddrActivity.class, new Intent()).setup().get();
        waitForNames(manager, "小白");

        row(manager, 0).findViewById(R.id.tv_modify_address).performClick();
        // The modify button starts AddAddressActivity for result with that row's data, and its
        // region field is prefilled.
        Intent request = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        assertEquals("广东省深圳市南山区", text(edit, R.id.et_county_add_address));
        ((EditText) edit.findViewById(R.id.et_name_add_address)).setText("小黑");
        edit.findViewById(R.id.btn_save_edit_address).performClick();
        waitFor(finishing(edit));
        shadowOf(manager).receiveResult(request, Activity.RESULT_OK, shadowOf(edit).getResultIntent());

        waitForNames(manager, "小黑");
        JSONObject address = server.data().find("addresses", "id", "1");
        assertEquals("南山区", address.getString("county"));
        // One address on the server after saving means the edit replaced address id 1 instead of
        // adding another, and its county is unchanged.
        assertEquals(1, server.data().array("addresses").length());
    }

    @Test
    public void refusesABadNamePhoneOrIdCardWithTheCodesMessages() {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("flag", false)).setup().get();
        View save = add.findViewById(R.id.btn_save_edit_address);

        // With every field empty, the detail-address toast comes first.
        save.performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        fill(add, "Tom", "13800000000", CARD_ID, "路1号");
        save.performClick();
        assertEquals("收货人姓名不能超过4个汉字", ShadowToast.getTextOfLatestToast());

        fill(add, "张三", "1380000", "110101199003074515", "路1号");
        // Moving focus through tel, card id and name lets the tel and card fields each lose focus.
        // The test expects each to show its inline error then.
        add.findViewById(R.id.et_tel_add_address).requestFocus();
        add.findViewById(R.id.et_card_id_add_address_aty).requestFocus();
        add.findViewById(R.id.et_name_add_address).requestFocus();
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_text_tel_is_wrong).getVisibility());
        assertEquals("请输入正确的手机号码", text(add, R.id.tv_text_tel_is_wrong));
        assertEquals(View.VISIBLE, add.findViewById(R.id.tv_text_card_id_is_wrong).getVisibility());
        assertEquals("请输入正确的身份证号码", text(add, R.id.tv_text_card_id_is_wrong));

        add.findViewById(R.id.ll_select_county).performClick();
        // While those fields are wrong, tapping the region row starts no picker.
        assertNull(shadowOf(add).getNextStartedActivity());
        fill(add, "张三", "13800000000", "110101199003074515", "路1号");
        // The card number still carries the wrong last digit. The test expects the save to be
        // refused even after 300 ms idle, with the server still holding a single address.
        save.performClick();
        idleFor(300);
        assertFalse(add.isFinishing());
        assertEquals(1, server.data().array("addresses").length());
    }

    @Test
    public void chooseModeReturnsTheChosenAddress() {
        Intent intent = new Intent().putExtra(EnsureOrderActivity.CHOOSE_ADDRESS_ACTION, true);
        ManagerAddrActivity manager = Robolectric.buildActivity(ManagerAddrActivity.class, intent).setup().get();
        waitForNames(manager, "小白");

        row(manager, 0).findViewById(R.id.ll_address_all).performClick();

        // Choose mode answers with result code 100 rather than RESULT_OK. The AddressInfo sits
        // under "addressInfo" inside the "addressInfoBundle" bundle.
        assertEquals(100, shadowOf(manager).getResultCode());
        AddressInfo chosen = (AddressInfo) shadowOf(manager).getResultIntent()
                .getBundleExtra("addressInfoBundle").getSerializable("addressInfo");
        assertEquals("1", chosen.getId());
        assertEquals("科技园一路1号", chosen.getAddress());
    }

    @Test
    public void aProvinceTappedAgainBeforeItsCitiesArriveIsPickedAsOnce() {
        SelectCountyActivity picker = Robolectric.buildActivity(SelectCountyActivity.class, new Intent()).setup().get();
        int province = pick(picker, 1, "广东省");
        ((ListView) picker.findViewById(R.id.lv_aty_select_county_address)).performItemClick(null, province, province);
        pick(picker, 2, "广州市");
        pick(picker, 3, "天河区");
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("广东省广州市天河区", picked.getStringExtra("province") + picked.getStringExtra("city")
                + picked.getStringExtra("county"));
    }

    private void addAddress(ManagerAddrActivity manager, String name, String province, String city, String county,
                            String detail) {
        manager.findViewById(R.id.tv_add_new_address).performClick();
        // The add request is kept so the saved address can be handed back to the manager at the
        // end.
        Intent request = shadowOf(manager).getNextStartedActivityForResult().intent;
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, request).setup().get();
        fill(add, name, "13912345678", CARD_ID, detail);

        add.findViewById(R.id.ll_select_county).performClick();
        Intent pickRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        SelectCountyActivity picker = Robolectric.buildActivity(SelectCountyActivity.class, pickRequest).setup().get();
        pick(picker, 1, province);
        pick(picker, 2, city);
        pick(picker, 3, county);
        // All three levels picked must end the picker with RESULT_OK. Its extras then fill the
        // region field as province + city + county.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(add).receiveResult(pickRequest, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(province + city + county, text(add, R.id.et_county_add_address));

        add.findViewById(R.id.btn_save_edit_address).performClick();
        waitFor(finishing(add));
        // Delivering the result makes the manager reload. Callers then wait for the new name in
        // the list.
        shadowOf(manager).receiveResult(request, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    /** Taps the region of that level once the list shows that level; returns its position. */
    private static int pick(final SelectCountyActivity picker, final int level, final String name) {
        final ListView list = (ListView) picker.findViewById(R.id.lv_aty_select_county_address);
        // An array holder, because the anonymous Callable cannot assign a local variable.
        final int[] position = {-1};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Province> shown = level == 1 ? picker.provinces : level == 2 ? picker.cities : picker.counties;
                // Only scans while the picker is showing the requested level and has an adapter,
                // so a name still shown from the previous level is never matched.
                for (int i = 0; picker.level == level && list.getAdapter() != null && i < shown.size(); i++) {
                    if (name.equals(shown.get(i).getRegionname())) {
                        position[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        // The click passes a freshly built row view, along with the position found.
        list.performItemClick(list.getAdapter().getView(position[0], null, list), position[0], position[0]);
        return position[0];
    }

    /**
     * Only the four text fields are filled. The region field is set through the picker result.
     */
    private static void fill(Activity add, String name, String tel, String cardId, String detail) {
        ((EditText) add.findViewById(R.id.et_name_add_address)).setText(name);
        ((EditText) add.findViewById(R.id.et_tel_add_address)).setText(tel);
        ((EditText) add.findViewById(R.id.et_card_id_add_address_aty)).setText(cardId);
        ((EditText) add.findViewById(R.id.et_detail_address_add_address)).setText(detail);
    }

    private static void waitForNames(final ManagerAddrActivity manager, final String... names) {
        // Arrays.toString and List.toString both use the "[a, b]" form, so the names must match in
        // count and order. A null adapter gives "[]".
        final String expected = java.util.Arrays.toString(names);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = new ArrayList<>();
                for (int i = 0; manager.addressListView.getAdapter() != null
                        && i < manager.addressListView.getAdapter().getCount(); i++) {
                    shown.add(text(row(manager, i), R.id.tv_receiver_name));
                }
                return expected.equals(shown.toString());
            }
        });
    }

    private static Callable<Boolean> isDefault(final ManagerAddrActivity manager, final int position) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Reads the adapter item's type, where "1" marks the default, as a condition for
                // waitFor.
                return "1".equals(((AddressInfo) manager.addressListView.getAdapter().getItem(position)).getType());
            }
        };
    }

    private static Callable<Boolean> finishing(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    private static View row(ManagerAddrActivity manager, int position) {
        ListView list = manager.addressListView;
        // Builds a fresh row through the adapter instead of reading an attached child, so any
        // position works regardless of layout, and it reflects the adapter's current data.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Same as the View overload, but looks the id up in the activity's content.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
