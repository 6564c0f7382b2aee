/*
 * Checks that SimFragment lists in its RecyclerView whatever its presenter hands back. A lambda
 * presenter pushes two Sim items into the fragment, the fragment is committed into a bare test
 * activity, and the list is measured and laid out by hand so that its rows exist.
 */
package com.dorrelix.mine.function.sim;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Sim;
import com.jh.watch.AppTest;
import com.lk.baselibrary.TestActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SimFragmentTest extends AppTest {
    @Test
    public void showsTheListItsPresenterGives() {
        final SimFragment fragment = SimFragment.newInstance();
        // The presenter is a lambda that calls setSimList on the fragment, so the list only fills
        // if the fragment calls its presenter while it starts up.
        fragment.setPresenter(() -> fragment.setSimList(Arrays.asList(new Sim("1", "常见问题"), new Sim("2", "使用说明"))));
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the host is
        // searched right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = host.findViewById(R.id.rv_list);
        // An explicit measure and layout at 480 by 800 makes the RecyclerView create its rows;
        // both items fit in that height, so two children are expected.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        assertEquals("常见问题", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("使用说明", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
