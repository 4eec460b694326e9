/*
 * Tests the main screen of a signed-in app, which is reached by launching and then following each
 * started screen until none follows. Its static helpers for reaching tabs, pages, list rows and
 * dialogs are shared with ProfileTest. Lists are read through their adapters: position 0 is a
 * header whose tap refreshes the list, and the last position is a load-more footer, so rows and
 * more index around them. The test server's JSON state is read to check what a tap sent and edited
 * to change what the next request gets back.
 */
package com.torravex.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.torravex.teacher.activity.MainActivity;
import com.torravex.teacher.util.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen from the app's start, signed in as the seeded teacher t1: tabs, orders, calls, "Me". */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Built fresh by start before each test and taken off the event bus after it.
     */
    private MainActivity main;

    /** The app from its start with a saved session, followed to the main screen. */
    static MainActivity start() throws Exception {
        AppRun.restart();
        AppRun.signIn();
        Activity activity = AppRun.launch();
        // follow gives null once a screen starts nothing further, so the loop ends on the last
        // screen of the chain, which the cast expects to be the main screen after signIn.
        for (Activity next; (next = AppRun.follow(activity)) != null; ) {
            activity = next;
        }
        return (MainActivity) activity;
    }

    @Before
    public void setUp() throws Exception {
        main = start();
    }

    /** The event bus outlives a test: its screens leave it. */
    @After
    public void tearDown() {
        release(main);
    }

    static void release(MainActivity main) {
        // The screen and each of its fragments are unregistered one by one, so none of them stays
        // on the default bus for later tests.
        EventBus.getDefault().unregister(main);
        for (Fragment fragment : main.getFragments()) {
            EventBus.getDefault().unregister(fragment);
        }
    }

    /** The main screen's tab buttons (diagnosis, records, me). */
    static View tab(MainActivity main, int i) {
        // The buttons sit in the second child of the pager's parent, and i is a button's index in
        // that bar; the path breaks if the layout moves the pager or the bar.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.pager).getParent()).getChildAt(1)).getChildAt(i);
    }

    static View page(MainActivity main, int i) {
        return main.getFragments().get(i).getView();
    }

    static void click(View view) {
        view.performClick();
        // settle follows every tap so the test reads the screen only after what the tap set off.
        AppRun.settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of a list as its adapter makes them (header and footer left out). */
    static List<View> rows(View root, int id) {
        ListView list = root.findViewById(id);
        List<View> rows = new ArrayList<>();
        // Positions 1 to count-2 skip the header at 0 and the footer at count-1, so with two
        // orders loaded the adapter counts 4.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    /** Taps "load more" under a list. */
    static void more(View root, int id) {
        ListView list = root.findViewById(id);
        // Clicks the first child of the footer row, where the load-more control sits.
        click(((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0));
    }

    private List<String> orderIds() {
        List<String> ids = new ArrayList<>();
        for (View row : rows(page(main, 0), R.id.listview)) {
            ids.add(text(row, R.id.item_diagnosis_order_num));
        }
        return ids;
    }

    private View row(String id) {
        // Finds a row by its order number; an id that is not listed gives index -1, and get then
        // throws.
        return rows(page(main, 0), R.id.listview).get(orderIds().indexOf(id));
    }

    static JSONObject teacher() throws Exception {
        // The first entry of the server's users array is the signed-in teacher t1; tests read it
        // to see what was sent and write to it to change later replies.
        return AppRun.server().state.getJSONArray("users").getJSONObject(0);
    }

    /**
     * Taps the positive button of the latest dialog, which must be a support-library AlertDialog
     * for the cast to hold.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    @Test
    public void tabsSwitchByTapAndSwipeAndBackTwiceExits() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        int green = main.getResources().getColor(R.color.green);
        // A tap on the second tab turns the pager and colours only that tab green, and a swipe,
        // done here with setCurrentItem, does the same.
        click(tab(main, 1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(green, ((Button) tab(main, 1)).getCurrentTextColor());
        assertNotEquals(green, ((Button) tab(main, 0)).getCurrentTextColor());
        pager.setCurrentItem(2);
        assertEquals(green, ((Button) tab(main, 2)).getCurrentTextColor());
        assertNotEquals(green, ((Button) tab(main, 1)).getCurrentTextColor());
        // The first back press only shows the exit hint and leaves the screen open; a second press
        // right after finishes it.
        main.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ordersOpenTheirDetailsAndPhotos() throws Exception {
        // The first page holds two orders, and each of the two status badges reads 1.
        assertEquals(Arrays.asList("d1001", "d1002"), orderIds());
        assertEquals("1", text(page(main, 0), R.id.undiagnosis_badger));
        assertEquals("1", text(page(main, 0), R.id.unconfirm_badger));
        ListView list = page(main, 0).findViewById(R.id.listview);
        // Position 2 is the second order, d1002, because the header takes position 0; its id
        // reaches the details screen as the diagnosisId extra.
        list.performItemClick(rows(page(main, 0), R.id.listview).get(1), 2, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(".activity.DiagnosisDetailsActivity", intent.getComponent().getShortClassName());
        assertEquals("d1002", intent.getStringExtra("diagnosisId"));
        // the second photo of d1001 full screen, turned, then closed
        click(((ViewGroup) row("d1001").findViewById(R.id.item_diagnosis_thumbnails)).getChildAt(2));
        // The thumbnail at child 2 opens the full-screen overlay on the order's second photo, so
        // the counter reads 2/2.
        View overlay = main.findViewById(R.id.ll_image);
        assertTrue(overlay.isShown());
        assertEquals("2/2", text(overlay, R.id.num));
        ((ViewPager) overlay.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals("1/2", text(overlay, R.id.num));
        click(overlay.findViewById(R.id.rotate));
        // With the overlay open, back closes only the overlay and the screen stays.
        main.onBackPressed();
        assertFalse(overlay.isShown());
        assertFalse(main.isFinishing());
    }

    @Test
    public void statusFilterAndPaging() throws Exception {
        more(page(main, 0), R.id.listview);
        more(page(main, 0), R.id.listview);
        // Two taps on load more reach six orders: two per request on top of the first two.
        assertEquals(Arrays.asList("d1001", "d1002", "d1003", "d1004", "d1005", "d1006"), orderIds());
        ListView list = page(main, 0).findViewById(R.id.listview);
        // Position 7 is the footer after six rows, and its load-more control is gone once nothing
        // more remains.
        assertEquals(View.GONE, ((ViewGroup) list.getAdapter().getView(7, null, list)).getChildAt(0).getVisibility());
        click(page(main, 0).findViewById(R.id.unevaluate));
        // The filter fetches again from page one, so only the two matching orders show, and tab4
        // becomes visible.
        assertEquals(Arrays.asList("d1003", "d1005"), orderIds());
        assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.tab4).getVisibility());
        more(page(main, 0), R.id.listview);
        assertEquals(Arrays.asList("d1003", "d1005", "d1006"), orderIds());
        click(page(main, 0).findViewById(R.id.cancel));
        assertEquals(Arrays.asList("d1004"), orderIds());
        // pulled again after the order was cancelled: nothing left under this tab
        AppRun.server().state.getJSONArray("orders").getJSONObject(3).put("state", 7);
        // Tapping the header's first child refreshes the list; the pull now returns nothing, so
        // the empty view replaces the list.
        click(((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0));
        assertEquals(View.VISIBLE, page(main, 0).findViewById(R.id.no_result).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        click(page(main, 0).findViewById(R.id.unconfirm));
        assertEquals(Arrays.asList("d1002"), orderIds());
        click(page(main, 0).findViewById(R.id.tab));
        // Tapping tab drops the filter and shows the first page of all orders again.
        assertEquals(Arrays.asList("d1001", "d1002"), orderIds());
    }

    @Test
    public void rowButtonsByStateRefuseAndDelete() throws Exception {
        // One load more brings d1003 and d1004 in, so four rows can be checked against shown.
        more(page(main, 0), R.id.listview);
        // state 3: take or refuse; 5: delete; 4 and 6: none
        int[][] shown = {{View.VISIBLE, View.VISIBLE}, {View.INVISIBLE, View.INVISIBLE}, {View.GONE, View.VISIBLE}, {View.INVISIBLE, View.INVISIBLE}};
        for (int i = 0; i < 4; i++) {
            View row = row("d100" + (i + 1));
            assertEquals(shown[i][0], row.findViewById(R.id.item_diagnosis_choose).getVisibility());
            assertEquals(shown[i][1], row.findViewById(R.id.item_diagnosis_remove).getVisibility());
        }
        assertEquals("拒绝订单", text(row("d1001"), R.id.item_diagnosis_remove));
        assertEquals("删除订单", text(row("d1003"), R.id.item_diagnosis_remove));
        click(row("d1001").findViewById(R.id.item_diagnosis_choose));
        assertEquals(".activity.DiagnosisStep1Activity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());

        click(row("d1001").findViewById(R.id.item_diagnosis_remove));
        // Refusing asks first, and only after confirm does the server hold the order in state 6;
        // the row then shows the refused status and the undiagnosis badge, which read 1, is
        // hidden.
        confirm();
        JSONObject d1001 = AppRun.server().state.getJSONArray("orders").getJSONObject(0);
        assertEquals(6, d1001.getIntValue("state"));
        assertEquals("已拒单", text(row("d1001"), R.id.item_diagnosis_status));
        assertEquals(View.INVISIBLE, page(main, 0).findViewById(R.id.undiagnosis_badger).getVisibility());

        click(page(main, 0).findViewById(R.id.unevaluate));
        // Delete on d1003 under the unevaluate filter takes it off the list and out of the
        // server's orders.
        click(row("d1003").findViewById(R.id.item_diagnosis_remove));
        confirm();
        assertEquals(Arrays.asList("d1005", "d1006"), orderIds());
        assertEquals(null, AppRun.server().state.getJSONArray("orders").stream()
                .filter(o -> "d1003".equals(((JSONObject) o).getString("id"))).findAny().orElse(null));
    }

    @Test
    public void voiceCallRecordsPage() {
        click(tab(main, 1));
        List<View> rows = rows(page(main, 1), R.id.voice_call_item_listview);
        // The first page of call records has two rows, and load more adds a third.
        assertEquals(2, rows.size());
        assertEquals("李明", text(rows.get(0), R.id.item_call_name));
        assertEquals("小学数学", text(rows.get(0), R.id.item_call_subject));
        assertEquals("初中数学", text(rows.get(1), R.id.item_call_subject));
        assertEquals("01:02", text(rows.get(1), R.id.item_call_duration));
        more(page(main, 1), R.id.voice_call_item_listview);
        rows = rows(page(main, 1), R.id.voice_call_item_listview);
        assertEquals(3, rows.size());
        assertEquals("05:25", text(rows.get(2), R.id.item_call_duration));
        // shown again: page 1 anew, not the last page appended once more
        click(tab(main, 2));
        click(tab(main, 1));
        assertEquals(2, rows(page(main, 1), R.id.voice_call_item_listview).size());
    }

    /** Replies that come after the main screen is left change nothing; a refresh whose request fails stops. */
    @Test
    public void lateRepliesAreDroppedAndAFailedRefreshStops() throws Exception {
        // A second main screen is set up beside the one from start, so that its reply can arrive
        // after it is destroyed.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        tab(left.get(), 1).performClick();
        // Polls the app's OkHttp client every 10 ms until no call is running, so the reply to the
        // tab tap is back before destroy.
        while (HttpUtils.getClient().getDispatcher().getRunningCallCount() > 0) {
            Thread.sleep(10);
        }
        // Destroying first and settling afterwards lets the reply's handling run against a screen
        // that is already gone; the test fails if that throws.
        left.destroy();
        AppRun.settle();
        // The destroyed screen is taken off the event bus here, because tearDown only releases
        // main.
        release(left.get());

        ListView list = page(main, 0).findViewById(R.id.listview);
        TextView header = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        AppRun.server().stop();
        // With the server stopped the refresh fails, and the header goes back to its
        // pull-to-refresh text instead of staying in the refreshing state.
        click(header);
        assertEquals("下拉刷新", header.getText().toString());
    }

    @Test
    public void meShowsTheProfileAndSignsInOnceADay() throws Exception {
        click(tab(main, 2));
        View me = page(main, 2);
        assertEquals("王老师", text(me, R.id.me_name_text_view));
        // Before the day's sign-in the day field shows the sign-in label; after it the field shows
        // the running count, 4 days, and the score goes from 20 to 21.
        assertEquals("签到", text(me, R.id.me_day_text_view));
        assertEquals("20", text(me, R.id.me_score_text_view));
        assertEquals("128.50元", text(me, R.id.me_remains_text_view));
        assertEquals("3", text(me, R.id.me_evaluate_text_view));
        click(me.findViewById(R.id.me_sign_linearlayout));
        assertEquals("4天", text(me, R.id.me_day_text_view));
        assertEquals("21", text(me, R.id.me_score_text_view));
        // The sign-in row stops taking taps once the day is signed.
        assertFalse(me.findViewById(R.id.me_sign_linearlayout).isClickable());
        // shown again: signed today, no second sign-in
        click(tab(main, 0));
        // Switching away and back reloads the tab; the count stays at 4, and the server also holds
        // 4 sign days.
        click(tab(main, 2));
        assertEquals("4天", text(me, R.id.me_day_text_view));
        assertFalse(me.findViewById(R.id.me_sign_linearlayout).isClickable());
        assertEquals(4, teacher().getIntValue("signDays"));
    }

    @Test
    public void meItemsOpenTheirScreensAndHandOverTheBalance() throws Exception {
        click(tab(main, 2));
        int[] items = {R.id.me_item_view, R.id.me_remains_item, R.id.me_evaluate_item, R.id.me_invite_friend_item,
                R.id.me_score_item, R.id.me_common_item, R.id.me_suggestion_item, R.id.me_about_item};
        String[] screens = {"PersonalInfo", "MyRemains", "MyEvaluate", "Invite", "ScoreMall", "Common", "Suggestion", "About"};
        // Each item must start its own screen, the one named in screens at the same index.
        for (int i = 0; i < items.length; i++) {
            click(page(main, 2).findViewById(items[i]));
            // peek leaves the intent queued, so the balance case can still follow it, while the
            // else branch takes it off the queue.
            Intent intent = shadowOf(main).peekNextStartedActivity();
            assertEquals(".activity." + screens[i] + "Activity", intent.getComponent().getShortClassName());
            if (i == 1) {
                assertEquals(128.5, intent.getDoubleExtra("remains", -1), 0);
                // the balance shown is the one handed over, not fetched again
                teacher().put("balance", 99);
                assertTrue(AppRun.texts(AppRun.follow(main).getWindow().getDecorView()).contains("128.50元"));
            } else {
                shadowOf(main).getNextStartedActivity();
            }
        }
    }
}
