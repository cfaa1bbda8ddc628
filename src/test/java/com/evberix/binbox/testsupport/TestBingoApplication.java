/*
 * Before the app's own onCreate runs, clears Glide ViewTarget's static tagId and
 * isTagUsedAtLeastOnce by reflection, so that onCreate can set the tag id again for every test's
 * application in the same class loader.
 */
package com.evberix.binbox.testsupport;

import com.bumptech.glide.request.target.ViewTarget;
import com.evberix.binbox.BingoApplication;

import java.lang.reflect.Field;

/**
 * The app's own application for tests that run several in one sandbox: BingoApplication sets Glide's view-tag id,
 * which Glide allows once per class loader, so it is cleared before each test's application starts.
 */
public class TestBingoApplication extends BingoApplication {
    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field f = ViewTarget.class.getDeclaredField(name);
                f.setAccessible(true);
                // tagId goes back to null and the flag to false; doing this before super.onCreate
                // is what matters.
                f.set(null, name.equals("tagId") ? null : Boolean.FALSE);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
