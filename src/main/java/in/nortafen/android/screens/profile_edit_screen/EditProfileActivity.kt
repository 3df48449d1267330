package `in`.nortafen.android.screens.profile_edit_screen

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.ActivityEditProfileBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.DialogChangePassword
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits the logged-in user's name, email and mobile number (extra CUSTOM_USER: the user as JSON)
 * through PUT user/profile/update_v_2, sent with the user's current country (read from
 * GET user/settings), and opens the change-password dialog.
 */
class EditProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditProfileBinding
    private var user: User? = null
    private var currentCountry: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val userJson = intent.getStringExtra("CUSTOM_USER")
        user = if (userJson != null) Gson().fromJson(userJson, User::class.java) else User.current(this)
        if (user == null) {
            finish()
            return
        }
        showUser(user!!)
        setClickListeners()
        fetchCurrentCountry()
    }

    private fun showUser(user: User) {
        binding.editTextFullName.setText(user.fullName)
        binding.editTextEmail.setText(user.email)
        binding.editTextPhone.setText(user.mobileNumber)
        binding.progressbarImage.visibility = View.GONE
        val imageUrl = user.profileImage?.originalImageUrl ?: user.profileImageThumbUrl
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            Picasso.get().load(imageUrl).transform(CircleTransform()).into(binding.imageViewProfilePic)
        }
    }

    private fun setClickListeners() {
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        binding.btnUpdate.setOnClickListener { updateProfile() }
        binding.llChangePassword.setOnClickListener {
            val dialogChangePassword = DialogChangePassword.newInstance()
            dialogChangePassword.activeMode = DialogChangePassword.MODE_CHANGE_PASSWORD
            dialogChangePassword.currentUser = user
            dialogChangePassword.show(supportFragmentManager, "Change Password")
        }
    }

    private fun fetchCurrentCountry() {
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) return
        RetrofitHelper.getRetrofitService(this).fetchSettings().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                if (response.isSuccessful && body != null && body.has("current_country") && body["current_country"].isJsonObject) {
                    currentCountry = Gson().fromJson(body["current_country"], Country::class.java)
                    binding.textCountryCode.text = currentCountry!!.callingCode
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
        })
    }

    private fun isDataLocallyValid(fullName: String, email: String): Boolean {
        if (fullName.isEmpty()) {
            binding.editTextFullName.error = getString(R.string.edit_profile_error_name_required)
            return false
        }
        if (email.isNotEmpty() && !ForTrainerUtil.isValidEmailAddress(email)) {
            binding.editTextEmail.error = getString(R.string.edit_profile_error_invalid_email)
            return false
        }
        return true
    }

    private fun updateProfile() {
        val fullName = binding.editTextFullName.text.toString().trim()
        val email = binding.editTextEmail.text.toString().trim()
        val mobileNumber = binding.editTextPhone.text.toString().trim()
        if (!isDataLocallyValid(fullName, email)) return
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            Toast.makeText(this, getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        binding.btnUpdate.isEnabled = false
        val countryId = currentCountry?.id?.toString() ?: ""
        RetrofitHelper.getRetrofitService(this).updateUser(fullName, email, mobileNumber, countryId)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    binding.btnUpdate.isEnabled = true
                    if (response.isSuccessful) {
                        // The stored user keeps its session keys; only the edited fields change.
                        val liveUser = User.current(this@EditProfileActivity)
                        if (liveUser != null) {
                            liveUser.fullName = fullName
                            liveUser.email = email
                            liveUser.mobileNumber = mobileNumber
                            liveUser.setUserAsLiveUser(this@EditProfileActivity)
                        }
                        Toast.makeText(this@EditProfileActivity, getString(R.string.edit_profile_updated), Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        ForTrainerUtil.handleDefaultRetrofitError(this@EditProfileActivity, binding.root, errorMessage(response))
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    binding.btnUpdate.isEnabled = true
                    Toast.makeText(this@EditProfileActivity, getString(R.string.error_call_fail), Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun errorMessage(response: Response<JsonObject>): String? {
        return try {
            val errorJson = Gson().fromJson(response.errorBody()?.string(), JsonObject::class.java)
            if (errorJson != null && errorJson.has("error_message")) errorJson["error_message"].asString else null
        } catch (e: Exception) {
            null
        }
    }
}
