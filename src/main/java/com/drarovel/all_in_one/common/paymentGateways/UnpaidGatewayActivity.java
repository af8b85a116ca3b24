// Stand-in for the payment gateways' screens (billing is not rebuilt here: no gateway can be reached): each gateway
// screen shows its name and answers at once that nothing was paid, in the form the carts read: STATUS "FAILED"
// (PayGate: success "fail").
package com.drarovel.all_in_one.common.paymentGateways;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.R;

public class UnpaidGatewayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        ((TextView) findViewById(R.id.plain_title)).setText(getClass().getSimpleName());
        setResult(RESULT_OK, unpaid());
        finish();
    }

    /** The answer that nothing was paid. */
    protected Intent unpaid() {
        return new Intent().putExtra("STATUS", "FAILED").putExtra("success", "fail");
    }
}
