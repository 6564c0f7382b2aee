/*
 * Drives the temperature screen under Robolectric against the test server from ServerTest, and
 * checks what the screen shows against the server's stored temperature data for one watch. Each
 * test starts from the screen opened in openTheScreen, once its chart has data. Helpers read the
 * server state under its lock and sort readings by local day, so the expected values follow
 * whatever the server holds. Tests that measure must first set up the MQTT connection through
 * measureOnTheWatch, and the countdown service is bound to a real instance so the screen's
 * bindService reaches it.
 */
package com.midezo.deviceinfo.activity.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jh.watch.ServerTest;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.service.CountDownTempService;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;
import com.midezo.deviceinfo.utils.DateUtils;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class TemperatureTest extends ServerTest {
    private static final String WATCH = "860000000000001";
    private DataCache cache;
    private ActivityController<TemperatureActivity> opened;
    private TemperatureActivity screen;

    @Before
    public void openTheScreen() {
        // Kept because measureOnTheWatch sets up MQTT with this cache.
        cache = MyApplication.getAppComponent().getDataCache();
        syncWatches("u1000000001", WATCH);
        CountDownTempService service = Robolectric.setupService(CountDownTempService.class);
        // Robolectric does not bind services on its own; registering the binder from onBind lets
        // the activity's bindService connect to this service instance, which the countdown tests
        // depend on.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CountDownTempService.class), service.onBind(null));
        // as the more screen starts it
        open();
        // The screen loads its readings asynchronously, and every test reads chart entries, so
        // setup waits until the chart holds data.
        waitFor(() -> screen.tempChart.getData() != null);
    }

    private void open() {
        // setup() runs the activity through create, start and resume; the controller is kept so a
        // test can later pause, stop and destroy the screen.
        opened = Robolectric.buildActivity(TemperatureActivity.class, new Intent(app, TemperatureActivity.class)).setup();
        screen = opened.get();
    }

    private static JsonObject temperature() {
        // Reads the state while holding its monitor and deep-copies it, so later server changes
        // cannot alter what the caller inspects.
        synchronized (server.state()) {
            return server.state().watch(WATCH).getAsJsonObject("temperature").deepCopy();
        }
    }

    /** The readings of the day daysAgo before today, as the server holds them. */
    private static List<JsonObject> day(int daysAgo) {
        List<JsonObject> day = new ArrayList<>();
        // Timestamps are epoch seconds, and each is turned into a date in the default time zone;
        // with daysAgo 1, only readings whose local date is yesterday are kept.
        for (JsonElement r : temperature().getAsJsonArray("readings")) {
            Instant at = Instant.ofEpochSecond(r.getAsJsonObject().get("timestamp").getAsLong());
            if (at.atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now().minusDays(daysAgo))) {
                day.add(r.getAsJsonObject());
            }
        }
        return day;
    }

    private static JsonObject lastReading() {
        List<JsonElement> readings = new ArrayList<>();
        // JsonArray has no way to get its last element, so readings are copied into a list first;
        // with no readings, get(-1) throws IndexOutOfBoundsException.
        temperature().getAsJsonArray("readings").forEach(readings::add);
        return readings.get(readings.size() - 1).getAsJsonObject();
    }

    private ILineDataSet points() {
        // The readings are expected in the chart's first data set.
        return screen.tempChart.getData().getDataSetByIndex(0);
    }

    private static void tap(View view, float x) {
        // A down and an up at the same point with no movement make a tap, which the chart turns
        // into a highlight of the nearest entry.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 50, 0));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private void measureOnTheWatch() {
        // init needs the data cache; waiting for isMqttInit makes sure the click is sent over a
        // live connection, or the watch's push could never arrive.
        MqttConfig.getInstance().init(cache);
        waitFor(MyApplication::isMqttInit);
        screen.btnGetLastTemp.performClick();
        // The label switches to the countdown text once measuring starts; matching only its prefix
        // keeps the wait independent of the seconds left.
        waitFor(() -> text(screen.tvBtnDetical).startsWith("测量中("));
    }

    @Test
    public void showsTheLastReadingAndTheChartOfADay() throws Exception {
        JsonObject last = lastReading();
        assertEquals(last.get("data").getAsString(), text(screen.tvLastTemp));
        assertEquals("上一次: " + DateUtils.forMatHeartDate(last.get("timestamp").getAsLong()), text(screen.tvLastUpTime));
        assertEquals(temperature().get("frequency").getAsString() + "分钟/次", text(screen.tvTempFre));
        assertEquals(day(0).size(), points().getEntryCount());
        // Index 1 is today's second reading, expected at x 12, so x is the hour of the day: a
        // reading at 12:00 maps to 12.
        Entry noon = points().getEntryForIndex(1);
        assertEquals(12f, noon.getX(), 0.001);
        assertEquals(36.6f, noon.getY(), 0.001);
        YAxis axis = screen.tempChart.getAxisLeft();
        // the readings (36.5..37.5) rounded out to whole degrees, then one more step each way
        assertEquals(35f, axis.getAxisMinimum(), 0.001);
        assertEquals(39f, axis.getAxisMaximum(), 0.001);

        // a tap shows the nearest point's time and value above it
        tap(screen.tempChart, screen.tempChart.pixelX(11.8f));
        // The marker field is private, so it is read through reflection.
        Field markerView = TemperatureActivity.class.getDeclaredField("myMarkerView");
        markerView.setAccessible(true);
        TempHeartMarkerView marker = (TempHeartMarkerView) markerView.get(screen);
        // The marker is filled and measured only when the chart draws its highlight, so the chart
        // is drawn into an off-screen bitmap of its own size; the width check then confirms the
        // marker was laid out.
        screen.tempChart.draw(new Canvas(Bitmap.createBitmap(screen.tempChart.getWidth(), screen.tempChart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("上报时间：12:00:00", text(marker.findViewById(R.id.tv_marker_line1)));
        assertEquals("体温：36.6℃", text(marker.findViewById(R.id.tv_marker_line2)));
        assertTrue(marker.getWidth() > 0);

        // the previous day, then back; there is no day after today
        assertFalse(screen.llNextDay.isEnabled());
        screen.llLastDay.performClick();
        // Changing the day reloads from the server, so the test waits until the entry count
        // matches the server's count for yesterday.
        waitFor(() -> points().getEntryCount() == day(1).size());
        assertEquals(LocalDate.now().minusDays(1).toString(), text(screen.tvToady));
        assertEquals(9f, points().getEntryForIndex(0).getX(), 0.001);
        assertEquals(36.4f, points().getEntryForIndex(0).getY(), 0.001);
        assertTrue(screen.llNextDay.isEnabled());
        screen.llNextDay.performClick();
        waitFor(() -> points().getEntryCount() == day(0).size());
        assertEquals("今天", text(screen.tvToady));
        assertFalse(screen.llNextDay.isEnabled());
    }

    @Test
    public void measureNowCountsDownUntilThePushedReading() {
        // Count before measuring; the push must add exactly one reading.
        int readings = temperature().getAsJsonArray("readings").size();
        measureOnTheWatch();
        assertFalse(screen.btnGetLastTemp.isEnabled());
        assertEquals("——", text(screen.tvLastTemp));
        assertEquals(View.INVISIBLE, screen.tvLastUpTime.getVisibility());
        // While a measurement is pending, a record keyed by the watch's IMEI is kept in the local
        // database; it must be gone once the reading arrives.
        assertTrue(GreenDaoManager.getInstance().getNewSession().getDeviceTemperatureRecordDao().load(WATCH) != null);
        // Strips every non-digit from the label to get the seconds left, e.g. a label ending
        // "(55s)" gives 55.
        int left = Integer.parseInt(text(screen.tvBtnDetical).replaceAll("\\D", ""));
        // Advancing the main looper's clock by 10 s runs ten seconds of countdown ticks, so the
        // label must drop by exactly 10.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("测量中(" + (left - 10) + "s)", text(screen.tvBtnDetical));

        // the watch's push refreshes the screen and ends the countdown
        waitFor(() -> screen.btnGetLastTemp.isEnabled());
        assertEquals(readings + 1, temperature().getAsJsonArray("readings").size());
        assertEquals(lastReading().get("data").getAsString(), text(screen.tvLastTemp));
        assertEquals(View.VISIBLE, screen.tvLastUpTime.getVisibility());
        assertEquals("开始测量", text(screen.tvBtnDetical));
        assertEquals(day(0).size(), points().getEntryCount());
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceTemperatureRecordDao().load(WATCH));
    }

    @Test
    public void leavingDuringACountdownUnbindsAndTheReopenedScreenEndsItBeforeItsReadingCame() {
        measureOnTheWatch();
        // Destroying the screen mid-countdown must release its service binding.
        opened.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // Holding the state's lock keeps the server from answering the reopened screen, so no
        // reading can reach it while the assertions run.
        synchronized (server.state()) { // the reopened screen's query waits for the server
            open();
            // Runs 60 s of the reopened screen's timers, after which it must have ended the
            // countdown by itself.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertEquals("开始测量", text(screen.tvBtnDetical));
            assertEquals("——", text(screen.tvLastTemp));
        }
    }

    @Test
    public void aReadingPushedWhileAnotherDayIsShownKeepsThatDay() {
        // Switch to yesterday first, so the push arrives while a past day is shown.
        screen.llLastDay.performClick();
        waitFor(() -> points().getEntryCount() == day(1).size());
        measureOnTheWatch();
        waitFor(() -> screen.btnGetLastTemp.isEnabled());
        assertEquals(lastReading().get("data").getAsString(), text(screen.tvLastTemp));
        assertEquals(LocalDate.now().minusDays(1).toString(), text(screen.tvToady));
        // The chart keeps yesterday's entries rather than reloading today's.
        assertEquals(day(1).size(), points().getEntryCount());
        // yesterday's readings (36.4, 36.9) and the limits give 35..38.3, not the limits alone (35..39)
        assertEquals(38.3f, screen.tempChart.getAxisLeft().getAxisMaximum(), 0.001);
    }

    @Test
    public void switchAndFrequencyAreSetOnTheWatch() {
        int was = temperature().get("switch").getAsInt();
        screen.ivTempOption.performClick();
        // The expected icon is the opposite of the switch value before the tap: 0 gives the on
        // icon.
        int toggled = was == 0 ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off;
        // The toggle is checked through the resource id its drawable was created from.
        waitFor(() -> shadowOf(screen.ivTempOption.getDrawable()).getCreatedFromResId() == toggled);
        // The server's switch must have flipped: 0 becomes 1 and 1 becomes 0.
        assertEquals(1 - was, temperature().get("switch").getAsInt());

        // an empty frequency is refused and the dialog stays; a number is set on the watch
        screen.tvTempFre.performClick();
        TxDialog dialog = (TxDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.tx_dialog_edit);
        // An empty input must be refused with a toast and must leave the dialog open.
        input.setText("");
        dialog.findViewById(R.id.dialog_postive).performClick();
        assertEquals("请先输入上报频率", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("30");
        dialog.findViewById(R.id.dialog_postive).performClick();
        assertFalse(dialog.isShowing());
        // The label changes only after the server accepts the new frequency, so the test waits for
        // it.
        waitFor(() -> "30分钟/次".equals(text(screen.tvTempFre)));
        assertEquals("30", temperature().get("frequency").getAsString());
    }
}
