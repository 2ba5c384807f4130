/*
 * Drives the profile, vehicle and address screens of the personal centre for one fixed user,
 * UserFlow.PHONE. Each change is checked both on screen and in that user's state on the test
 * server, read through state(). Screens are reached by helper paths such as userInfo(),
 * personInfo(), carList() and addresses(), each logging in and waiting until an expected text
 * appears. Dialogs are read after idling the main looper, and list rows are found by their text.
 * Uploaded photos are fetched back by URL to show the server holds real bytes. Refusal tests take
 * a count or value before acting and compare it after, to show nothing reached the server.
 */
package com.galvino.hardhittercharge.personinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galvino.hardhittercharge.AppHarness;
import com.galvino.hardhittercharge.activity.CommonAct;
import com.galvino.hardhittercharge.activity.HomeAct;
import com.galvino.hardhittercharge.login.PutVerificationAct;
import com.galvino.hardhittercharge.personinfo.address.HHDAddAddressActivity;
import com.galvino.hardhittercharge.personinfo.address.HHDAddressManagerActivity;
import com.galvino.hardhittercharge.personinfo.carManager.HHDAddCarActivity;
import com.galvino.hardhittercharge.personinfo.carManager.HHDCarManagerListActivity;
import com.galvino.hardhittercharge.personinfo.mycar.MyCarInfoActivity;
import com.galvino.hardhittercharge.personinfo.userinfo.HHDUserInfoActivity;
import com.parkingwang.keyboard.PopupKeyboard;
import com.qdjyjt.charge.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * Looked up on each call, so a check made after an action sees that action's result.
     */
    private static JSONObject state() {
        return AppHarness.server().userState(UserFlow.PHONE);
    }

    /**
     * Linear search by a string field that returns the first match or null; a missing record gives
     * null, as the deletion check expects, or a NullPointerException at the next getter.
     */
    private static JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Home → 我的 → avatar. */
    private static HHDUserInfoActivity userInfo() {
        HomeAct home = UserFlow.login();
        AppHarness.click(home, "我的");
        AppHarness.tap(home.findViewById(R.id.user_head_img));
        HHDUserInfoActivity info = AppHarness.await(HHDUserInfoActivity.class);
        AppHarness.waitFor("rows", () -> AppHarness.texts(info).contains("地址管理"));
        return info;
    }

    /** Home → head panel settings. */
    private static PersonInfoAct personInfo() {
        HomeAct home = UserFlow.login();
        AppHarness.tap(home.findViewById(R.id.iv_settings));
        PersonInfoAct info = AppHarness.await(PersonInfoAct.class);
        AppHarness.waitFor("profile", () -> AppHarness.texts(info).contains(UserFlow.PHONE));
        return info;
    }

    /**
     * Idling first lets a dialog posted by the last tap be created before the latest dialog is
     * read.
     */
    private static View dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static RecyclerView list(View root) {
        return UserFlow.find(root, RecyclerView.class);
    }

    /**
     * Only laid-out children are searched, not every adapter item; a miss throws an AssertionError
     * listing what is shown, which the reload wait below catches.
     */
    private static View row(View root, String text) {
        RecyclerView list = list(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + AppHarness.texts(list));
    }

    // ---------------------------------------------------------------- vehicles

    private static HHDCarManagerListActivity carList() {
        HHDUserInfoActivity info = userInfo();
        AppHarness.click(info, "车辆管理");
        HHDCarManagerListActivity list = AppHarness.await(HHDCarManagerListActivity.class);
        AppHarness.waitFor("cars", () -> AppHarness.texts(list).contains("浙B67890"));
        return list;
    }

    private static void typePlate(HHDAddCarActivity add, String plate) {
        AppHarness.tap(add.findViewById(R.id.input_view));
        // The plate keyboard is reached through the activity's private plateKeyboardHelper field,
        // and updateNumber sets the whole plate at once rather than key by key.
        PopupKeyboard keyboard = ReflectionHelpers.getField(add, "plateKeyboardHelper");
        keyboard.getController().updateNumber(plate);
    }

    private static void pickModel(HHDAddCarActivity add, String brand, String model) {
        AppHarness.tap(add.findViewById(R.id.add_car_name_select_car_mode));
        View sheet = dialog();
        AppHarness.waitFor("brands", () -> AppHarness.texts(sheet).contains(brand));
        // The brand sheet must show letter headers with the brands under them, such as "B" before
        // its brand, before a brand is chosen.
        assertTrue(AppHarness.texts(sheet).containsAll(Arrays.asList("B", "比亚迪", "T", "特斯拉", "W", "蔚来")));
        AppHarness.click(sheet, brand);
        AppHarness.waitFor("models", () -> AppHarness.texts(sheet).contains(model));
        AppHarness.click(sheet, model);
    }

    /**
     * Reads the whole body at a URL the server stored, so a test can check that an uploaded photo
     * really exists.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aFailedVerificationIsSubmittedAgainWithANewLicencePhoto() throws Exception {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HHDCarManagerListActivity list = carList();
        assertTrue(AppHarness.texts(list).containsAll(Arrays.asList("沪A12345", "Model 3", "认证失败", "行驶证照片不清晰")));
        AppHarness.click(list, "沪A12345");
        View sheet = dialog();
        assertTrue(AppHarness.texts(sheet).contains("LRWYGCEK0PC000011"));
        AppHarness.tap(sheet.findViewById(R.id.add_car_add_image_back));
        UserFlow.pickImage(list, Color.BLUE);
        AppHarness.click(sheet, "提交");
        AppHarness.waitForToast("提交成功");
        // One second of main-looper time is run so that work the app posted with a delay can
        // happen before the list is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The list is emptied while it reloads, so the row may be missing for a moment.
        AppHarness.waitFor("reloaded", () -> {
            try {
                return AppHarness.texts(row(list.getWindow().getDecorView(), "沪A12345")).contains("审核中");
            } catch (AssertionError reloading) {
                return false;
            }
        });

        // The plate is stored without its leading province character, so 沪A12345 is looked up as
        // "A12345"; status 0 goes with the 审核中 text on the row.
        JSONObject car = find(state().getJSONArray("vehicles"), "licensePlate", "A12345");
        assertEquals(0, car.getIntValue("status"));
        byte[] photo = fetch(car.getString("imgUrl"));
        // 0xFF 0xD8 are the JPEG start-of-image marker, so the resubmitted photo was stored as a
        // JPEG.
        assertTrue(photo.length > 0 && photo[0] == (byte) 0xFF && photo[1] == (byte) 0xD8);
    }

    @Test
    public void aVehicleIsAddedWithModelPlateAndLicencePhoto() throws Exception {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HHDCarManagerListActivity list = carList();
        AppHarness.click(list, "添加车辆");
        HHDAddCarActivity add = AppHarness.await(HHDAddCarActivity.class);
        pickModel(add, "特斯拉", "Model Y");
        typePlate(add, "沪C12345");
        ((Switch) add.findViewById(R.id.auth_switch)).setChecked(true);
        // The auth switch, the licence photo and the frame number together make this a submission
        // for verification, seen below as needVerified 1.
        AppHarness.tap(add.findViewById(R.id.add_car_add_image_back));
        UserFlow.pickImage(add, Color.RED);
        ((EditText) add.findViewById(R.id.add_car_frame_number_input)).setText("LRWYGCEK0PC000099");
        // Choosing 公共 is expected to store usages 2 on the new car.
        AppHarness.click(add, "公共");
        AppHarness.click(add, "提交审核");
        AppHarness.waitForToast("提交成功");
        assertTrue(add.isFinishing());

        JSONObject car = find(state().getJSONArray("vehicles"), "licensePlate", "C12345");
        assertEquals("1", car.getString("provinceCode"));
        assertEquals(202, car.getIntValue("modelId"));
        assertEquals("LRWYGCEK0PC000099", car.getString("vin"));
        assertEquals(2, car.getIntValue("usages"));
        assertEquals(1, car.getIntValue("needVerified"));
        assertTrue(fetch(car.getString("imgUrl")).length > 0);
    }

    @Test
    public void aVerifiedVehicleOpensReadOnly() {
        HHDCarManagerListActivity list = carList();
        AppHarness.click(list, "浙B67890");
        HHDAddCarActivity view = AppHarness.await(HHDAddCarActivity.class);
        assertEquals("已认证", AppHarness.toast());
        assertTrue(AppHarness.texts(view).containsAll(Arrays.asList("浙B67890", "ET5", "LJ1EEKRN0P0000012", "返回")));
        // A verified car opens with its frame number input disabled, and 返回 closes the screen.
        assertFalse(view.findViewById(R.id.add_car_frame_number_input).isEnabled());
        AppHarness.click(view, "返回");
        assertTrue(view.isFinishing());
    }

    @Test
    public void aVehicleWithoutModelOrWithAWrongPlateIsRefused() {
        HHDCarManagerListActivity list = carList();
        // The count taken before any save lets the end of the test show that no refused attempt
        // added a vehicle.
        int cars = state().getJSONArray("vehicles").size();
        AppHarness.click(list, "添加车辆");
        HHDAddCarActivity add = AppHarness.await(HHDAddCarActivity.class);
        typePlate(add, "沪D12345");
        AppHarness.click(add, "保存");
        assertEquals("请选择车型", AppHarness.toast());
        pickModel(add, "比亚迪", "汉EV");
        // Two malformed plates are tried, a digit in the second place and no leading province
        // character; both give the same format toast.
        typePlate(add, "沪1D2345");
        AppHarness.click(add, "保存");
        assertEquals("车牌号格式不正确", AppHarness.toast());
        typePlate(add, "AB12345");
        AppHarness.click(add, "保存");
        assertEquals("车牌号格式不正确", AppHarness.toast());
        assertEquals(cars, state().getJSONArray("vehicles").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aPlateShortenedAfterItWasCompletedIsRefused() {
        HHDCarManagerListActivity list = carList();
        int cars = state().getJSONArray("vehicles").size();
        AppHarness.click(list, "添加车辆");
        HHDAddCarActivity add = AppHarness.await(HHDAddCarActivity.class);
        pickModel(add, "比亚迪", "汉EV");
        typePlate(add, "沪D12345");
        // A complete 7-character plate is typed and then a 6-character one, so the later, shorter
        // value is the one validated on save.
        typePlate(add, "沪D1234");
        AppHarness.click(add, "保存");
        assertEquals("车牌号格式不正确", AppHarness.toast());
        assertEquals(cars, state().getJSONArray("vehicles").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void theSingleVehicleEditorNeedsAPlateThenTakesBrandAndModel() {
        PersonInfoAct info = personInfo();
        AppHarness.tap(info.findViewById(R.id.my_car_con));
        MyCarInfoActivity car = AppHarness.await(MyCarInfoActivity.class);
        // The wait passes once the screen has set result code 11, which the test takes as the
        // vehicle having loaded.
        AppHarness.waitFor("vehicle", () -> shadowOf(car).getResultCode() == 11);
        AppHarness.tap(car.findViewById(R.id.car_brand_con));
        assertEquals("请先绑定车牌号", AppHarness.toast());

        AppHarness.tap(car.findViewById(R.id.car_plate_con));
        CommonAct plate = AppHarness.await(CommonAct.class);
        ((TextView) plate.findViewById(R.id.update_con)).setText("沪A88888");
        AppHarness.click(plate, "保存");
        AppHarness.waitFor("plate saved", plate::isFinishing);
        // The plate editor's result is handed to the car screen by UserFlow.deliver, since
        // Robolectric does not route results between activities by itself.
        UserFlow.deliver(car, plate);
        assertEquals("沪A88888", ((TextView) car.findViewById(R.id.car_plate_tv)).getText().toString());

        AppHarness.tap(car.findViewById(R.id.car_brand_con));
        MineCommonAct brands = AppHarness.await(MineCommonAct.class);
        AppHarness.waitFor("brands", () -> AppHarness.texts(brands).contains("特斯拉"));
        UserFlow.clickRow(brands.findViewById(R.id.brand_list), "特斯拉");
        CommonAct models = AppHarness.await(CommonAct.class);
        assertTrue(AppHarness.texts(models).containsAll(Arrays.asList("Model 3", "Model Y")));
        UserFlow.clickRow(models.findViewById(R.id.model_list), "Model Y");
        // Choosing a model leads back to a MyCarInfoActivity, awaited afresh, which must show
        // brand and model joined with no space.
        MyCarInfoActivity again = AppHarness.await(MyCarInfoActivity.class);
        AppHarness.waitFor("new model", () -> AppHarness.texts(again).contains("特斯拉Model Y"));
        assertTrue(AppHarness.texts(again).contains("沪A88888"));

        JSONObject vehicle = state().getJSONObject("vehicle");
        assertEquals("特斯拉", vehicle.getString("brand"));
        assertEquals("Model Y", vehicle.getString("model"));
        assertEquals("沪A88888", vehicle.getString("licensePlate"));
    }

    // ---------------------------------------------------------------- addresses

    private static HHDAddressManagerActivity addresses() {
        HHDUserInfoActivity info = userInfo();
        AppHarness.click(info, "地址管理");
        HHDAddressManagerActivity list = AppHarness.await(HHDAddressManagerActivity.class);
        // The adapter count is compared with the server's address array, so the wait passes only
        // once every stored address is in the list.
        AppHarness.waitFor("addresses", () -> list(list.getWindow().getDecorView()).getAdapter().getItemCount()
                == state().getJSONArray("addresses").size());
        return list;
    }

    private static void confirm() {
        AppHarness.click(dialog(), "确认");
    }

    @Test
    public void addressesAreListedMadeDefaultAndDeleted() {
        HHDAddressManagerActivity list = addresses();
        View root = list.getWindow().getDecorView();
        // Making 公司 the default must clear 家, so defaultFlag moves from one record to the other.
        AppHarness.tap(row(root, "公司").findViewById(R.id.address_manager_item_set_default));
        assertTrue(AppHarness.texts(dialog()).contains("确定要设为默认地址?"));
        confirm();
        AppHarness.waitFor("default moved", () -> AppHarness.texts(row(root, "公司")).contains("已设为默认地址"));
        assertEquals(1, find(state().getJSONArray("addresses"), "label", "公司").getIntValue("defaultFlag"));
        assertEquals(0, find(state().getJSONArray("addresses"), "label", "家").getIntValue("defaultFlag"));

        AppHarness.tap(row(root, "家").findViewById(R.id.address_manager_item_delete));
        confirm();
        AppHarness.waitForToast("删除成功");
        // texts(root) covers the whole window, so this also needs 家 to appear nowhere else on the
        // screen.
        AppHarness.waitFor("row gone", () -> !AppHarness.texts(root).contains("家"));
        assertEquals(null, find(state().getJSONArray("addresses"), "label", "家"));
    }

    /**
     * Sends a touch down and up 50 ms apart at one third of the width and height, for example
     * (120, 80) on a 360 by 240 view, then idles the looper so the touch handlers run.
     */
    private static void tap(View view) {
        float x = view.getWidth() / 3f, y = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks province, city and district in the add-address form's region dialog. */
    private static void pickRegion(HHDAddAddressActivity add, String province, String city, String district) {
        AppHarness.tap(add.findViewById(R.id.add_address_select_region));
        // All three levels are clicked in the same ListView, which must show the next level after
        // each click.
        ListView regions = UserFlow.find(dialog(), ListView.class);
        UserFlow.clickRow(regions, province);
        UserFlow.clickRow(regions, city);
        UserFlow.clickRow(regions, district);
    }

    @Test
    public void anAddressIsAddedFromRegionAndMapPointAndAnotherEdited() {
        HHDAddressManagerActivity list = addresses();
        AppHarness.click(list, "新增地址");
        HHDAddAddressActivity add = AppHarness.await(HHDAddAddressActivity.class);
        TextView region = add.findViewById(R.id.add_address_select_region_show_text);
        TextView detail = add.findViewById(R.id.add_address_detail_input_view);
        tap(add.findViewById(R.id.add_address_map));
        // The map tap fills the detail field with a text starting 北纬; that exact text is later
        // expected as addressMore.
        AppHarness.waitFor("map point", () -> detail.getText().toString().startsWith("北纬"));
        String point = detail.getText().toString();
        pickRegion(add, "上海市", "上海市", "浦东新区");
        assertEquals("上海市上海市浦东新区", region.getText().toString());
        ((TextView) add.findViewById(R.id.add_address_person_input_view)).setText("李雷");
        ((TextView) add.findViewById(R.id.add_address_phone_input_view)).setText("13711112222");
        AppHarness.click(add, "学校");
        AppHarness.click(add, "保存");
        AppHarness.waitForToast("保存地址成功");
        assertTrue(add.isFinishing());
        JSONObject added = find(state().getJSONArray("addresses"), "consignee", "李雷");
        assertEquals("上海市上海市浦东新区", added.getString("addressInfo"));
        assertEquals(point, added.getString("addressMore"));
        assertEquals("学校", added.getString("label"));
        assertEquals("13711112222", added.getString("phone"));

        // Editing opens the same add-address screen filled in; only the detail changes, and the
        // stored region must stay as it was.
        View office = row(list.getWindow().getDecorView(), "公司");
        AppHarness.tap(office.findViewById(R.id.address_manager_item_edit));
        HHDAddAddressActivity edit = AppHarness.await(HHDAddAddressActivity.class);
        TextView more = edit.findViewById(R.id.add_address_detail_input_view);
        assertEquals("漕溪北路8号", more.getText().toString());
        more.setText("漕溪北路88号");
        AppHarness.click(edit, "保存");
        AppHarness.waitForToast("更新地址成功");
        JSONObject edited = find(state().getJSONArray("addresses"), "label", "公司");
        assertEquals("漕溪北路88号", edited.getString("addressMore"));
        assertEquals("上海市上海市徐汇区", edited.getString("addressInfo"));
    }

    @Test
    public void aTagTappedAgainAfterAnotherTagIsTheLabelSaved() {
        HHDAddressManagerActivity list = addresses();
        AppHarness.click(list, "新增地址");
        HHDAddAddressActivity add = AppHarness.await(HHDAddAddressActivity.class);
        pickRegion(add, "上海市", "上海市", "浦东新区");
        ((TextView) add.findViewById(R.id.add_address_detail_input_view)).setText("张江路100号");
        ((TextView) add.findViewById(R.id.add_address_person_input_view)).setText("王芳");
        ((TextView) add.findViewById(R.id.add_address_phone_input_view)).setText("13711113333");
        // Tapping 学校, then 家, then 学校 again must save 学校, so the last tapped tag is the one kept.
        AppHarness.click(add, "学校");
        AppHarness.click(add, "家");
        AppHarness.click(add, "学校");
        AppHarness.click(add, "保存");
        AppHarness.waitForToast("保存地址成功");
        assertEquals("学校", find(state().getJSONArray("addresses"), "consignee", "王芳").getString("label"));
    }

    @Test
    public void theAddressFormRefusesNoRegionAndAWrongPhone() {
        HHDAddressManagerActivity list = addresses();
        int before = state().getJSONArray("addresses").size();
        AppHarness.click(list, "新增地址");
        HHDAddAddressActivity add = AppHarness.await(HHDAddAddressActivity.class);
        AppHarness.click(add, "保存");
        // With nothing filled in, the first refusal is about the address; once a region and the
        // other fields are set, a 7-digit phone number gets the phone toast instead.
        assertEquals("请输入联系人地址", AppHarness.toast());
        pickRegion(add, "北京市", "北京市", "朝阳区");
        ((TextView) add.findViewById(R.id.add_address_detail_input_view)).setText("建国路1号");
        ((TextView) add.findViewById(R.id.add_address_person_input_view)).setText("韩梅梅");
        ((TextView) add.findViewById(R.id.add_address_phone_input_view)).setText("1371111");
        AppHarness.click(add, "保存");
        assertEquals("请输入正确的手机号", AppHarness.toast());
        assertTrue(add.findViewById(R.id.save_button).isEnabled());
        assertEquals(before, state().getJSONArray("addresses").size());
    }

    // ---------------------------------------------------------------- profile and account

    private static void enterName(String name) {
        View dialog = dialog();
        ((EditText) dialog.findViewById(R.id.username)).setText(name);
        AppHarness.tap(dialog.findViewById(R.id.edit_name_add_button));
    }

    @Test
    public void theProfileTakesAvatarNicknameNameGenderAndBirthday() throws Exception {
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HHDUserInfoActivity info = userInfo();
        AppHarness.tap(info.findViewById(R.id.user_info_header_normal_image));
        UserFlow.pickImage(info, Color.GREEN);
        AppHarness.waitForToast("头像设置成功");
        assertTrue(fetch(state().getString("portrait")).length > 0);

        AppHarness.tap(info.findViewById(R.id.user_info_edit_nickname_image));
        enterName("大刚");
        AppHarness.waitFor("nickname", () -> AppHarness.texts(info).contains("大刚"));
        AppHarness.click(info, "姓名");
        enterName("王大刚");
        AppHarness.waitFor("name", () -> AppHarness.texts(info).contains("王大刚"));

        // The target gender comes from the current value, so the test always changes it: to 2
        // unless it is already 2, otherwise to 1.
        boolean toWoman = state().getIntValue("gender") != 2;
        AppHarness.click(info, "性别");
        AppHarness.tap(dialog().findViewById(toWoman ? R.id.woman_button : R.id.man_button));
        AppHarness.waitForToast("性别设置成功");

        AppHarness.click(info, "出生日期");
        Dialog date = ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so updateDate(1990, 4, 20) is 20 May 1990, shown as
        // 1990/05/20.
        UserFlow.find(date.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 20);
        AppHarness.click(date.getWindow().getDecorView(), "确定");
        AppHarness.waitFor("birthday", () -> AppHarness.texts(info).contains("1990/05/20"));

        assertTrue(AppHarness.texts(info).contains(toWoman ? "女" : "男"));
        JSONObject me = state();
        assertEquals("大刚", me.getString("nickName"));
        assertEquals("王大刚", me.getString("name"));
        assertEquals(toWoman ? 2 : 1, me.getIntValue("gender"));
        // The stored birthday is in seconds, hence the factor 1000 for Date; the format uses the
        // default time zone.
        assertEquals("1990/05/20", new SimpleDateFormat("yyyy/MM/dd").format(new Date(me.getLongValue("birthday") * 1000)));
    }

    @Test
    public void profileEditsRefuseBadNicknamesAndAnUnchangedGender() {
        HHDUserInfoActivity info = userInfo();
        String nickname = state().getString("nickName");
        AppHarness.tap(info.findViewById(R.id.user_info_edit_nickname_image));
        // Three nicknames are refused, one character, one with an emoji given as a surrogate pair,
        // and nine characters, and the stored nickname must stay unchanged.
        enterName("刚");
        assertEquals("请输入正确的昵称", AppHarness.toast());
        enterName("刚\uD83D\uDE00");
        assertEquals("不允许输入表情符号", AppHarness.toast());
        enterName("一二三四五六七八九");
        assertEquals("请输入正确的昵称", AppHarness.toast());
        assertEquals(nickname, state().getString("nickName"));

        int gender = state().getIntValue("gender");
        AppHarness.click(info, "性别");
        // Tapping the gender already stored is refused as unchanged, so nothing needs saving.
        AppHarness.tap(dialog().findViewById(gender == 2 ? R.id.woman_button : R.id.man_button));
        assertEquals("未修改性别，不需保存", AppHarness.toast());
    }

    /**
     * Opens the editor for row, sets field, saves, waits until the editor finishes and delivers
     * its result back to info; the finished editor is returned.
     */
    private static CommonAct edit(PersonInfoAct info, int row, int field, String value) {
        AppHarness.tap(info.findViewById(row));
        CommonAct editor = AppHarness.await(CommonAct.class);
        ((TextView) editor.findViewById(field)).setText(value);
        AppHarness.click(editor, "保存");
        AppHarness.waitFor("saved", editor::isFinishing);
        UserFlow.deliver(info, editor);
        return editor;
    }

    @Test
    public void theLegacyProfileSavesNameNicknameSignatureAndGender() {
        PersonInfoAct info = personInfo();
        edit(info, R.id.name_con, R.id.update_con, "王小刚");
        edit(info, R.id.nickname_con, R.id.update_con, "刚子");
        // The signature is typed into sign_edit rather than update_con and is stored under label.
        edit(info, R.id.my_sign_con, R.id.sign_edit, "天天充电");
        boolean toWoman = state().getIntValue("gender") != 2;
        AppHarness.tap(info.findViewById(R.id.sex_con));
        AppHarness.tap(dialog().findViewById(toWoman ? R.id.woman_button : R.id.man_button));
        AppHarness.waitForToast("性别设置成功");

        assertTrue(AppHarness.texts(info).containsAll(Arrays.asList("王小刚", "刚子", "天天充电", toWoman ? "女" : "男")));
        JSONObject me = state();
        assertEquals("王小刚", me.getString("name"));
        assertEquals("刚子", me.getString("nickName"));
        assertEquals("天天充电", me.getString("label"));
        assertEquals(toWoman ? 2 : 1, me.getIntValue("gender"));
    }

    /**
     * Unlike edit(), the editor must stay open and show the refusal toast, because nothing was
     * saved.
     */
    private static void refused(PersonInfoAct info, int row, String value, String toast) {
        AppHarness.tap(info.findViewById(row));
        CommonAct editor = AppHarness.await(CommonAct.class);
        ((TextView) editor.findViewById(R.id.update_con)).setText(value);
        AppHarness.click(editor, "保存");
        assertEquals(toast, AppHarness.toast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theLegacyEditorsRefuseAWrongPhoneOrEmailAndAnUnchangedValue() {
        PersonInfoAct info = personInfo();
        refused(info, R.id.my_phone_con, "1371111001", "手机号格式不正确");
        refused(info, R.id.my_email_con, "xiaogang@", "邮箱格式不正确");
        // Saving the email the user already has is refused as unchanged, which is why the stored
        // email still equals it afterwards.
        refused(info, R.id.my_email_con, "xiaogang@example.com", "信息未修改，不需保存");
        JSONObject me = state();
        assertEquals(UserFlow.PHONE, me.getString("phone"));
        assertEquals("xiaogang@example.com", me.getString("email"));
    }

    @Test
    public void anEmailIsVerifiedWithTheCodeSentToIt() {
        PersonInfoAct info = personInfo();
        assertEquals(View.VISIBLE, info.findViewById(R.id.email_act_ps).getVisibility());
        AppHarness.tap(info.findViewById(R.id.activity_con));
        MineCommonAct verify = AppHarness.await(MineCommonAct.class);
        assertTrue(AppHarness.texts(verify).containsAll(Arrays.asList(UserFlow.PHONE, "xiaogang@example.com")));
        AppHarness.tap(verify.findViewById(R.id.act_email_btn));
        PutVerificationAct code = AppHarness.await(PutVerificationAct.class);
        // smsCode reads the code the server issued for the email address, so the right and wrong
        // codes can be chosen from it.
        String sent = AppHarness.server().smsCode("xiaogang@example.com");
        // The wrong code is 111111 or 000000, whichever differs from the one sent, so it can never
        // match.
        assertTrue(sent != null);

        ((TextView) code.findViewById(R.id.vrf_code_et)).setText(sent.equals("000000") ? "111111" : "000000");
        AppHarness.tap(code.findViewById(R.id.complete_btn));
        AppHarness.waitForToast("验证码错误");
        assertEquals(0, state().getIntValue("emailVerificated"));

        ((TextView) code.findViewById(R.id.vrf_code_et)).setText(sent);
        AppHarness.tap(code.findViewById(R.id.complete_btn));
        PersonInfoAct back = AppHarness.await(PersonInfoAct.class);
        AppHarness.waitFor("profile", () -> AppHarness.texts(back).contains(UserFlow.PHONE));
        // After the right code the flow returns to a PersonInfoAct, where the email_act_ps hint is
        // gone and emailVerificated is 1.
        assertEquals(View.GONE, back.findViewById(R.id.email_act_ps).getVisibility());
        assertEquals(1, state().getIntValue("emailVerificated"));
    }
}
