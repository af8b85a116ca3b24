// Stand-in for the web-view (online payment page) payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.common.paymentGateways;

public class PaymentGatewayWebView extends UnpaidGatewayActivity {
}
