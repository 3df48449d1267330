/*
 * Holds an icon resource id, a title and a click listener for a card header, and its companion
 * wraps one in a standalone card header list item.
 */
package `in`.nortafen.android.utilities

import android.view.View

import `in`.nortafen.android.models.IWRecyclerItem

class CommonCardTitleOption(var drawableResID:Int, var title:String?, var actionClickListener:View.OnClickListener?) {

    companion object {
        fun getStandaloneHeaderIWItem(drawableResID:Int, title:String, actionClickListener: View.OnClickListener?):IWRecyclerItem{
            return IWRecyclerItem(IWRecyclerItem.ItemType.STANDALONE_CARD_HEADER, CommonCardTitleOption(drawableResID, title, actionClickListener));
        }
    }
}
