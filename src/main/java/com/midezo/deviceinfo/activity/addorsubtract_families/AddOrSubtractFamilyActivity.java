/*
 * Lists the members passed in "memebers" as multiple-choice rows. On confirm it sends the checked
 * members' uuids to the server as one comma-joined string, together with the "do_option" value and
 * the cached device and user credentials. The title reads "add" only when the option equals "add";
 * any other value, null included, shows the subtract title. A zero response code finishes with
 * RESULT_OK. Other codes toast the server's message and keep the screen open.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

/** Picks among the given members ("memebers") and adds them to or removes them from the watch's video call ("do_option" add / subtract). */
public class AddOrSubtractFamilyActivity extends BaseActivity {
    /**
     * Kept in row order, so row i's check state maps to members.get(i).
     */
    private List<VideoFamilyResponse.UuidListBean> members;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_subtract_family);
        final String option = getIntent().getStringExtra("do_option");
        titlebarView.setTitle("add".equals(option) ? R.string.video_member_add_title : R.string.video_member_subtract_title);
        titlebarSetLeftFinish();
        // The caller must pass this extra; the loop below iterates it directly.
        members = getIntent().getParcelableArrayListExtra("memebers");
        List<String> names = new ArrayList<>();
        for (VideoFamilyResponse.UuidListBean member : members) {
            names.add(member.getName());
        }
        listView = findViewById(R.id.lv_family_members);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        findViewById(R.id.btn_family_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(option);
            }
        });
    }

    private void submit(String option) {
        List<String> uuids = new ArrayList<>();
        // Three members with rows 0 and 2 checked give [u0, u2], sent as "u0,u2"; with none
        // checked an empty string is sent.
        for (int i = 0; i < members.size(); i++) {
            if (listView.isItemChecked(i)) {
                uuids.add(members.get(i).getUuid());
            }
        }
        // A cached device and user must exist: their imei, openid and accesstoken go into the
        // request.
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        // The API object is built anew on each submit from the app component's Retrofit rather
        // than injected.
        new BaseModule().provideJokeNetApi(MyApplication.getAppComponent().provideRetrofit())
                .setVideoMembers(cache.getDevice().getImei(), cache.getUser().getOpenid(), cache.getUser().getAccesstoken(),
                        option, TextUtils.join(",", uuids))
                .compose(RxHelper.io_main())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        ToastUtil.toastShort(response.getMsg());
                    }
                });
    }
}
