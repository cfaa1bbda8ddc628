/*
 * Checks MemberActivity and its GradeListItemAdapter. setUp saves a backend login token under
 * SP_KEY_TOKEN, so the activity's requests are made as that user. The first test creates paid
 * orders through the app's BingoBoxService scanPay call and sets the user's growth points. It then
 * checks the level icon, the growth view's fields read by reflection, history paging through
 * onLoadMore and the rules link. The second binds two hand-made rows into one view holder to see
 * how type 1 and type 3 rows render.
 */
package com.evberix.binbox.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.data.entity.GradeListItemEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.member.acitivity.MemberActivity;
import com.evberix.binbox.member.adapter.GradeListItemAdapter;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.web.WebPageActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** The member growth page (as the user centre opens it) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {
    private BackendState backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
        // The token must be stored before any activity is built, since the activity's first
        // requests already need it.
        SPUtils.saveString(Constants.SP_KEY_TOKEN, backend.login("13800138000"));
    }

    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void growthPageShowsLevelAndPagesTheHistory() {
        // eleven more paid orders (1 yuan and up each) besides the seeded one: two pages of history
        BingoBoxService service = RetrofitFactory.getInstance().getService(BingoBoxService.class);
        for (int i = 0; i < 11; i++) {
            Map<String, Object> scan = new HashMap<>();
            // codeInfo takes the form pay:box:product*quantity; i % 4 cycles through four products
            // and 1 + i / 4 gives quantity 1 for i 0 to 3, 2 for 4 to 7 and 3 for 8 to 10, so i =
            // 9 scans P002*3.
            scan.put("codeInfo", "pay:BX1001:" + new String[]{"P001", "P002", "P004", "P005"}[i % 4] + "*" + (1 + i / 4));
            // blockingFirst waits for the scanPay answer, and its order id is then marked paid in
            // the backend so the order counts toward the history.
            backend.markOrderPaid(service.scanPay(scan).blockingFirst().getData().getOrderInfoId());
        }
        // Growth points are set straight to 600 on the backend's user record rather than earned
        // from the orders.
        backend.user("13800138000").addProperty("grownPoints", 600);

        MemberActivity a = Robolectric.buildActivity(MemberActivity.class, new Intent()).setup().get();
        RecyclerView list = a.findViewById(R.id.zuiji_recyclerview);
        // The history first shows 10 rows out of 12 entries, the 11 new orders plus the seeded
        // one, so a second page must exist.
        Await.until("history did not arrive", () -> list.getAdapter().getItemCount() == 10);
        assertEquals("Box Tester", text(a.getWindow().getDecorView(), R.id.tv_name));
        // 600 is in level 2 (500 to 1000) of the scale the growth bar draws: icon and bar say the same
        assertEquals(R.mipmap.ic_level_big_2, shadowOf(((android.widget.ImageView) a.findViewById(R.id.iv_level)).getDrawable()).getCreatedFromResId());
        // curLevel and UpgradTishi are private to the growth view and read by reflection; 400 is
        // the points still needed, 1000 − 600.
        assertEquals(2, (int) ReflectionHelpers.getField(a.findViewById(R.id.Growth_View), "curLevel"));
        assertEquals(a.getString(R.string.uplv_condition, 400), ReflectionHelpers.getField(a.findViewById(R.id.Growth_View), "UpgradTishi"));

        // onLoadMore is called directly with the refresh layout instead of a drag gesture; the
        // second page brings the list to 12.
        a.onLoadMore((SmartRefreshLayout) a.findViewById(R.id.GradeListRefresh));
        Await.until("second page did not arrive", () -> list.getAdapter().getItemCount() == 12);
        // Index 11 is the last and oldest row, the seeded order, which must show its flow text and
        // 6 points.
        GradeListItemEntity.PointListBean oldest = ((GradeListItemAdapter) list.getAdapter()).getData().get(11);
        assertEquals("Order BB0001", oldest.getFlowContent());
        assertEquals(6, oldest.getChangePoints());

        a.findViewById(R.id.tv_guize).performClick();
        // ButterKnife's click debounce turns clicks back on through the main looper; let it, for later tests
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(WebAppUrlConstants.getInstance().getUPLVGUIZE(), rules.getStringExtra("Url"));
    }

    @Test
    public void rowsTellShoppingFromAMonthNotRated() {
        // The adapter is built outside any activity; the FrameLayout only serves as the parent for
        // inflating a row.
        GradeListItemAdapter adapter = new GradeListItemAdapter(RuntimeEnvironment.getApplication());
        GradeListItemEntity.PointListBean shop = new GradeListItemEntity.PointListBean();
        shop.setType(1);
        shop.setFlowContent("Order BB1");
        shop.setChangePoints(15);
        GradeListItemEntity.PointListBean month = new GradeListItemEntity.PointListBean();
        month.setType(3);
        month.setFlowContent("11月未达标");
        adapter.replaceData(java.util.Arrays.asList(shop, month));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // One holder is bound twice, so binding row 1 must itself set what row 0 left behind, such
        // as hiding tv_grade_order.
        BaseViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Shopping", text(row.itemView, R.id.tv_grade_type));
        assertEquals("Order BB1", text(row.itemView, R.id.tv_grade_order));
        assertEquals("+15", text(row.itemView, R.id.tv_grade_num));

        adapter.onBindViewHolder(row, 1);
        // A type 3 row builds its type label from the flow content, hides the order line and shows
        // +0 because no points were set.
        assertEquals("Not rated: November", text(row.itemView, R.id.tv_grade_type));
        assertEquals(android.view.View.GONE, row.itemView.findViewById(R.id.tv_grade_order).getVisibility());
        assertEquals("+0", text(row.itemView, R.id.tv_grade_num));
    }
}
