// Stand-in for the M-Pesa payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.multiService.customization.mpesa;

import com.drarovel.all_in_one.common.paymentGateways.UnpaidGatewayActivity;

public class MainMpesa extends UnpaidGatewayActivity {
}
