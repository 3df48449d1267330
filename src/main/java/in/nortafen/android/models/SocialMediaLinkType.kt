/*
 * Each constant carries its drawable resource and the lower-case name Gson matches in JSON. Gson
 * turns a name that is not listed here into a null type. drawableFor accepts that nullable type
 * and resolves the chosen resource through ContextCompat.
 */
package `in`.nortafen.android.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import `in`.nortafen.android.R

/**
 * The networks a social media link can point to, each with its icon.
 */
enum class SocialMediaLinkType(val drawableRes: Int) {
    @SerializedName("facebook")
    facebook(R.drawable.ic_social_facebook),

    @SerializedName("instagram")
    instagram(R.drawable.ic_social_instagram),

    @SerializedName("twitter")
    twitter(R.drawable.ic_social_twitter),

    @SerializedName("youtube")
    youtube(R.drawable.ic_social_youtube),

    @SerializedName("linkedin")
    linkedin(R.drawable.ic_social_linkedin),

    @SerializedName("telegram")
    telegram(R.drawable.ic_social_telegram),

    @SerializedName("website")
    website(R.drawable.ic_social_website);

    companion object {
        //Icon for the type; an unknown or missing type gets the website icon.
        @JvmStatic
        fun drawableFor(context: Context, type: SocialMediaLinkType?): Drawable? {
            // ContextCompat.getDrawable loads the resource with the given context's theme. Its
            // result is nullable, hence the return type.
            return ContextCompat.getDrawable(context, (type ?: website).drawableRes)
        }
    }
}
