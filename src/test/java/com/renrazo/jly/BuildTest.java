package com.renrazo.jly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's resources and the first commit's code, on Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void pinnedIdsResolveToTheirNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ic_launcher", context.getResources().getResourceEntryName(R.mipmap.ic_launcher));
        assertEquals("mClearEditText_showBottomLine", context.getResources().getResourceEntryName(0x7f0303f8));
    }

    @Test
    public void sharedPrefsCacheKeepsValues() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsCache.of(context).putInt("k", 7);
        assertEquals(7, SharedPrefsCache.of(context).getInt("k", 0));
        assertTrue(SharedPrefsCache.of(context).getStringOrDefault("none", "d").equals("d"));
    }
}
