/*
 * Bottom sheet that lists the installed navigation apps and starts guidance to a
 * latitude/longitude in the one the user picks. The coordinates and address arrive as string
 * arguments read in onCreate, which also fetches the installed map package list. onViewCreated
 * turns each recognised package into a tagged row and may add one more row at the end. A tap on a
 * row dismisses the sheet and passes its tag to onSelectMapClick. Tags 0 to 2 build a view intent
 * for the matching package, while tag 3 calls AppUtils.invokeNavi.
 */
package com.evberix.binbox.diaog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.OnOneClickCallBack;
import com.quaviro.mvvmbase.utils.AppUtils;
import com.quaviro.mvvmbase.utils.ResourceUtils;
import com.quaviro.mvvmbase.utils.VartifyUtil;
import com.evberix.binbox.R;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;

/**
 * 地图导航 dialog
 */

public class MapGuidDialog extends DialogFragment {

    private TextView mTvCancel;
    private LinearLayout mLayoutMapContent;
    /**
     * Kept as strings and concatenated into URIs unchanged; no parsing or range check happens
     * here.
     */
    private String mLatitude;//纬度
    private String mLongitude;//经度
    private String mAddress;//地址

    /**
     * Installed map package names, compared against three fixed package strings. It is replaced
     * with an empty list when checkListEmpty reports it empty, so the row loop can run on it.
     */
    private List<String> mMapPkgs;

    /**
     * All three values go into the arguments bundle so they survive recreation of the fragment.
     */
    public static MapGuidDialog newInstance(String latitude, String longitude, String address) {
        MapGuidDialog dialog = new MapGuidDialog();
        Bundle args = new Bundle();
        args.putString("Latitude", latitude);
        args.putString("Longitude", longitude);
        args.putString("Address", address);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLatitude = getArguments().getString("Latitude");
            mLongitude = getArguments().getString("Longitude");
            mAddress = getArguments().getString("Address");
        }
        // Queried each time the fragment is created, so the list reflects the apps installed at
        // that moment.
        mMapPkgs = AppUtils.getInstalledMap(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be requested before the dialog's content is set; DialogFragment adds this view to
        // the dialog only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);        //去掉Dialog的Title
        return inflater.inflate(R.layout.dialog_map_guid, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mLayoutMapContent = view.findViewById(R.id.layout_map_content);

        // An empty list adds no rows here, but the extra final row and the cancel listener are
        // still set up.
        if (VartifyUtil.checkListEmpty(mMapPkgs))
            mMapPkgs = Collections.emptyList();
        // The array must hold at least four entries: indexes 0 to 2 match the three known
        // packages, and index 3 names the final row.
        String[] mapNames = getResources().getStringArray(R.array.mapnames);
        for (String mapPkg : mMapPkgs) {
            final TextView textView = new TextView(getContext());
            String mapName = "";
            if (mapPkg.equals("com.baidu.BaiduMap")) {
                mapName = mapNames[0];
                // The tag carries the map type to onSelectMapClick; for example, the
                // com.baidu.BaiduMap package is tagged 0 and so runs case 0.
                textView.setTag(0);
            } else if (mapPkg.equals("com.autonavi.minimap")) {
                mapName = mapNames[1];
                textView.setTag(1);
            } else if (mapPkg.equals("com.google.android.apps.maps")) {
                mapName = mapNames[2];
                textView.setTag(2);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0, ResourceUtils.getDimensionValue(R.dimen.y40), 0, ResourceUtils.getDimensionValue(R.dimen.y40));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setText(mapName);
            textView.setTextColor(ResourceUtils.getColorValue(R.color.color2c3239));
            // Each row is preceded by a 1-pixel divider, so the first row is also separated from
            // whatever the layout places above it.
            View divider = new View(getContext());
            divider.setBackgroundResource(R.color.color_e5e5e5);
            divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mLayoutMapContent.addView(divider);
            mLayoutMapContent.addView(textView);
            textView.setOnClickListener(new OnOneClickCallBack() {
                @Override
                public void onOneClick(View v) {
                    // Dismisses first, then launches the map chosen by the row's tag.
                    MapGuidDialog.this.dismiss();
                    onSelectMapClick((Integer) v.getTag());
                }
            });
        }

        //最后添加腾讯地图
        if (AppUtils.isHaveTencentMap()) {
            View divider = new View(getContext());
            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            divider.setBackgroundResource(R.color.color_e5e5e5);
            divider.setLayoutParams(dividerParams);
            mLayoutMapContent.addView(divider);
            TextView textView = new TextView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setPadding(0, ResourceUtils.getDimensionValue(R.dimen.y40), 0, ResourceUtils.getDimensionValue(R.dimen.y40));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            textView.setText(mapNames[3]);
            textView.setTextColor(ResourceUtils.getColorValue(R.color.color2c3239));
            // Tag 3 sends the click to the invokeNavi branch of onSelectMapClick.
            textView.setTag(3);
            mLayoutMapContent.addView(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapGuidDialog.this.dismiss();
                    int type = (int) view.getTag();
                    onSelectMapClick(type);
                }
            });
        }

        // Cancel only dismisses, and no map is launched.
        mTvCancel.setOnClickListener(new OnOneClickCallBack() {
            @Override
            public void onOneClick(View view) {
                MapGuidDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background lets the layout's own drawing show, and BOTTOM gravity with
        // WRAP_CONTENT size pins the sheet to the bottom edge.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Builds one intent for types 0 to 2 and starts it when it is non-null. Type 3 calls
     * invokeNavi instead, and any other value does nothing.
     */
    private void onSelectMapClick(int type) {
        Intent intent = null;
        // String concatenation joins the three values with commas. For example, latitude "31.2",
        // longitude "121.5" and address "Park" give "31.2,121.5,Park", so case 0 opens
        // "geo:31.2,121.5,Park"; a null value appears as the text "null".
        String lal = mLatitude + ',' + mLongitude + ',' + mAddress;
        switch (type) {
            case 0:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("geo:" + lal));
                intent.setPackage("com.baidu.BaiduMap");
                break;
            case 1:
                try {
                    // The coordinates are passed as query parameters; a URISyntaxException is only
                    // printed and leaves intent null, so nothing is launched.
                    String uriString = "androidamap://navi?lat=" + mLatitude + "&lon=" + mLongitude + "&dev=0";
                    intent = Intent.getIntent(uriString);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                // Sends only latitude and longitude, as in "google.navigation:q=31.2,121.5"; the
                // address is not used.
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + mLatitude + "," + mLongitude);
                intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                intent.setPackage("com.google.android.apps.maps");
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

        // Type 3 has no switch case, so intent stays null above and only this branch runs. It
        // passes the goal as "lat,lng" with the "drive" mode and null start values.
        if (type == 3) {
            String startName = null;
            String startCoord = null;
            String goalName = null;
            String destination = "";
            String goalCoord = mLatitude + ',' + mLongitude;
            String invokeType = "textApp";
            AppUtils.invokeNavi(getContext(), "drive", startName, startCoord, goalName, destination, goalCoord, null, invokeType);
        }

    }

}
