/*
 * Drives the points screen the way a user reaches it. Setup resets the test backend, signs in and
 * opens the user centre, then clicks its points entry and builds BingoCoinActivity from the intent
 * that click started. The tab helper moves the pager, polls the matching fragment's list until it
 * holds exactly the expected number of rows, then returns it laid out so rows can be read by
 * index. Each test gets a fresh backend, login and activity from setup.
 */
package com.evberix.binbox.user.view;

import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserTests;
import com.evberix.binbox.web.WebPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Points: the usable count and the four tabs (all, earned, spent, expired) from pointInfo by pointType. */
@RunWith(RobolectricTestRunner.class)
public class BingoCoinActivityTest {
    private BingoCoinActivity activity;

    @Before
    public void setUp() {
        UserTests.login(TestBackend.reset());
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The centre fills the user name asynchronously, so polling until it is non-empty keeps
        // the click below from landing on a screen that has not loaded.
        Await.until(() -> UserTests.text(centre, R.id.tv_user_name).length() > 0);
        centre.findViewById(R.id.layout_bingo).performClick();
        // next supplies the intent the click started for BingoCoinActivity, so the activity is
        // built with the same extras the app passes.
        activity = Robolectric.buildActivity(BingoCoinActivity.class, next(BingoCoinActivity.class)).setup().get();
    }

    /** Shows a tab and waits for its rows. */
    private RecyclerView tab(int position, int rows) {
        ((ViewPager) activity.findViewById(R.id.viewPage_BingoCoin)).setCurrentItem(position);
        // fragmentList is indexed like the pager, so position 0 through 3 selects the same tab the
        // pager shows.
        RecyclerView list = activity.fragmentList.get(position).getView().findViewById(R.id.recyclerView);
        // The wait ends only on an exact match, so a tab with one row too many times out instead
        // of passing; the label names the tab in that failure.
        Await.until("tab " + position, () -> list.getAdapter().getItemCount() == rows);
        // Rows are only reachable through getChildAt after layout, which is why the list is laid
        // out before it is returned.
        return UserTests.laidOut(list);
    }

    @Test
    public void tabsShowTheirPointsByType() {
        // Tab 0 shows all points with two rows; the usable count above the tabs reads 20 and the
        // newest row is the spend of -10.
        RecyclerView all = tab(0, 2);
        assertEquals("20", UserTests.text(activity, R.id.tv_bingoCoin_Number));
        assertEquals("-10", UserTests.text(all.getChildAt(0), R.id.tv_points));
        // Tabs 1 and 2 each hold one row: the earned row carries a plus sign, and the spent row is
        // labelled by its payment type.
        assertEquals("+30", UserTests.text(tab(1, 1).getChildAt(0), R.id.tv_points));
        assertEquals("Used for payment", UserTests.text(tab(2, 1).getChildAt(0), R.id.tv_bingoCoin_flow_typeName));

        // The expired row takes its label from a string resource and shows its amount with no sign
        // (5), unlike the signed amounts in the other tabs.
        View expired = tab(3, 1).getChildAt(0);
        assertEquals(activity.getString(R.string.expiredBingoCoin), UserTests.text(expired, R.id.tv_bingoCoin_flow_typeName));
        assertEquals("5", UserTests.text(expired, R.id.tv_points));
    }

    @Test
    public void rulesOpenThePointsRulesPage() {
        activity.findViewById(R.id.tv_bingoCoin_information).performClick();
        // The rules link hands the rules page address to WebPageActivity under the "Url" extra.
        assertEquals(WebAppUrlConstants.getInstance().getCREDITS_RULES(), next(WebPageActivity.class).getStringExtra("Url"));
    }
}
