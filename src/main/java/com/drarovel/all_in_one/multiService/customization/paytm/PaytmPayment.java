// Stand-in for the Paytm payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.multiService.customization.paytm;

import com.drarovel.all_in_one.common.paymentGateways.UnpaidGatewayActivity;

public class PaytmPayment extends UnpaidGatewayActivity {
}
