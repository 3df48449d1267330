// Stand-in for the Stripe Android SDK (com.stripe.android), which is not served. Only the members
// this project calls: the publishable key that payment sheets use.
package com.stripe.android;

import android.content.Context;

public class PaymentConfiguration {
    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    /** The configuration set by init(), or null before it. */
    public static PaymentConfiguration getInstanceOrNull() {
        return instance;
    }
}
