package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * The receipt of a delivered food or grocery order.
 */
public class ReciptActivity extends PlainScreenActivity {

    public ReciptActivity() {
        super(R.string.receipt);
    }
}
