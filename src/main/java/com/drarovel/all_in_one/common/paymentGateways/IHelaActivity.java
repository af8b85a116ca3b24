// Stand-in for the iHela payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.common.paymentGateways;

public class IHelaActivity extends UnpaidGatewayActivity {
}
