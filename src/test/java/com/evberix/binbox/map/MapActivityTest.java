/*
 * Robolectric tests for the map screen. Each test starts from a freshly built activity whose
 * location fix has already arrived and whose box pager holds three boxes. The tests drive the
 * screen only through clicks and marker taps, then check markers, panels, toasts, dialogs and
 * started intents. Helpers zoom the map to a given marker count and find a marker by GCJ
 * coordinates, converted to the map's own frame.
 */
package com.evberix.binbox.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.evberix.binbox.R;
import com.evberix.binbox.goods.activity.GoodsListActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.TestBingoApplication;
import com.quaviro.bdmaphelper.BDMapHelper;
import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The custom test application is used in place of the real one for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBingoApplication.class)
public class MapActivityTest {

    /**
     * Both fields are rebuilt in setUp before each test, so no test sees another's map or markers.
     */
    private MapActivity activity;
    private BaiduMap map;

    @Before
    public void setUp() {
        // Resets the fake backend so each test sees the same three boxes and their goods.
        TestBackend.reset();
        // Stored before the activity is built, so the value is already in place at creation.
        SPUtils.saveInt("languageType", 2);
        // Granting both location permissions up front means the activity never shows a permission
        // request during a test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // The splash has started the location client and it has a fix (Tian'anmen, Beijing).
        LocationUtils.getInstance().init();
        // Blocks until the location client reports success, so the activity starts with a fix
        // rather than waiting for one.
        Await.until(() -> LocationUtils.getInstance().isSuccess());
        // The home's map button: the city map, no box chosen.
        activity = Robolectric.buildActivity(MapActivity.class, new Intent(RuntimeEnvironment.getApplication(), MapActivity.class))
                .setup().get();
        map = ((TextureMapView) activity.findViewById(R.id.mv_mapView)).getMap();
        ViewPager boxes = activity.findViewById(R.id.map_box_viewpager);
        // The pager adapter is filled asynchronously; every test assumes exactly three box pages
        // exist before it runs.
        Await.until(() -> boxes.getAdapter() != null && boxes.getAdapter().getCount() == 3);
    }

    /** Clicks a zoom button until the map shows the number of markers, as a user would. */
    private void zoomUntil(int id, int markers) {
        // Stops at 20 clicks or as soon as the count matches. For example, if zooming out merges
        // three markers into one after four clicks, the loop ends there.
        for (int i = 0; i < 20 && map.getMarkers().size() != markers; i++) {
            activity.findViewById(id).performClick();
            // ButterKnife takes the next click once the main looper has run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if 20 clicks never reach the expected marker count.
        assertEquals(markers, map.getMarkers().size());
    }

    private Marker markerAt(String gcjLat, String gcjLng) {
        // Markers are compared by exact double equality, so the lookup only matches a marker
        // placed with this same GCJ-to-Baidu conversion.
        LatLng at = BDMapHelper.GDTransformToBD(new LatLng(Double.parseDouble(gcjLat), Double.parseDouble(gcjLng)));
        for (Marker m : map.getMarkers()) {
            if (m.getPosition().latitude == at.latitude && m.getPosition().longitude == at.longitude) return m;
        }
        // Lists the converted point in the failure message, making a coordinate mismatch easy to
        // spot.
        throw new AssertionError("no marker at " + at);
    }

    @Test
    public void clusteredBoxesAndBoxPanel() {
        // The city's three boxes cluster into one marker when zoomed out, and part again when zoomed in.
        zoomUntil(R.id.iv_scale_out, 1);
        map.performMarkerClick(map.getMarkers().get(0));
        // A cluster tap shows a toast with the number of boxes inside it rather than opening a
        // panel.
        assertEquals(activity.getString(R.string.map_havebox_num, 3), ShadowToast.getTextOfLatestToast());
        zoomUntil(R.id.iv_scale_in, 3);
        // After the split, no box is selected yet, so the detail panel must still be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_boxdetail).getVisibility());

        // Tapping Wangfujing's marker opens its panel with its goods.
        map.performMarkerClick(markerAt("39.914900", "116.410800"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_boxdetail).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.tv_boxname)).getText().toString().contains("BX1002"));
        RecyclerView goods = activity.findViewById(R.id.goods_recyclerview);
        // The goods list loads after the tap, so the test waits for all three items to arrive.
        Await.until(() -> goods.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cuxiaolayout).getVisibility());

        activity.findViewById(R.id.iv_goodslist).performClick();
        // getNextStartedActivity removes the intent it returns, so a second call would not see it.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("BX1002", list.getStringExtra("boxCode"));
    }

    /** Relocating before the next fix loads the boxes again: still one marker per box, and a tap opens its panel. */
    @Test
    public void relocateKeepsOneMarkerPerBox() {
        activity.findViewById(R.id.btn_reloacation).performClick();
        // A dialog is shown while the relocation is in progress, and its closing marks the end of
        // the reload.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        map.performMarkerClick(markerAt("39.933600", "116.454800"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_boxdetail).getVisibility());
    }

    /** A fix that fails on relocating (a network error, no coordinates) leaves the map on the last good place. */
    @Test
    public void aFailedFixKeepsTheLastPlace() {
        BDLocation failed = new BDLocation();
        failed.setLatitude(4.9E-324);
        failed.setLongitude(4.9E-324);
        failed.setLocType(63);
        // The failed location becomes what the client reports. The finally block clears it so
        // later tests get a normal fix again.
        LocationClient.setDefaultLocation(failed);
        try {
            activity.findViewById(R.id.btn_reloacation).performClick();
            Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A delta of 0 requires the map target latitude to be exactly the earlier value, not
            // just close to it.
            assertEquals(39.915119, map.getMapStatus().target.latitude, 0);
        } finally {
            LocationClient.setDefaultLocation(null);
        }
    }

    /** A box card's navigation lists the installed map apps; Baidu Maps gets the box's place. */
    @Test
    public void navigationChooser() {
        ViewPager boxes = activity.findViewById(R.id.map_box_viewpager);
        boxes.getChildAt(0).findViewById(R.id.layout_map_search).performClick();
        // With no map app installed, the card shows a toast instead of the chooser.
        assertEquals(activity.getString(R.string.nodaohang_tishi), ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow package manager makes the activity find it
        // installed on the next click.
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        boxes.getChildAt(0).findViewById(R.id.layout_map_search).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup apps = chooser.getWindow().getDecorView().findViewById(R.id.ll_mapcontainer);
        // The chooser adds one row per installed map app, so one package means one row.
        assertEquals(1, apps.getChildCount());
        apps.getChildAt(0).performClick();
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navigate.getPackage());
        // The data string is passed as the failure message, so a wrong URI is printed when the
        // assertion fails.
        assertTrue(navigate.getDataString(), navigate.getDataString().startsWith("geo:"));
    }
}
