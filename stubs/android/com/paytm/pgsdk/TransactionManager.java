// Stand-in for the Paytm payment SDK (com.paytm.pgsdk), which is not served. Only the members
// this project calls. Nothing is ever paid: startTransaction() reports the transaction as
// cancelled, unless a test has set the response to deliver with setResponseForTests().
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class TransactionManager {

    /** One-shot response set by a test's own call; null means "cancelled". */
    private static Bundle responseForTests;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private String showPaymentUrl;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setShowPaymentUrl(String showPaymentUrl) {
        this.showPaymentUrl = showPaymentUrl;
    }

    public void startTransaction(Activity activity, int requestCode) {
        final Bundle testResponse = responseForTests;
        responseForTests = null;
        // The SDK opens Paytm's app or web page. This stub shows nothing and ignores activity,
        // requestCode and the stored payment URL. Without a test response, it posts a cancel
        // carrying status TXN_FAILURE.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testResponse != null) {
                callback.onTransactionResponse(testResponse);
                return;
            }
            Bundle response = new Bundle();
            response.putString("ORDERID", order.getOrderId());
            response.putString("MID", order.getMid());
            response.putString("TXNAMOUNT", order.getAmount());
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPMSG", "Transaction cancelled");
            callback.onTransactionCancel("Transaction cancelled", response);
        });
    }

    /** For tests only: the response bundle that the next startTransaction() delivers. */
    public static void setResponseForTests(Bundle response) {
        responseForTests = response;
    }
}
