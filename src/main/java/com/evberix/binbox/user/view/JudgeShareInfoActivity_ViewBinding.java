/*
 * Binds JudgeShareInfoActivity's cancel button, divider text and two share labels to views in its
 * layout. Clicks on the three clickable views are routed to cancel, weChart and friend. Those
 * views are kept in fields so unbind can detach their listeners.
 */
package com.evberix.binbox.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberix.binbox.R;

public class JudgeShareInfoActivity_ViewBinding implements Unbinder {
    private JudgeShareInfoActivity target;

    private View btnCancelView;
    private View ivWeChartView;
    private View ivFriendsView;

    @UiThread
    public JudgeShareInfoActivity_ViewBinding(JudgeShareInfoActivity target) {
        // Searches from the decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JudgeShareInfoActivity_ViewBinding(final JudgeShareInfoActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when an id is absent or the view has another type, naming the
        // field in the message.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'cancel'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        // Debouncing keeps a quick double tap from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancel();
            }
        });
        // tvLine is only bound and gets no click handler.
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_weChart, "field 'ivWeChart' and method 'weChart'");
        target.ivWeChart = Utils.castView(view, R.id.iv_weChart, "field 'ivWeChart'", TextView.class);
        ivWeChartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.weChart();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_friends, "field 'ivFriends' and method 'friend'");
        target.ivFriends = Utils.castView(view, R.id.iv_friends, "field 'ivFriends'", TextView.class);
        ivFriendsView = view;
        // A tap here becomes share(1) in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.friend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JudgeShareInfoActivity target = this.target;
        // Bindings can be released once; clearing target first makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.tvLine = null;
        target.ivWeChart = null;
        target.ivFriends = null;

        // Each stored view drops its listener so the anonymous listeners no longer hold the
        // activity.
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        ivWeChartView.setOnClickListener(null);
        ivWeChartView = null;
        ivFriendsView.setOnClickListener(null);
        ivFriendsView = null;
    }
}
