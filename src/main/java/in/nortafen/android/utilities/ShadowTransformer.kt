/*
 * Registers itself as the pager's scroll listener and, on each scroll step, works out which card
 * is being left and which is coming in from the change in offset. It then sets elevation, and
 * scale when enabled, on both cards in proportion to how far the move has gone. The cards come
 * from CardPagerAdapter by position. The only state kept is the last offset and the scaling flag.
 */
package `in`.nortafen.android.utilities

import android.view.View
import androidx.viewpager.widget.ViewPager
import `in`.nortafen.android.adapters.CardPagerAdapter

/**
 * Lifts the banner card that is moving into the centre of the pager: while the pager scrolls, the
 * card being left loses elevation and the card coming in gains it, up to
 * CardPagerAdapter.MAX_ELEVATION_FACTOR times the base elevation. With scaling on, the centred
 * card is also drawn slightly larger.
 */
class ShadowTransformer(private val viewPager: ViewPager?, private val adapter: CardPagerAdapter) :
    ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    /**
     * Offset from the previous scroll callback; comparing it with the new one tells the direction.
     */
    private var lastOffset = 0f
    private var scalingEnabled = false

    init {
        viewPager?.addOnPageChangeListener(this)
    }

    /**
     * Only a real change animates the centred card; calling again with the same value just stores
     * the flag. Without a pager, card 0 is used.
     */
    fun enableScaling(enable: Boolean) {
        if (scalingEnabled && !enable) {
            // Shrink the centred card back to its normal size.
            val currentCard = adapter.getCardViewAt(viewPager?.currentItem ?: 0)
            currentCard?.animate()?.scaleY(1f)?.scaleX(1f)
        } else if (!scalingEnabled && enable) {
            val currentCard = adapter.getCardViewAt(viewPager?.currentItem ?: 0)
            currentCard?.animate()?.scaleY(SCALE_FACTOR)?.scaleX(SCALE_FACTOR)
        }
        scalingEnabled = enable
    }

    override fun transformPage(page: View, position: Float) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val baseElevation = adapter.getBaseElevation()
        // Example: the offset falling from 0.30 to 0.20 at position 2 means a move left. Card 3 is
        // then the one being left, card 2 the one coming in, and realOffset is 0.80.
        val goingLeft = lastOffset > positionOffset
        val realCurrentPosition: Int
        val nextPosition: Int
        val realOffset: Float
        if (goingLeft) {
            realCurrentPosition = position + 1
            nextPosition = position
            realOffset = 1 - positionOffset
        } else {
            nextPosition = position + 1
            realCurrentPosition = position
            realOffset = positionOffset
        }

        // The scroll can report a position past the last card.
        if (nextPosition > adapter.count - 1 || realCurrentPosition > adapter.count - 1) {
            return
        }

        val currentCard = adapter.getCardViewAt(realCurrentPosition)
        if (currentCard != null) {
            if (scalingEnabled) {
                // At realOffset 0 the current card keeps the full 1.1; at 0.25 it gets 1.075 and
                // the next card 1.025.
                currentCard.scaleX = 1 + (SCALE_FACTOR - 1) * (1 - realOffset)
                currentCard.scaleY = 1 + (SCALE_FACTOR - 1) * (1 - realOffset)
            }
            // Elevation runs from MAX_ELEVATION_FACTOR times the base at realOffset 0 down to the
            // base at 1; the next card moves the opposite way.
            currentCard.cardElevation = baseElevation +
                    baseElevation * (CardPagerAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset)
        }

        val nextCard = adapter.getCardViewAt(nextPosition)
        if (nextCard != null) {
            if (scalingEnabled) {
                nextCard.scaleX = 1 + (SCALE_FACTOR - 1) * realOffset
                nextCard.scaleY = 1 + (SCALE_FACTOR - 1) * realOffset
            }
            nextCard.cardElevation = baseElevation +
                    baseElevation * (CardPagerAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset
        }

        lastOffset = positionOffset
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    companion object {
        private const val SCALE_FACTOR = 1.1f
    }
}
