/*
 * onCreate takes the user from CUSTOM_USER, or else the stored current user, fills the form and
 * starts fetching the country, whose id later goes into updateProfile's request. A profile save
 * changes only name, email and mobile on the stored live user, and only after the server accepts;
 * then the screen closes. A picture upload is a chain of three asynchronous steps, each started
 * from the previous step's callback: uploadProfilePicture reads the bytes and asks for upload
 * data, putImageBytes sends them with OkHttp, and notifyImageUploaded stores the returned image on
 * both users. Any failing step calls pictureUploadFailed, which ends the chain and re-enables the
 * chooser.
 */
package `in`.nortafen.android.screens.profile_edit_screen

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.databinding.ActivityEditProfileBinding
import `in`.nortafen.android.models.Country
import `in`.nortafen.android.models.SharedImage
import `in`.nortafen.android.models.SharedImageUploadRequestData
import `in`.nortafen.android.models.User
import `in`.nortafen.android.utilities.CircleTransform
import `in`.nortafen.android.utilities.DialogChangePassword
import `in`.nortafen.android.utilities.ForTrainerUtil
import `in`.nortafen.android.utilities.RetrofitHelper

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Edits the logged-in user's name, email and mobile number (extra CUSTOM_USER: the user as JSON)
 * through PUT user/profile/update_v_2, sent with the user's current country (read from
 * GET user/settings), and opens the change-password dialog. A picture picked through the chooser
 * is uploaded to the user's profile image: fetchPresignedUrl gives where to send the bytes, and
 * notifyServerAboutImage reports the upload, answering with the image as now stored.
 */
class EditProfileActivity : AppCompatActivity() {

    companion object {
        /**
         * Request code for the picture chooser; onActivityResult acts only on results that carry
         * it.
         */
        private const val RC_PICK_IMAGE = 1001
    }

    private lateinit var binding: ActivityEditProfileBinding
    private var user: User? = null
    /**
     * Is null until the settings call answers; an update sent before then goes out with an empty
     * country id.
     */
    private var currentCountry: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val userJson = intent.getStringExtra("CUSTOM_USER")
        // The extra takes precedence over the stored current user; with neither, the screen
        // closes.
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
        // The picture is uploaded into the user's profile image, so without one there is nothing to choose for.
        binding.rlPicChooser.visibility = if (user.profileImage != null) View.VISIBLE else View.GONE
        // The original image is preferred over the thumbnail; a user with no profileImage but a
        // thumbnail URL shows the thumbnail.
        val imageUrl = user.profileImage?.originalImageUrl ?: user.profileImageThumbUrl
        if (imageUrl != null && imageUrl.isNotEmpty()) {
            Picasso.get().load(imageUrl).transform(CircleTransform()).into(binding.imageViewProfilePic)
        }
    }

    private fun setClickListeners() {
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
        binding.btnUpdate.setOnClickListener { updateProfile() }
        binding.rlPicChooser.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, RC_PICK_IMAGE)
        }
        binding.llChangePassword.setOnClickListener {
            val dialogChangePassword = DialogChangePassword.newInstance()
            dialogChangePassword.activeMode = DialogChangePassword.MODE_CHANGE_PASSWORD
            dialogChangePassword.currentUser = user
            dialogChangePassword.show(supportFragmentManager, "Change Password")
        }
    }

    private fun fetchCurrentCountry() {
        // Failures are silent: without a connection, or on any error, the country stays null and
        // the code label keeps its text.
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) return
        RetrofitHelper.getRetrofitService(this).fetchSettings().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // current_country must be a JSON object; a missing or null value leaves
                // currentCountry null.
                if (response.isSuccessful && body != null && body.has("current_country") && body["current_country"].isJsonObject) {
                    currentCountry = Gson().fromJson(body["current_country"], Country::class.java)
                    binding.textCountryCode.text = currentCountry!!.callingCode
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
        })
    }

    private fun isDataLocallyValid(fullName: String, email: String): Boolean {
        // The name is checked first and validation stops at the first error, so at most one field
        // shows an error.
        if (fullName.isEmpty()) {
            binding.editTextFullName.error = getString(R.string.edit_profile_error_name_required)
            return false
        }
        // Email is optional: an empty email passes, and only a non-empty malformed one is refused.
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
        // Stays disabled until one of the callbacks re-enables it, so a second tap cannot send a
        // duplicate update.
        binding.btnUpdate.isEnabled = false
        // Sent as an empty string when the country has not arrived, for example when the settings
        // call failed.
        val countryId = currentCountry?.id?.toString() ?: ""
        RetrofitHelper.getRetrofitService(this).updateUser(fullName, email, mobileNumber, countryId)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    binding.btnUpdate.isEnabled = true
                    // Success closes the screen; an error status passes the server's
                    // error_message, if any, to the default handler and keeps the screen open.
                    if (response.isSuccessful) {
                        // The stored user keeps its session keys; only the edited fields change.
                        val liveUser = User.current(this@EditProfileActivity)
                        // With no stored live user nothing is saved locally, but the toast and
                        // finish still happen.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled chooser, or a result without a URI, is ignored.
        if (requestCode == RC_PICK_IMAGE && resultCode == RESULT_OK && uri != null) {
            uploadProfilePicture(uri)
        }
    }

    private fun fileNameOf(uri: Uri): String {
        // The display name column is preferred; when there is no row or the name is null, the
        // URI's last segment is used, then profile.jpg.
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
        return uri.lastPathSegment ?: "profile.jpg"
    }

    private fun uploadProfilePicture(uri: Uri) {
        // Without a profile image there is no id to upload against, so the call does nothing.
        val profileImage = user?.profileImage ?: return
        val bytes = try {
            // The whole file is read into memory at once; a null stream or an IOException gives
            // null. The same array feeds the preview, the declared size and the upload.
            contentResolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: IOException) {
            null
        }
        if (bytes == null) {
            Toast.makeText(this, getString(R.string.error_application_unexpected), Toast.LENGTH_SHORT).show()
            return
        }
        if (!ForTrainerUtil.isDataAdapterOn(this, null)) {
            Toast.makeText(this, getString(R.string.error_connection_unavailable), Toast.LENGTH_SHORT).show()
            return
        }
        val fileName = fileNameOf(uri)
        // Falls back to image/jpeg when the resolver reports no type.
        val fileType = contentResolver.getType(uri) ?: "image/jpeg"
        // The picked picture is previewed over the old one while the upload runs, and the chooser
        // is disabled so only one upload runs at a time.
        binding.imageViewProfilePicTemp.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        binding.imageViewProfilePicTemp.visibility = View.VISIBLE
        binding.progressbarImage.visibility = View.VISIBLE
        binding.rlPicChooser.isEnabled = false
        RetrofitHelper.getRetrofitService(this).fetchPresignedUrl(profileImage.id, fileName, bytes.size, fileType)
            .enqueue(object : Callback<SharedImageUploadRequestData> {
                override fun onResponse(call: Call<SharedImageUploadRequestData>, response: Response<SharedImageUploadRequestData>) {
                    val uploadData = response.body()
                    // Upload data without a URL counts as a failure, so putImageBytes can rely on
                    // the URL being set.
                    if (response.isSuccessful && uploadData?.url != null) {
                        putImageBytes(profileImage, uploadData, fileName, fileType, bytes)
                    } else {
                        pictureUploadFailed()
                    }
                }

                override fun onFailure(call: Call<SharedImageUploadRequestData>, t: Throwable) {
                    pictureUploadFailed()
                }
            })
    }

    /**
     * Sends the bytes where the upload data says, with its method and headers, then tells the
     * server about the new version of the image.
     */
    private fun putImageBytes(profileImage: SharedImage, uploadData: SharedImageUploadRequestData, fileName: String,
                              fileType: String, bytes: ByteArray) {
        val requestBuilder = Request.Builder().url(uploadData.url!!)
            .method(uploadData.method ?: "PUT", bytes.toRequestBody(fileType.toMediaTypeOrNull()))
        // Each header given replaces any earlier one of the same name.
        uploadData.headers?.forEach { (name, value) -> requestBuilder.header(name, value) }
        OkHttpClient().newCall(requestBuilder.build()).enqueue(object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // OkHttp answers on a background thread, so the response is closed here and the
                // outcome is handed to the UI thread.
                val uploaded = response.use { it.isSuccessful }
                runOnUiThread {
                    // The server's filename and version take precedence over the local ones; a
                    // missing version is sent as an empty string.
                    if (uploaded) notifyImageUploaded(profileImage, uploadData.filename ?: fileName, uploadData.version ?: "", bytes.size)
                    else pictureUploadFailed()
                }
            }

            override fun onFailure(call: okhttp3.Call, e: IOException) {
                runOnUiThread { pictureUploadFailed() }
            }
        })
    }

    private fun notifyImageUploaded(profileImage: SharedImage, fileName: String, version: String, fileSize: Int) {
        RetrofitHelper.getRetrofitService(this).notifyServerAboutImage(profileImage.id, fileName, version, fileSize)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        pictureUploadFailed()
                        return
                    }
                    // The body is parsed as the stored SharedImage; it replaces the image on this
                    // screen's user and on the stored live user, whose thumbnail URL becomes the
                    // image's small URL.
                    val storedImage = Gson().fromJson(body, SharedImage::class.java)
                    user!!.profileImage = storedImage
                    val liveUser = User.current(this@EditProfileActivity)
                    if (liveUser != null) {
                        liveUser.profileImage = storedImage
                        liveUser.profileImageThumbUrl = storedImage.smallImageUrl
                        liveUser.setUserAsLiveUser(this@EditProfileActivity)
                    }
                    // The temporary preview stays visible, so it keeps showing the newly uploaded
                    // picture.
                    binding.progressbarImage.visibility = View.GONE
                    binding.rlPicChooser.isEnabled = true
                    Toast.makeText(this@EditProfileActivity, getString(R.string.edit_profile_picture_updated), Toast.LENGTH_SHORT).show()
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    pictureUploadFailed()
                }
            })
    }

    /** Puts the picture shown before the upload back. */
    private fun pictureUploadFailed() {
        binding.imageViewProfilePicTemp.visibility = View.GONE
        binding.progressbarImage.visibility = View.GONE
        // Re-enabled so that another picture can be tried.
        binding.rlPicChooser.isEnabled = true
        Toast.makeText(this, getString(R.string.edit_profile_error_picture_upload), Toast.LENGTH_SHORT).show()
    }

    private fun errorMessage(response: Response<JsonObject>): String? {
        // Any problem reading or parsing the error body, or a body without error_message, gives
        // null.
        return try {
            val errorJson = Gson().fromJson(response.errorBody()?.string(), JsonObject::class.java)
            if (errorJson != null && errorJson.has("error_message")) errorJson["error_message"].asString else null
        } catch (e: Exception) {
            null
        }
    }
}
