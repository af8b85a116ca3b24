package com.drarovel.all_in_one.common.paymentGateways;

import com.drarovel.all_in_one.multiService.ui.ModelPayWeb;

/**
 * The backend's online payment page for a web-view gateway: the same answer as {@link ModelPayWeb}'s.
 */
public class ModelWipay extends ModelPayWeb {
}
