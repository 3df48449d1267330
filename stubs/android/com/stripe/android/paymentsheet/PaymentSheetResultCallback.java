// Stand-in for the Stripe Android SDK (com.stripe.android), which is not served. Only the members
// this project calls.
package com.stripe.android.paymentsheet;

public interface PaymentSheetResultCallback {
    void onPaymentSheetResult(PaymentSheetResult paymentSheetResult);
}
