/*
 * Shows a category's "coming soon" screen. The companion launcher serializes a Category to JSON
 * under the "category" extra, and onCreate parses it back. onCreate then fills the title, loads
 * the image with Picasso and wires up the up button. readIntent must run first, because every
 * later step dereferences category with !!.
 */
package `in`.nortafen.android.screens.category_coming_soon_screen

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.squareup.picasso.Picasso

import `in`.nortafen.android.databinding.CategoryComingSoonScreenActivityBinding
import `in`.nortafen.android.models.Category

class CategoryComingSoonScreenActivity : AppCompatActivity() {

    private lateinit var binding: CategoryComingSoonScreenActivityBinding
    private var category: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CategoryComingSoonScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        readIntent()
        setAppBarTitle()
        showComingSoonImage()
        setClickListener()
    }

    /**
     * Expects the JSON written by launchForCategoryComingSoonActivity under the same "category"
     * key.
     */
    private fun readIntent() {
        category = Gson().fromJson(
            intent.getStringExtra("category"),
            Category::class.java
        )
    }

    private fun setAppBarTitle() {
        binding.textViewCategoryTitle.text = category!!.name
    }

    /**
     * Picasso loads largeImageUrl into the view asynchronously, but only when originalImageUrl is
     * non-null. comingSoonImage itself must be non-null or the !! throws.
     */
    private fun showComingSoonImage() {
        if(category!!.comingSoonImage!!.originalImageUrl != null) {
            Picasso.get()
                    .load(category!!.comingSoonImage!!.largeImageUrl.toString())
                    .into(binding.imgComingSoon)
        }
    }

    private fun setClickListener() {
        binding.imageViewButtonUp.setOnClickListener { onBackPressed() }
    }

    companion object {
        @JvmStatic
        fun launchForCategoryComingSoonActivity(context: Context, category: Category?) {
            val intent = Intent(context, CategoryComingSoonScreenActivity::class.java)
            intent.putExtra("category", Gson().toJson(category))
            context.startActivity(intent)
        }
    }
}
