/*
 * Binds the up button, title and subtitle of an app bar from the given view and fills them in
 * through setDetails. When an activity is given, the up button sends it back.
 */
package `in`.nortafen.android.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import `in`.nortafen.android.R

class CustomAppBar(view: View) {
    var textViewTitle: TextView? = null
    private var imageViewUpButton: ImageView? = null
    private var textViewSubtitle: TextView? = null
    private fun bindViews(rootView: View) {
        imageViewUpButton = rootView.findViewById<View>(R.id.upButton) as ImageView
        textViewTitle = rootView.findViewById(R.id.textView_custom_appbar_title)
        textViewSubtitle = rootView.findViewById(R.id.textView_custom_appbar_subTitle)
    }

    fun setDetails(activity: AppCompatActivity?, title: String?, subTitle: String?) {
        if (activity != null) {
            imageViewUpButton!!.setOnClickListener { v -> activity.onBackPressed() }
        }
        textViewTitle!!.text = title
        // Throws if subTitle is null. An empty subtitle hides its view, while a non-empty one only
        // sets the text and does not make a hidden view visible again.
        if (subTitle!!.length == 0) {
            textViewSubtitle!!.visibility = View.GONE
        } else {
            textViewSubtitle!!.text = subTitle
        }
    }

    init {
        bindViews(view)
    }
}
