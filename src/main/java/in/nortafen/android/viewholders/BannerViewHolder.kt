/*
 * Shows banners in a horizontally paged ViewPager that advances itself every ten seconds. A
 * CountDownTimer fires onFinish once per period, which moves to the next page, wrapping from the
 * last page to the first, and then restarts the timer. Any page scroll restarts the countdown, so
 * a swipe postpones the next automatic move by a full period. The timer is cancelled when the item
 * view detaches and restarted on attach once an adapter exists.
 */
package `in`.nortafen.android.viewholders

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import `in`.nortafen.android.R
import `in`.nortafen.android.adapters.CardPagerAdapter
import `in`.nortafen.android.models.Banner
import `in`.nortafen.android.models.IWRecyclerItem
import `in`.nortafen.android.utilities.ShadowTransformer

class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * This timer is shared by the attach listener, the page listener and autoScrollNextPage.
     * Calling cancel and then start resets it to a full 10 s.
     */
    var countDownTimer: CountDownTimer
    var activity: AppCompatActivity? = null


    private var llHolder: ConstraintLayout? = null
    private var mViewPager: ViewPager? = null
    private var mCardAdapter: CardPagerAdapter? = null
    private var mCardShadowTransformer: ShadowTransformer? = null
    private var bannerList: List<Banner>? = null

    override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {

    }

    override fun onClick(view: View) {

    }


    companion object {
        val fragment: Unit
            get() = Unit
    }

    init {
        bindViews(itemView)
        // The tick interval equals the total length, so onTick has no work to do and only onFinish
        // drives paging.
        countDownTimer = object : CountDownTimer(10000, 10000) {
            override fun onFinish() {
                autoScrollNextPage()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        // The timer runs only while the item view is attached to a window.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A null adapter means nothing has been bound yet and there is nothing to scroll,
                // so the timer is left stopped.
                if (mCardAdapter != null) {
                    countDownTimer.cancel()
                    countDownTimer.start()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer.cancel()
            }
        })
    }


    private fun bindViews(itemView: View) {
        //noinspection ConstantConditions,deprecation
        llHolder = itemView.findViewById(R.id.ll_holder)
        //noinspection ConstantConditions,deprecation
        mViewPager = itemView.findViewById(R.id.view_pager)

    }

    fun bindIWItem(context: Context?, iwRecyclerItem: IWRecyclerItem) {

        // This is an unchecked cast: item must hold a List<Banner>, or reading an element later
        // fails.
        val list = iwRecyclerItem.item as List<Banner>
        this.bannerList = list
        // Only the first bind builds the adapter and its cards. Later binds just replace
        // bannerList, whose size autoScrollNextPage uses for the wrap-around.
        if (mCardAdapter == null) {
            mCardAdapter = CardPagerAdapter(context)
            for (i in list.indices) {
                mCardAdapter?.addCardItem(list[i])
            }
            mCardShadowTransformer = ShadowTransformer(mViewPager, mCardAdapter!!)
            mCardShadowTransformer!!.enableScaling(false)
            mViewPager!!.setAdapter(mCardAdapter)
            mViewPager!!.setPageTransformer(false, mCardShadowTransformer)
            // Keeps up to three pages on each side of the current one alive.
            mViewPager!!.setOffscreenPageLimit(3)
            mViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Fires during every scroll, including the programmatic moves from
                    // autoScrollNextPage, so each page change resets the countdown.
                    countDownTimer.cancel()
                    countDownTimer.start()
                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            countDownTimer.start()
        }
    }

    private fun autoScrollNextPage() {
        if (mCardAdapter != null) {
            if (mViewPager != null) {
                // This step wraps around: with 4 banners, index 3 goes to 0 and index 1 goes to 2.
                // bannerList must already be set by bindIWItem.
                if (mViewPager!!.currentItem == bannerList!!.size - 1) mViewPager!!.currentItem = 0 else mViewPager!!.currentItem = mViewPager!!.currentItem + 1
            }
        }
        // Restarts the cycle even when no page moved, so the check repeats every period.
        countDownTimer.start()
    }
}
