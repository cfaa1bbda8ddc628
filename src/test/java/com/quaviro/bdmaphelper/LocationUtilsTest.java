/*
 * Checks how the current country code is chosen from the IP location saved in preferences.
 * countryOf saves a location built from a country name and id, then reads the code back through
 * the same LocationUtils instance. The name decides first, in Chinese or English; the id is used
 * only when the name is missing; anything unknown falls back to 0, China.
 */
package com.quaviro.bdmaphelper;

import static org.junit.Assert.assertEquals;

import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.IPLocationEntity;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocationUtilsTest {

    /**
     * Saving and reading go through one LocationUtils instance, so each call sees the location it
     * has just saved.
     */
    private static int countryOf(String country, String countryId) {
        IPLocationEntity entity = new IPLocationEntity();
        entity.setCountry(country);
        entity.setCountry_id(countryId);
        LocationUtils.getInstance().saveLocationInfo(entity);
        return LocationUtils.getInstance().getCurrentCountroy();
    }

    /** The saved IP location picks the country: name first (Chinese or English), then the id; else China. */
    @Test
    public void currentCountryComesFromTheSavedIpLocation() {
        // An empty saved location gives 0.
        SPUtils.saveString(Constants.SP_KEY_LOCATION, "");
        assertEquals(0, LocationUtils.getInstance().getCurrentCountroy());
        // The Chinese name gives 1, the English name in lower case 2, and a null name falls back
        // to the id, giving 3 for JP.
        assertEquals(1, countryOf("马来西亚", "MY"));
        assertEquals(2, countryOf("australia", ""));
        assertEquals(3, countryOf(null, "JP"));
        // A country it does not know, by name or by id, falls back to 0.
        assertEquals(0, countryOf("Singapore", "SG"));
    }
}
