// Stand-in for the YO Payments wallet transfer payment gateway (billing is not rebuilt here): answers that nothing was paid.
package com.drarovel.all_in_one.multiService.walletTransfer;

import com.drarovel.all_in_one.common.paymentGateways.UnpaidGatewayActivity;

public class WalletTransferActivityNew extends UnpaidGatewayActivity {
}
