package `in`.nortafen.android.viewholders

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import `in`.nortafen.android.R
import `in`.nortafen.android.models.User
import `in`.nortafen.android.screens.profile_edit_screen.EditProfileActivity
import `in`.nortafen.android.utilities.CircleTransform

class UserProfileViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private var user: User ?= null

    private var rlBasicInfo: LinearLayout ?= null
    private var rlImage: RelativeLayout ?= null
    private var imgProfile: ImageView ?= null
    private var tvName: TextView ?= null
    private var tvEmail: TextView ?= null
    private var tvPhone: TextView ?= null
    private var loadingPanelInfo: RelativeLayout? = null
    private var rlMainHolder: RelativeLayout? = null
    private var imgEditProfileIcon: ImageView? = null

    init {
        bindViews(itemView)
    }

    private fun bindViews(rootView: View) {
        rlBasicInfo = rootView.findViewById(R.id.rl_basic_info)
        rlImage = rootView.findViewById(R.id.rl_image)
        imgProfile = rootView.findViewById(R.id.img_profile)
        tvName = rootView.findViewById(R.id.tv_name)
        tvEmail = rootView.findViewById(R.id.tv_email)
        tvPhone = rootView.findViewById(R.id.tv_phone)
        loadingPanelInfo = rootView.findViewById(R.id.loadingPanelInfo)
        rlMainHolder = rootView.findViewById(R.id.rl_main_holder)
        imgEditProfileIcon = rootView.findViewById(R.id.img_edit_profile_icon)
    }

    /**
     * Binds the views with the data received from the user Object;
     * email and phone are shown only for the logged in user.
     */
    fun bindUser(context: Context, _user: User?) {
        user = _user

        // check if this user profile is the same as the logged in user
        // if yes set Profile details else hide the email and Phone fields
        if (_user!!.isSameAsLoggedInUser(context)) {
            // Visibility is only ever set to VISIBLE or GONE here and never restored, so a
            // recycled holder keeps whatever an earlier bind left on these views.
            imgEditProfileIcon!!.visibility = View.VISIBLE
            tvName!!.text = user!!.fullName
            tvEmail!!.text = user!!.email
            tvPhone!!.text = user!!.mobileNumber
        } else {
            tvName!!.text = user!!.fullName
            tvEmail!!.visibility = View.GONE
            tvPhone!!.visibility = View.GONE
        }

        // A user without a picture (or its URL) skips the load, which leaves imgProfile unchanged.
        if(user!!.profileImage?.originalImageUrl != null) {
            loadPicture(context)
        }

        // The check runs again at click time against the stored user, so only the logged in user's
        // own card opens the edit screen.
        rlMainHolder!!.setOnClickListener {
            // if same as logged in user
            if(user!!.isSameAsLoggedInUser(context)) {
                val intent= Intent(context, EditProfileActivity::class.java)
                // Passing the whole user as JSON
                intent.putExtra("CUSTOM_USER", Gson().toJson(user))
                context.startActivity(intent)
            }
        }
    }

    private fun loadPicture(context: Context) {
        // Restores full opacity before the image load, in case the view was dimmed elsewhere.
        imgProfile!!.alpha = 1.0F
        Picasso.get()
                .load(user!!.profileImage!!.originalImageUrl)
                .transform(CircleTransform())
                .into(imgProfile)
    }
}
