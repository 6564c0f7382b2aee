package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.midezo.deviceinfo.R;

/** The popup of a tapped chart point: two lines, the reading's time and its value. */
public class TempHeartMarkerView extends MarkerView {
    private final TextView tvLine1;
    private final TextView tvLine2;

    public TempHeartMarkerView(Context context) {
        super(context, R.layout.view_temp_heart_marker);
        tvLine1 = findViewById(R.id.tv_marker_line1);
        tvLine2 = findViewById(R.id.tv_marker_line2);
    }

    public void setContent(String line1, String line2) {
        tvLine1.setText(line1);
        tvLine2.setText(line2);
    }
}
