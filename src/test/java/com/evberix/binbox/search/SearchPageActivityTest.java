/*
 * Drives the search page under Robolectric against the local test backend. Each test first resets
 * the backend and the app singletons, then waits for a location fix so that searches without a box
 * code look near it, and only then builds the page. The tests type into the search box and tap
 * through suggestions, results, history and dialogs. They read back views, started intents, toasts
 * and saved preferences. Results arrive on the main looper, so every check that follows a request
 * goes through Await.until, and list rows are read only after row has laid the list out.
 */
package com.evberix.binbox.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.goods.activity.GoodsListActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.TestBingoApplication;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBingoApplication.class)
public class SearchPageActivityTest {

    /**
     * Kept so a test can pause and resume the page; the history test reads the saved history from
     * preferences only after a pause.
     */
    private ActivityController<SearchPageActivity> controller;
    private SearchPageActivity activity;

    @Before
    public void setUp() {
        // Must come first: it drops the singletons that still point at the previous test's
        // application, so nothing below uses old preferences or an old location client.
        TestBackend.reset();
        SPUtils.saveInt("languageType", 2);
        // The splash starts the location client; search without a box code looks near the fix.
        LocationUtils.getInstance().init();
        // Blocks until the location client reports success, so the first search has a fix to
        // search around; the wait fails the test after about 10 s.
        Await.until(() -> LocationUtils.getInstance().isSuccess());
        // From the home with no current box.
        controller = Robolectric.buildActivity(SearchPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchPageActivity.class)).setup();
        activity = controller.get();
    }

    /**
     * Measures the list 1080 px wide with up to 20000 px of height, then lays it out at the
     * measured height, so rows are bound and findViewHolderForAdapterPosition can find row i.
     * Measuring again on every call picks up data that arrived since the last call. If row i was
     * not laid out, the holder is null and reading itemView throws.
     */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Casts the found view, so id must name a TextView under root.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits until either the result layout or the no-result layout is shown, then returns the
     * result layout in both cases; callers that need hits check the goods list themselves.
     */
    private View visibleResult() {
        Await.until(() -> activity.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.layout_no_result).getVisibility() == View.VISIBLE);
        return activity.findViewById(R.id.layout_result);
    }

    @Test
    public void historySuggestionsAndResults() {
        EditText input = activity.findViewById(R.id.et_search);
        RecyclerView history = activity.findViewById(R.id.recycle_history);
        // With an empty input and no saved history, the empty-history hint is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_history).getVisibility());

        // Suggestions from the boxes near the fix ("cola" is in chocolate too).
        input.setText("Cola");
        RecyclerView keys = activity.findViewById(R.id.recycle_key);
        // Three suggestions for "Cola", and "Chocolate Bar" is among them, so the matching ignores
        // case; position 0 is not checked.
        Await.until(() -> keys.getAdapter().getItemCount() == 3);
        assertEquals("Chocolate Bar", text(row(keys, 1), R.id.tv_key_name));
        assertEquals("Cola Zero 330ml", text(row(keys, 2), R.id.tv_key_name));

        // Picking one searches for it: only BX1002 stocks Cola Zero.
        row(keys, 2).performClick();
        // The goods count is awaited separately, because a visible result layout alone does not
        // prove that the list already has its rows.
        visibleResult();
        Await.until(() -> ((RecyclerView) activity.findViewById(R.id.recycle_goods)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager_box)).getAdapter().getCount());
        // Searched from the window's decor view so that the box code inside the pager card is
        // found; findViewById returns the first match in the tree.
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_box_code).contains("BX1002"));

        // A typed search: chips in BX1001 and BX1002, nearest first; the box name opens its goods.
        input.setText("chips");
        activity.findViewById(R.id.tv_search_right).performClick();
        // Two box cards; the assertion that follows expects BX1001, the nearest, to be the one
        // found first.
        Await.until(() -> ((ViewPager) activity.findViewById(R.id.view_pager_box)).getAdapter().getCount() == 2);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_box_code).contains("BX1001"));
        RecyclerView goods = activity.findViewById(R.id.recycle_goods);
        assertEquals("Potato Chips", text(row(goods, 0), R.id.tv_goods_name));
        // The box name opens the goods list of the box shown first, which is passed as the boxCode
        // extra.
        activity.findViewById(R.id.layout_box_name).performClick();
        // The activity's shadow records started intents instead of starting them, so the intent
        // can be read here.
        Intent goodsList = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), goodsList.getComponent().getClassName());
        assertEquals("BX1001", goodsList.getStringExtra("boxCode"));

        // Clearing the text shows the history, newest first; one is deleted, then all are cleared.
        input.setText("");
        // Both searches were saved: the typed "chips" at position 0, and before it the full name
        // of the picked suggestion.
        Await.until(() -> history.getAdapter().getItemCount() == 2);
        assertEquals("chips", text(row(history, 0), R.id.tv_name));
        assertEquals("Cola Zero 330ml", text(row(history, 1), R.id.tv_name));
        // Deleting a row updates the adapter at once, with no wait.
        row(history, 0).findViewById(R.id.im_delete).performClick();
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("Cola Zero 330ml", text(row(history, 0), R.id.tv_name));
        // The saved history is read only after the page is paused, and the remaining entry must be
        // in it.
        controller.pause();
        assertTrue(SPUtils.getString(Constants.SP_KEY_SEARCH_HISTORY, "").contains("Cola Zero 330ml"));
        controller.resume();
        activity.findViewById(R.id.tv_clear_history).performClick();
        // The clear asks for confirmation through a dialog fragment that is added by a transaction
        // run on the looper, hence the wait.
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("ClearTipDialog") != null);
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ClearTipDialog");
        confirm.getDialog().findViewById(R.id.tv_comfir).performClick();
        assertEquals(0, history.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_history).getVisibility());
        // The default "x" makes this assertion prove that the key is stored as empty rather than
        // missing.
        assertEquals("", SPUtils.getString(Constants.SP_KEY_SEARCH_HISTORY, "x"));
    }

    /** Submitting an empty search leaves the page, as the code does; nothing is searched or saved. */
    @Test
    public void emptySearchIsRefused() {
        activity.findViewById(R.id.tv_search_right).performClick();
        assertTrue(activity.isFinishing());
        // smart_refresh staying GONE is the check that no result was ever shown.
        assertEquals(View.GONE, activity.findViewById(R.id.smart_refresh).getVisibility());
    }

    /** A result's goods open the detail; a box card's navigation needs a map app: none gives a tip, Baidu Maps gets a geo: intent. */
    @Test
    public void goodsDetailAndNavigation() {
        ((EditText) activity.findViewById(R.id.et_search)).setText("Tissues");
        activity.findViewById(R.id.tv_search_right).performClick();
        ViewPager boxes = activity.findViewById(R.id.view_pager_box);
        // Waits both for the count and for the pager to have created a child view, because the
        // navigation tap below needs a card view.
        Await.until(() -> boxes.getAdapter().getCount() == 2 && boxes.getChildCount() > 0);
        row(activity.findViewById(R.id.recycle_goods), 0).performClick();
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("GoodsDetailDialog") != null);
        DialogFragment detail = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GoodsDetailDialog");
        // The dialog's views are reached through its rl_bg root.
        assertEquals("Tissues", text(detail.getDialog().findViewById(R.id.rl_bg), R.id.tv_good_name));
        detail.dismiss();
        // Child 0 is the first card the pager created; which page it holds is not checked.
        View card = boxes.getChildAt(0);
        card.findViewById(R.id.layout_map_search).performClick();
        // With no map app installed, the tap only shows the no-navigation toast.
        assertEquals(activity.getString(R.string.nodaohang_tishi), ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering a package of that name through the package manager's shadow is all the page
        // needs to offer it.
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        card.findViewById(R.id.layout_map_search).performClick();
        Await.until(() -> activity.getSupportFragmentManager().findFragmentByTag("MapGuidDialog") != null);
        DialogFragment guide = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MapGuidDialog");
        ViewGroup apps = guide.getView().findViewById(R.id.layout_map_content);
        // Child 1 of the guide's content is taken as the first map row, and its text must be the
        // first entry of mapnames.
        TextView baiduRow = (TextView) apps.getChildAt(1);
        assertEquals(activity.getResources().getStringArray(R.array.mapnames)[0], baiduRow.getText().toString());
        baiduRow.performClick();
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigate.getPackage());
        // The data string is also the failure message, so a mismatch prints the full URI; only the
        // prefix is checked, so anything after the coordinates may vary.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:39.908700,116.397500"));
    }
}
