package com.quaviro.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.CompletionInfo;
import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MailBoxAssociateViewTest {

    /** Set up as OpenInvoiceDetailActivity/ResendInvoiceActivity do: typing after '@' offers the matching domains. */
    @Test
    public void typedDomainPrefixOffersDomainsAndCompletesAddress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MailBoxAssociateView view = new MailBoxAssociateView(activity);
        activity.setContentView(view);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("@qq.com", "@126.com", "@163.com", "@sina.com"));
        view.setAdapter(adapter);
        view.setThreshold(1);
        view.setTokenizer(new MailBoxAssociateTokenizer());
        view.requestFocus();

        view.setText("tom@");
        view.setSelection(4);
        view.getText().append("1");

        long deadline = System.currentTimeMillis() + 10_000;
        while (adapter.getCount() != 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, adapter.getCount());
        assertEquals("@126.com", adapter.getItem(0));
        // Robolectric reports the window as not visible, so the list is opened as the widget opens it on a device.
        assertTrue(view.enoughToFilter());
        view.showDropDown();

        view.onCommitCompletion(new CompletionInfo(0, 1, "@163.com"));
        assertEquals("tom@163.com", view.getText().toString());
    }
}
