/*
 * Tests booking and paying package orders by driving the real screens and feeding activity results
 * back by hand. next builds whatever activity the source started, taking the class from the
 * Intent's component. text reads a TextView, and both are shared with GroupSignUpTest. For pickers
 * and forms, the outgoing Intent is peeked, the screen is built with next, and its result code and
 * Intent are passed to the caller's receiveResult. payResult sends a PayResp through the WeChat
 * SDK's message channel to WXPayEntryActivity, as the app receives it after a payment.
 */
package com.valvidex.travel.orders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.PackageTravelOrderListBean;
import com.valvidex.travel.network.bean.order.PaymentPersonBean;
import com.valvidex.travel.network.bean.order.ProductBean;
import com.valvidex.travel.packagetravel.PackageTravelInfoActivity;
import com.valvidex.travel.user.order.OrderListActivity;
import com.valvidex.travel.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 16–18: book a package tour and find it in my orders; pay an order (no WeChat here; then
 * WeChat's result of a payment the server took).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PackageOrderTest extends TestSupport {

    @Test
    public void bookPackageTourAndSeeItInMyOrders() throws Exception {
        signIn("13916000001", "secret");
        App.getInstance().getCurrentCity().setCityName("深圳市"); // the first-run guide was seen
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens product 301 directly. Its order button starts the create screen only after a
        // request, hence the wait below.
        PackageTravelInfoActivity.start(main, 301);
        Activity info = next(main);
        waitFor(() -> texts(info).contains("三亚自由行4天3晚"));
        info.findViewById(R.id.creatOrderButton).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Activity create = next(info);
        // Waits for the package list, which includes 园景房, before choosing a package.
        waitFor(() -> texts(create).contains("园景房"));

        // The second package, then the second date: a new date's prices reset the package choice.
        ViewGroup packages = (ViewGroup) create.findViewById(R.id.package_list);
        packages.getChildAt(1).performClick();
        // The price of the second package on the first date; a change from this value shows that
        // the new date's prices arrived.
        String gardenPrice = text(create, R.id.tv_unit_price);
        create.findViewById(R.id.btn_selected_date).performClick();
        Intent pick = shadowOf(create).peekNextStartedActivity();
        Activity dates = next(create);
        ListView dateList = (ListView) ((ViewGroup) dates.findViewById(android.R.id.content)).getChildAt(0);
        // The first ten characters of the second row are what the create screen later shows in
        // basic_date.
        String date = ((String) dateList.getAdapter().getItem(1)).substring(0, 10);
        dateList.performItemClick(null, 1, 1);
        // Returns the picker's result to the create screen, which then loads that date's prices.
        shadowOf(create).receiveResult(pick, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        waitFor(() -> !text(create, R.id.tv_unit_price).equals(gardenPrice));
        assertEquals(date, text(create, R.id.basic_date));
        // The new date reset the package choice, so the second package is chosen again.
        packages.getChildAt(1).performClick();
        for (int id : new int[]{R.id.v_add_ad_person, R.id.v_add_ad_person, R.id.v_add_children_person}) {
            create.findViewById(id).findViewById(R.id.btnPersonPlus).performClick();
        }
        // Two adult taps and one child tap on the second package and date give a total of 7797.0.
        assertEquals("7797.0", text(create, R.id.tv_totalprice));
        // The first click on createButton shows the traveller list, with one row per person
        // counted above.
        create.findViewById(R.id.createButton).performClick();
        ListView persons = (ListView) create.findViewById(R.id.personList);
        assertEquals(3, persons.getAdapter().getCount());

        // Two travellers complete, the third without a phone: the order is refused.
        fillTraveller(create, persons, 0, "张三", "440301199001011234", "13916000002");
        fillTraveller(create, persons, 1, "李四", "440301199202021234", "13916000003");
        fillTraveller(create, persons, 2, "张小三", "440301201503031234", "");
        create.findViewById(R.id.createButton).performClick();
        // One traveller lacks a phone, so the order is refused with a toast and the screen stays
        // open.
        assertEquals("预订人信息有误~", ShadowToast.getTextOfLatestToast());
        fillTraveller(create, persons, 2, "张小三", "440301201503031234", "13916000002");
        create.findViewById(R.id.createButton).performClick();
        waitFor(create::isFinishing);
        screenshot(create, "CreateOrderActivity");

        // On success the create screen starts the order list and finishes.
        Activity orders = next(create);
        assertEquals(OrderListActivity.class, orders.getClass());
        waitFor(() -> texts(orders).contains("三亚自由行4天3晚"));
        assertTrue(texts(orders).containsAll(List.of(date, "7797.00", "未支付")));

        // Opens the order's detail, which lists every traveller and the pay action.
        orders.findViewById(R.id.ll_payment_content).performClick();
        Activity order = next(orders);
        waitFor(() -> texts(order).contains("张小三"));
        assertTrue(texts(order).containsAll(List.of("7797.00", date, "张三", "李四", "立即支付")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void payPackageOrder() {
        signIn("13916000011", "secret");
        PaymentPersonBean adult = new PaymentPersonBean(0, "adult");
        adult.setId_name("王一");
        adult.setId_type("idcard");
        adult.setId_number("440301199001011111");
        adult.setMobile_phone("13916000011");
        adult.setSex(1);
        // Takes the first date the server offers for product 303 and submits one adult for package
        // 3031 through the API.
        String date = ((List<ProductBean>) NetworkApi.parseCall(NetworkApi.getProductDates(303)).getData()).get(0).getDate();
        assertTrue(NetworkApi.parseCall(NetworkApi.submitOrder(303, 3031, date, List.of(adult))).isSuccess());

        // My orders from the main screen, the package tab: paying needs WeChat, which this device lacks.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        findText(main.findViewById(R.id.layout_entries), "订单").performClick();
        Activity orders = next(main);
        ((ViewPager) orders.findViewById(R.id.vp_schedule_category)).setCurrentItem(1);
        waitFor(() -> texts(orders).contains("三亚自由行（广州出发）"));
        // Paying from the list also needs WeChat, so the same toast appears.
        orders.findViewById(R.id.btn_order_pay).performClick();
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());
        orders.findViewById(R.id.ll_payment_content).performClick();
        Activity payment = next(orders);
        waitFor(() -> texts(payment).contains("王一"));
        ((CheckBox) payment.findViewById(R.id.chb_reg_msg)).setChecked(true);
        payment.findViewById(R.id.createButton).performClick();
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());

        // Paid elsewhere: WeChat hands the result to the app; the order screen gives way to the list.
        String code = ((List<PackageTravelOrderListBean>) NetworkApi.parseCall(NetworkApi.getPackageTravelOrders()).getData()).get(0).getCode();
        server.markPaid(code);
        payResult(0);
        // A successful result closes the payment screen, and it starts the order list, which now
        // shows the order as paid.
        assertTrue(payment.isFinishing());
        waitFor(() -> texts(orders).contains("已支付"));
        assertEquals(OrderListActivity.class, next(payment).getClass());
    }

    /** Delivers a payment result to the app as WeChat does: a PayResp in a signed message Intent. */
    static void payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Adds the SDK's token entry, which a message from WeChat carries.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send starts WXPayEntryActivity through the application, so the Intent is taken from the
        // application's shadow.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // WXPayEntryActivity handles the result during setup and finishes at once.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get().isFinishing());
    }

    /** Opens the traveller's form from the list, fills it (ID card, male) and saves it back. */
    private static void fillTraveller(Activity create, ListView persons, int row, String name, String idNumber, String phone) {
        persons.performItemClick(null, row, row);
        // Peeked so the form's result can be returned to the create screen after next consumes the
        // Intent.
        Intent form = shadowOf(create).peekNextStartedActivity();
        Activity person = next(create);
        ((EditText) person.findViewById(R.id.et_person_name)).setText(name);
        ((EditText) person.findViewById(R.id.et_person_id_number)).setText(idNumber);
        ((EditText) person.findViewById(R.id.et_person_phone)).setText(phone);
        person.findViewById(R.id.tv_person_id_type).performClick();
        ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_items);
        // The first entry of the ID-type dialog is picked, and 男 in the sex dialog.
        types.performItemClick(null, 0, 0);
        person.findViewById(R.id.tv_person_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rdb_men).performClick();
        person.findViewById(R.id.btn_person_save).performClick();
        // Returns the saved traveller to the create screen, which updates that row.
        shadowOf(create).receiveResult(form, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The activity class comes from the Intent's component name, so any screen can be
            // built without naming its class.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class becomes an AssertionError, which fails the test without a checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
