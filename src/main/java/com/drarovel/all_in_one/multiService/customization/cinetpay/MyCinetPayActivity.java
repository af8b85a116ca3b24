// Stand-in for the CinetPay payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.multiService.customization.cinetpay;

import com.drarovel.all_in_one.common.paymentGateways.UnpaidGatewayActivity;

public class MyCinetPayActivity extends UnpaidGatewayActivity {
}
