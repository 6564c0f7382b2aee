package com.midezo.deviceinfo.activity.equipment_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jh.watch.AppTest;
import com.midezo.deviceinfo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home screen's "set the watch's number" path: the typed number comes back, an empty one is refused. */
public class AddWatchActivityTest extends AppTest {
    @Test
    public void typedNumberIsReturnedAndEmptyRefused() {
        Intent start = new Intent(app, AddWatchActivity.class).putExtra("imei", "860000000000001").putExtra("set_child_phone", true);
        AddWatchActivity screen = Robolectric.buildActivity(AddWatchActivity.class, start).setup().get();

        screen.findViewById(R.id.btn_save_child_phone).performClick();
        assertEquals("请先输入手表号码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.et_child_phone)).setText(" 13912345678 ");
        screen.findViewById(R.id.btn_save_child_phone).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13912345678", shadowOf(screen).getResultIntent().getStringExtra("child_phone"));
    }
}
