// Stand-in for the Stripe Android SDK (com.stripe.android), which is not served. Only the members
// this project calls: how a payment sheet ended.
package com.stripe.android.paymentsheet;

public abstract class PaymentSheetResult {
    private PaymentSheetResult() {
    }

    public static final class Completed extends PaymentSheetResult {
        public static final Completed INSTANCE = new Completed();

        private Completed() {
        }
    }

    public static final class Canceled extends PaymentSheetResult {
        public static final Canceled INSTANCE = new Canceled();

        private Canceled() {
        }
    }

    public static final class Failed extends PaymentSheetResult {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public Throwable getError() {
            return error;
        }
    }
}
