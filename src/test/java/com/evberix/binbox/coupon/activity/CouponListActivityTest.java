/*
 * Drives the coupon list screen under Robolectric after UserTests.login, reaching it through the
 * user centre the way a user would. tab switches the pager and waits for that page to load. list
 * passes the page's RecyclerView through UserTests.laidOut before rows are read from it. The first
 * test checks the row count of each tab, the expanding details of a coupon and the intent for the
 * rules page. The second test opens the screen directly with a packageAmount extra and checks for
 * the FirstCouponDialog.
 */
package com.evberix.binbox.coupon.activity;

import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.UserCenterActivity;
import com.evberix.binbox.user.UserTests;
import com.evberix.binbox.web.WebPageActivity;
import com.quaviro.widget.MViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons: the unused, used and expired tabs, a coupon's details, the rules page, the first-coupon dialog. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {
    /**
     * Set either by openFromTheUserCentre or directly by the second test before it is used.
     */
    private CouponListActivity activity;

    @Before
    public void setUp() {
        UserTests.login(TestBackend.reset());
    }

    private void openFromTheUserCentre() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // The coupon entry is clicked only after tv_user_name shows text.
        Await.until(() -> UserTests.text(centre, R.id.tv_user_name).length() > 0);
        centre.findViewById(R.id.layout_coupon).performClick();
        // The coupon screen is built from the intent that UserTests.next gives for
        // CouponListActivity, not from a fresh intent.
        activity = Robolectric.buildActivity(CouponListActivity.class, next(CouponListActivity.class)).setup().get();
    }

    /** Shows a tab and waits until its fragment is done loading. */
    private View tab(int position) {
        MViewPager pager = activity.findViewById(R.id.couponlist_viewpager);
        pager.setCurrentItem(position);
        // The page is the view of the fragment the adapter returns for this position.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        RecyclerView list = page.findViewById(R.id.couponlist_recyclerview);
        // rows, or the blank view put before the list
        Await.until("tab " + position, () -> list.getAdapter().getItemCount() > 0 || ((ViewGroup) page).getChildCount() > 1);
        // The wait accepts either rows or a second child, so a tab with no rows still returns once
        // its blank view is in place.
        return page;
    }

    private static RecyclerView list(View page) {
        return UserTests.laidOut(page.findViewById(R.id.couponlist_recyclerview));
    }

    @Test
    public void tabsListCouponsAndATapShowsTheDetails() {
        openFromTheUserCentre();
        RecyclerView unused = list(tab(0));
        assertEquals(2, unused.getAdapter().getItemCount());
        View coupon = unused.getChildAt(0);
        // A coupon's details start out GONE, and each tap on Coupon_bg toggles them.
        assertEquals(View.GONE, coupon.findViewById(R.id.ll_info).getVisibility());
        coupon.findViewById(R.id.Coupon_bg).performClick();
        assertEquals(View.VISIBLE, coupon.findViewById(R.id.ll_info).getVisibility());
        coupon.findViewById(R.id.Coupon_bg).performClick();
        assertEquals(View.GONE, coupon.findViewById(R.id.ll_info).getVisibility());

        // The used tab comes back through the blank-view branch of the wait, with no rows.
        assertEquals(0, list(tab(1)).getAdapter().getItemCount());
        RecyclerView expired = list(tab(2));
        assertEquals(1, expired.getAdapter().getItemCount());
        // The single expired row shows its iv_status marker.
        assertEquals(View.VISIBLE, expired.getChildAt(0).findViewById(R.id.iv_status).getVisibility());

        activity.findViewById(R.id.tv_userguize).performClick();
        Intent rules = next(WebPageActivity.class);
        // The rules link starts WebPageActivity with the "Url" and "Title" extras set from the
        // constants and resources checked here.
        assertEquals(WebAppUrlConstants.getInstance().getCOUPON_RULES(), rules.getStringExtra("Url"));
        assertEquals(activity.getString(R.string.coupon_use_guide), rules.getStringExtra("Title"));
    }

    @Test
    public void aFirstOrderAmountShowsTheFirstCouponDialog() {
        // Built directly with packageAmount "5", without going through the user centre.
        activity = Robolectric.buildActivity(CouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class).putExtra("packageAmount", "5")).setup().get();
        // Hands the activity and the expected dialog tag to UserTests.dialog.
        UserTests.dialog(activity, "FirstCouponDialog");
    }
}
