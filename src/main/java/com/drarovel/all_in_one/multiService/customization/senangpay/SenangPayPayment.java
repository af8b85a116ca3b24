// Stand-in for the SenangPay card payment (billing is not rebuilt here): answers that no card was verified, with no
// OTP pin, date or card number.
package com.drarovel.all_in_one.multiService.customization.senangpay;

import android.content.Intent;

import com.drarovel.all_in_one.common.paymentGateways.UnpaidGatewayActivity;

public class SenangPayPayment extends UnpaidGatewayActivity {

    @Override
    protected Intent unpaid() {
        return new Intent().putExtra("type", "FAILED").putExtra("otp_pin", "").putExtra("date", "").putExtra("phone_card_no", "");
    }
}
