// Stand-in for the Instamojo payment SDK (com.instamojo.android), which is not served. Only the
// members this project calls. Nothing is ever paid: initiatePayment() reports the payment as
// cancelled, unless a test has set a completed payment with setCompletedPaymentForTests().
package com.instamojo.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Instamojo {

    public enum Environment {
        TEST,
        PRODUCTION
    }

    public interface InstamojoPaymentCallback {
        void onInstamojoPaymentComplete(String orderID, String transactionID, String paymentID, String paymentStatus);

        void onPaymentCancelled();

        void onInitiatePaymentFailure(String errorMessage);
    }

    private static final Instamojo INSTANCE = new Instamojo();

    /** One-shot completed payment set by a test's own call: transaction id, payment id, status. */
    private static String[] completedPaymentForTests;

    private Environment environment;

    private Instamojo() {
    }

    public static Instamojo getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Environment environment) {
        this.environment = environment;
    }

    public void initiatePayment(Activity activity, String orderID, InstamojoPaymentCallback callback) {
        final String[] completed = completedPaymentForTests;
        completedPaymentForTests = null;
        final Environment env = environment;
        // The SDK opens its own payment screen. This stub shows none, ignores activity and only
        // posts an outcome to the main looper, so a test payment set beforehand is used exactly
        // once.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (env == null) {
                callback.onInitiatePaymentFailure("Instamojo is not initialised");
            } else if (completed != null) {
                callback.onInstamojoPaymentComplete(orderID, completed[0], completed[1], completed[2]);
            } else {
                callback.onPaymentCancelled();
            }
        });
    }

    /** For tests only: the next initiatePayment() completes with these values. */
    public static void setCompletedPaymentForTests(String transactionID, String paymentID, String paymentStatus) {
        completedPaymentForTests = new String[] {transactionID, paymentID, paymentStatus};
    }
}
