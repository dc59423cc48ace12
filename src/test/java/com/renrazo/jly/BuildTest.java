package com.renrazo.jly;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's resources on Robolectric: the ids that the first commit's R$*.java files hold resolve to their names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void pinnedIdsResolveToTheirNames() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("ic_launcher", context.getResources().getResourceEntryName(R.mipmap.ic_launcher));
        assertEquals("mClearEditText_showBottomLine", context.getResources().getResourceEntryName(0x7f0303f8));
    }
}
