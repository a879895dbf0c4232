package com.velvilix.xxlc;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Runs with the plain Application, so only resources are loaded and the app's own startup is left
 * out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesTest {
    /**
     * LoginAct inflates its layout by the raw number 2130903148 and reads its views by raw ids, FinancingDetailFragment
     * its tab titles by 2131296259: aapt keeps the pins.
     */
    @Test
    public void rawIdsReachWhatTheCodeReads() {
        // If aapt hands out another id for this layout, this fails first, before the raw number
        // breaks LoginAct at run time.
        assertTrue(R.layout.page_login_layout == 2130903148);
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2130903148, null);
        assertTrue(root.findViewById(2131165738) instanceof TextView);
        // The three tab titles.
        assertTrue(RuntimeEnvironment.getApplication().getResources().getStringArray(2131296259).length == 3);
    }
}
