package com.evberix.binbox;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuildSmokeTest {
    @Test
    public void appResourcesLoad() {
        assertEquals("http://127.0.0.1:18080/", RuntimeEnvironment.getApplication().getString(R.string.server_base_url));
    }
}
