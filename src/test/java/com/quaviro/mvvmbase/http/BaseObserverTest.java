/*
 * Checks how BaseObserver sorts BaseEntity envelopes by their code. An anonymous subclass records
 * whatever reaches onHandleSuccess and onHandleError. Each test feeds entities straight into
 * onNext, or an exception into onError, and then reads the recorded values back.
 */
package com.quaviro.mvvmbase.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.http.bean.BaseEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseObserverTest {
    /**
     * JUnit builds a fresh test instance for every test method, so these fields start as null and
     * 0. That is why assertNull(errorMsg) proves that no error callback ran.
     */
    private String success;
    private String errorMsg;
    private int errorCode;

    private final BaseObserver<String> observer = new BaseObserver<String>() {
        @Override
        protected void onHandleSuccess(String s) {
            success = s;
        }

        @Override
        protected void onHandleError(String msg, int code) {
            errorMsg = msg;
            errorCode = code;
        }
    };

    @Before
    public void setUp() {
        // Points the static context at Robolectric's application before each test, so the observer
        // never runs with the context unset.
        BaseApplication.mContext = RuntimeEnvironment.getApplication();
    }

    /**
     * Sets only code and data; msg stays at whatever BaseEntity defaults to.
     */
    private static BaseEntity<String> entity(int code, String data) {
        BaseEntity<String> e = new BaseEntity<>();
        e.setCode(code);
        e.setData(data);
        return e;
    }

    @Test
    public void successCodesHandOnOnlyTheData() {
        // Both 200 and 2000 count as success, and only the data string is handed on.
        observer.onNext(entity(200, "box"));
        assertEquals("box", success);
        observer.onNext(entity(2000, "door"));
        assertEquals("door", success);
        assertNull(errorMsg);
    }

    @Test
    public void errorCodeGetsItsOwnTextElseTheGenericOne() {
        // 16003 is expected to map to its own fixed text, with the code passed through unchanged.
        observer.onNext(entity(16003, null));
        assertEquals(16003, errorCode);
        assertEquals("The order has been cancelled", errorMsg);

        // A code with no text of its own falls back to the generic a500 string resource.
        observer.onNext(entity(7777, null));
        assertEquals(7777, errorCode);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.quaviro.mvvmbase.R.string.a500), errorMsg);

        // A transport failure such as an IOException is reported with code 500; its message is not
        // checked here.
        observer.onError(new java.io.IOException("reset"));
        assertEquals(500, errorCode);
    }
}
