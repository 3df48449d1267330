// Stand-in for the Stripe Android SDK (com.stripe.android), which is not served. Only the members
// this project calls. Nothing is ever paid: presentWithPaymentIntent() reports the sheet as
// cancelled, unless a test has set another result with setResultForTests().
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.PaymentConfiguration;

public class PaymentSheet {

    /** One-shot result set by a test's own call; null means "cancelled". */
    private static PaymentSheetResult resultForTests;

    private final PaymentSheetResultCallback callback;

    public PaymentSheet(ComponentActivity activity, PaymentSheetResultCallback callback) {
        this.callback = callback;
    }

    public void presentWithPaymentIntent(String paymentIntentClientSecret, Configuration configuration) {
        final PaymentSheetResult testResult = resultForTests;
        resultForTests = null;
        // Stripe presents its own payment sheet. This stub shows none and ignores the client
        // secret and configuration, posting the outcome to the main looper, where a missing
        // PaymentConfiguration takes precedence over a test result.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (PaymentConfiguration.getInstanceOrNull() == null) {
                callback.onPaymentSheetResult(new PaymentSheetResult.Failed(
                        new IllegalStateException("PaymentConfiguration was not initialized")));
            } else if (testResult != null) {
                callback.onPaymentSheetResult(testResult);
            } else {
                callback.onPaymentSheetResult(PaymentSheetResult.Canceled.INSTANCE);
            }
        });
    }

    /** For tests only: the result that the next presentWithPaymentIntent() delivers. */
    public static void setResultForTests(PaymentSheetResult result) {
        resultForTests = result;
    }

    public static class Configuration {
        private final String merchantDisplayName;
        private final CustomerConfiguration customer;

        public Configuration(String merchantDisplayName, CustomerConfiguration customer) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
        }
    }

    public static class CustomerConfiguration {
        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(String id, String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }
    }
}
