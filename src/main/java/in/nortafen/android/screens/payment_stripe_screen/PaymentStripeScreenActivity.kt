package `in`.nortafen.android.screens.payment_stripe_screen

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import `in`.nortafen.android.databinding.PaymentStripeScreenActivityBinding
import `in`.nortafen.android.models.Order

/**
 * Native Stripe checkout for an order carrying stripeData (publishable key, client secret,
 * customer key). The Stripe payment SDK is not part of this build, so the screen tells the user
 * to choose another way to pay and closes without touching the order; nothing is reported to the
 * server as paid or failed.
 */
class PaymentStripeScreenActivity : AppCompatActivity() {

    private lateinit var binding: PaymentStripeScreenActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PaymentStripeScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.relativeHeader.setOnClickListener { onBackPressed() }
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        val order = intent.getParcelableExtra<Parcelable>("currentOrder") as Order?
        if (order?.stripeData == null) {
            finish()
            return
        }
        Toast.makeText(this, "Card payments through Stripe are not available in this app version.", Toast.LENGTH_LONG).show()
        setResult(RESULT_CANCELED, Intent())
        finish()
    }
}
