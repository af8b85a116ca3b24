/*
 * Shows one reward entry's earned points and used points, plus an expiry line whose label and
 * colour follow the entry's status code.
 */
package com.drarovel.all_in_one.common;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarovel.all_in_one.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

@Layout(R.layout.reward_list_item)
public class HolderRewardListItem {
    Context context;

    @View(R.id.reward_point)
    TextView reward_point;
    @View(R.id.used_reward_points)
    TextView used_reward_points;

    @View(R.id.expiry_date_status)
    TextView expiry_date_status;

    @View(R.id.root)
    LinearLayout root;
    ModelRewardList.DataBean dataBean;

    public HolderRewardListItem(Context context, ModelRewardList.DataBean dataBean) {

        this.context = context;
        this.dataBean = dataBean;
    }

    @Resolve
    void setDataOnViewAccordingly() {
        reward_point.setText(dataBean.getReward_points() + "");
        used_reward_points.setText(dataBean.used_reward_point + "");

        // Status codes map as follows: "1" or "2" is active in green, "3" is fully used in grey
        // and "4" is expired in red. Any other code leaves the expiry text and colour as the
        // layout set them. The comparison ignores case and needs status to be non-null.
        if (dataBean.status.equalsIgnoreCase("1") || dataBean.status.equalsIgnoreCase("2")) {

            expiry_date_status.setText(dataBean.expire_date + " (Active)");
            expiry_date_status.setTextColor(ContextCompat.getColor(context, R.color.icons_8_muted_green_1));
        } else if (dataBean.status.equalsIgnoreCase("3")) {
            expiry_date_status.setText(dataBean.expire_date + " (Fully Used)");
            expiry_date_status.setTextColor(ContextCompat.getColor(context, R.color.gray));
        } else if (dataBean.status.equalsIgnoreCase("4")) {
            expiry_date_status.setText(dataBean.expire_date + " (Expired)");
            expiry_date_status.setTextColor(ContextCompat.getColor(context, R.color.red));
        }


    }


}
