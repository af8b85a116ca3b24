/*
 * Shows the same services as ServiceListFragment, with a heading row before each run of services
 * in one category. Only showServices is overridden, so fetching, counts and booking stay with the
 * parent.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.fragements.ServiceListFragment;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

import java.util.List;

/**
 * The category view of a handyman segment's services: the same list, under a heading for each category.
 */
public class Sub_category extends ServiceListFragment {

    @Override
    protected void showServices(List<ModelServiceList.DataBean.ArrServicesBean> services) {
        // Null at first, so the first service always starts a heading.
        String category = null;
        for (ModelServiceList.DataBean.ArrServicesBean service : services) {
            // A heading is added only when the category differs from the previous service's, so
            // each category must arrive in one run. Categories A, A, B, A give headings A, B, A.
            if (!service.getCategory().equals(category)) {
                category = service.getCategory();
                service_list.addView(new HolderCategory(category));
            }
            service_list.addView(new HolderService(service));
        }
    }

    /**
     * Static, unlike HolderService, because it uses only its own name.
     */
    @Layout(R.layout.holder_handyman_category)
    static class HolderCategory {
        @View(R.id.category_name)
        TextView category_name;

        private final String name;

        HolderCategory(String name) {
            this.name = name;
        }

        @Resolve
        void onResolve() {
            category_name.setText(name);
        }
    }
}
