/*
 * Dialog that lets the user enter a coupon code and checks it with the server. The product,
 * variant and target type come from the hosting CheckoutScreenActivity. An accepted preview goes
 * back to the activity through onCouponCodeApplied, and the dialog closes. Any other outcome shows
 * an error on the input field and leaves the dialog open. The view binding is cleared in
 * onDestroyView, and the network callbacks check for that first.
 */
package `in`.nortafen.android.screens.checkout_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.CheckoutScreenDialogApplyCouponCodeFragmentBinding
import `in`.nortafen.android.models.CouponCodeApplyPreviewApiResponse
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks for a coupon code and previews it on the server for the checkout's product and variant.
 * An accepted code goes back to the checkout screen; a refused one shows the server's message.
 */
class CheckoutScreenDialogApplyCouponCodeFragment : DialogFragment() {

    /**
     * Null once the view is destroyed. Callbacks test it, so a response that arrives after the
     * dialog's view is gone is ignored.
     */
    private var _binding: CheckoutScreenDialogApplyCouponCodeFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CheckoutScreenDialogApplyCouponCodeFragmentBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!
        binding.progressBar.visibility = View.GONE
        binding.buttonCancel.setOnClickListener { dismiss() }
        binding.buttonApply.setOnClickListener { apply() }
    }

    private fun apply() {
        val binding = _binding ?: return
        // Returns without doing anything when the dialog is hosted by any activity other than the
        // checkout screen.
        val checkout = activity as? CheckoutScreenActivity ?: return
        // Trimmed, so input made only of spaces counts as empty and is refused before any request
        // is sent.
        val code = binding.editTextCouponCode.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            binding.tlCouponCode.error = "Enter a coupon code"
            return
        }
        binding.tlCouponCode.error = null
        binding.progressBar.visibility = View.VISIBLE
        // Disabled until the callback runs, so only one preview request is in flight per dialog.
        binding.buttonApply.isEnabled = false
        RetrofitHelper.getRetrofitService(context)
            .applyCouponCode(checkout.targetType, checkout.targetId, checkout.productVariantPriceId, code)
            .enqueue(object : Callback<CouponCodeApplyPreviewApiResponse> {
                override fun onResponse(
                    call: Call<CouponCodeApplyPreviewApiResponse>,
                    response: Response<CouponCodeApplyPreviewApiResponse>
                ) {
                    val b = _binding ?: return
                    b.progressBar.visibility = View.GONE
                    b.buttonApply.isEnabled = true
                    val preview = response.body()
                    // A successful HTTP status is not enough on its own: isApplied must also
                    // accept the preview's applyStatus.
                    if (response.isSuccessful && preview != null && CheckoutScreenActivity.isApplied(preview)) {
                        checkout.onCouponCodeApplied(code, preview)
                        dismiss()
                    } else {
                        // Shows the server's failedMessage when there is one. Otherwise, for
                        // example with an error status and no body, the generic unknown-error
                        // string is shown.
                        b.tlCouponCode.error = preview?.failedMessage ?: getString(R.string.error_unknown)
                    }
                }

                override fun onFailure(call: Call<CouponCodeApplyPreviewApiResponse>, t: Throwable) {
                    val b = _binding ?: return
                    b.progressBar.visibility = View.GONE
                    b.buttonApply.isEnabled = true
                    b.tlCouponCode.error = getString(R.string.error_call_fail)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the pending callbacks above see null and stop, and the destroyed
        // views are not kept reachable.
        _binding = null
    }
}
