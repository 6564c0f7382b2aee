/*
 * The mine tab's view: it inflates the tab layout and turns two rows into entries that each start
 * an activity named by a class-name string. Neither target class is imported by this fragment.
 */
package com.dorrelix.mine.function.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseFragment;

/** The mine tab: entries to the user's data and to the about screen. */
public class MineFragment extends BaseFragment {
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        // A class name that does not match a declared activity fails only when the row is tapped,
        // with ActivityNotFoundException.
        entry(root, R.id.mine_user_data, "com.midezo.deviceinfo.activity.user_data.UserDataActivity");
        entry(root, R.id.mine_about, "com.dorrelix.mine.function.about_us.AboutActivity");
        return root;
    }

    private void entry(View root, int id, final String screen) {
        root.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is resolved against this app's package through the fragment's
                // context.
                startActivity(new Intent().setClassName(context, screen));
            }
        });
    }
}
