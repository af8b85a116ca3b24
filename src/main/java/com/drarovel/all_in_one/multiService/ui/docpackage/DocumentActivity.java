package com.drarovel.all_in_one.multiService.ui.docpackage;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.PlainScreenActivity;

/**
 * Opened from the login screen when the user still owes documents; shown here in its plainest form.
 */
public class DocumentActivity extends PlainScreenActivity {

    public DocumentActivity() {
        super(R.string.documents);
    }
}
