package com.quaviro.mvvmbase.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DoubleUtilsTest {
    @Test
    public void moneyArithmeticIsExactWithTwoDecimals() {
        assertEquals("0.10", DoubleUtils.sub("0.3", "0.2"));
        assertEquals("25.00", DoubleUtils.subs("27.00", "1.5", "0.5"));
        assertEquals("0.30", DoubleUtils.addStrs("0.1", "0.2", "", "0"));
        assertEquals("10.00", DoubleUtils.mulStr("1000", "0.01"));
        assertEquals("5.0", DoubleUtils.subOne("5", "0"));
        assertEquals(2700, DoubleUtils.divideO("27.00", "0.01"));
        assertEquals(2, DoubleUtils.divideO("2.999", "1"));
    }
}
