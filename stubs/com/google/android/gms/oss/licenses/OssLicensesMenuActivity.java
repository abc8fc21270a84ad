// Stand-in for Play services' OssLicensesMenuActivity: a plain screen showing the title that was set.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static String activityTitle = "Open source licenses";

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(activityTitle);

        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        TextView titleView = new TextView(this);
        titleView.setText(activityTitle);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setPadding(padding, padding, padding, padding);

        // Play services' activity lists the app's open source licenses; this one shows only the
        // title.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        setContentView(root);
    }
}
