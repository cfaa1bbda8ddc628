/*
 * Tests the box goods screen under Robolectric. The first test follows a known box through its
 * category tabs, the recommended page with its promotion and like lists, the hot tab and a goods
 * detail dialog. It then moves to a plain category with load more and checks the intent sent by
 * the search button. The second test uses an unknown box code and checks the blank view and its
 * retry. row lays out a list tall enough for all its rows, so any view holder can be fetched by
 * its position.
 */
package com.evberix.binbox.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.evberix.binbox.R;
import com.evberix.binbox.goods.activity.GoodsListActivity;
import com.evberix.binbox.goods.adapter.FragmentViewPagerAdapter;
import com.evberix.binbox.goods.fragment.CommonGoodsFragment;
import com.evberix.binbox.goods.fragment.RecommendGoodsFragment;
import com.evberix.binbox.search.SearchPageActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.TestBingoApplication;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.mvvmbase.widget.CommonBlankView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Config replaces the manifest's application with TestBingoApplication for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBingoApplication.class)
public class GoodsListActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        // The user's language (the fragments re-apply the saved one on resume).
        SPUtils.saveInt("languageType", 2);
    }

    /** Lays the list out tall enough for every row and returns row i. */
    static View row(RecyclerView list, int i) {
        // A width of exactly 1080 and a height of at most 20000 px let every row be laid out.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and
        // reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String tab(TabLayout tabs, int i) {
        // The tab title is read from each tab's custom TextView, not from the tab's own text.
        return ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString();
    }

    /** As the map and search open it: one tab per category, the recommended page, a plain category, search. */
    @Test
    public void boxGoodsByCategoryTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("boxCode", "BX1001");
        ActivityController<GoodsListActivity> controller = Robolectric.buildActivity(GoodsListActivity.class, intent).setup();
        GoodsListActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tabs are filled in after loading, so their count is awaited before any title is
        // read.
        Await.until(() -> tabs.getTabCount() == 4);
        assertEquals(activity.getString(R.string.categoryRecommend), tab(tabs, 0));
        assertEquals(activity.getString(R.string.categoryDrinks), tab(tabs, 1));
        // Tab 3's title is compared with the literal "Daily goods", not with a resource string.
        assertEquals("Daily goods", tab(tabs, 3));

        FragmentViewPagerAdapter pages = (FragmentViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager_goodsfrgament)).getAdapter();
        RecommendGoodsFragment recommend = (RecommendGoodsFragment) pages.getItem(0);
        RecyclerView promotions = recommend.getView().findViewById(R.id.recylcerView_recommendgoods);
        RecyclerView likes = recommend.getView().findViewById(R.id.recyclerview_lickgoods);
        // Both lists must have rows before their counts are checked.
        Await.until(() -> promotions.getAdapter().getItemCount() > 0 && likes.getAdapter().getItemCount() > 0);
        // BX1001 sells Cola, Green Tea, Chocolate and Tissues; Cola and Chocolate are on promotion.
        assertEquals(2, promotions.getAdapter().getItemCount());
        assertEquals(4, likes.getAdapter().getItemCount());
        String ladder = ((TextView) recommend.getView().findViewById(R.id.tv_promotion_content)).getText().toString();
        // ladder is passed as the message, so a failure shows the whole promotion text.
        assertTrue(ladder, ladder.contains("20.00") && ladder.contains("2.00"));
        recommend.getView().findViewById(R.id.tv_hot_tab).performClick();
        // The hot tab switches the same promotions list to all four goods.
        assertEquals(4, promotions.getAdapter().getItemCount());
        Await.until(() -> recommend.getView().findViewById(R.id.rl_banner).getVisibility() == View.VISIBLE);

        // Row 1 is now Green Tea. Its detail dialog appears in the recommend fragment's child
        // fragment manager under the tag "GoodsDetailDialog".
        row(promotions, 1).performClick();
        Await.until(() -> recommend.getChildFragmentManager().findFragmentByTag("GoodsDetailDialog") != null);
        DialogFragment detail = (DialogFragment) recommend.getChildFragmentManager().findFragmentByTag("GoodsDetailDialog");
        assertEquals("Green Tea 500ml", ((TextView) detail.getDialog().findViewById(R.id.tv_good_name)).getText().toString());
        // Dismissed so the dialog does not stay open while the category steps run.
        detail.dismiss();

        tabs.getTabAt(1).select();
        Fragment drinks = pages.getItem(1);
        RecyclerView goods = drinks.getView().findViewById(R.id.goods_recyclerview);
        // The promotion header, then Cola and Green Tea.
        Await.until(() -> goods.getAdapter().getItemCount() == 3);
        // Row 0 is the promotion header, so Cola is row 1.
        assertEquals("Cola 330ml", ((TextView) row(goods, 1).findViewById(R.id.tv_productName)).getText().toString());
        SmartRefreshLayout refresh = drinks.getView().findViewById(R.id.refreshlayout);
        ((CommonGoodsFragment) drinks).onLoadMore(refresh);
        // Calling onLoadMore directly leaves the count at 3, because no further goods are
        // appended.
        assertEquals(3, goods.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchPageActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("BX1001", search.getStringExtra("BoxCode"));
        // getIntExtra defaults to 0, so a missing BoxCount extra fails this assertion.
        assertEquals(1, search.getIntExtra("BoxCount", 0));
        // Takes the activity through pause, stop and destroy once the checks are done.
        controller.pause().stop().destroy();
    }

    /** A box the server does not know: no tabs, one blank view whose retry asks again and keeps it. */
    @Test
    public void unknownBoxShowsBlankWithRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("boxCode", "NOPE");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(R.id.ll_viewpager);
        // The blank view takes child 0 of ll_viewpager once loading ends.
        Await.until(() -> content.getChildAt(0) instanceof CommonBlankView);
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        CommonBlankView blank = (CommonBlankView) content.getChildAt(0);
        Button retry = null;
        // CommonBlankView keeps its button private, so the button is found by scanning the
        // children; the reload button is its only Button.
        for (int i = 0; i < blank.getChildCount(); i++) {
            if (blank.getChildAt(i) instanceof Button) retry = (Button) blank.getChildAt(i);
        }
        // It is visible only if setDefault received a type other than 0, 200 or 204, since the
        // button starts out GONE.
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        // The retry shows a dialog straight away; the wait below is for that dialog to close
        // again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, content.getChildCount());
    }
}
