// Stand-in for the Khalti payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.multiService.customization;

import com.drarovel.all_in_one.common.paymentGateways.UnpaidGatewayActivity;

public class KhaltiActivity extends UnpaidGatewayActivity {
}
