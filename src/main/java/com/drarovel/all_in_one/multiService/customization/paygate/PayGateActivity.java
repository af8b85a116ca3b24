// Stand-in for the PayGate payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.multiService.customization.paygate;

import com.drarovel.all_in_one.common.paymentGateways.UnpaidGatewayActivity;

public class PayGateActivity extends UnpaidGatewayActivity {
}
