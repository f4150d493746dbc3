/*
 * Shows a mixed RecyclerView list in which rows at indices divisible by four host banner ads and
 * all other rows show notifications. getItemViewType decides the kind from the index alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder reads the object at the
 * same index of items. Notification objects fill the text rows, and AdView objects are moved into
 * the banner container.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.models.Notification
import com.google.android.gms.ads.AdView
import com.threehousesapps.powernowcd.R

class NotificationAdapter(val activity: Activity, recyclerViewItems: MutableList<Any?>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = recyclerViewItems
    val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun getItemCount(): Int = items.size

    inner class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView : TextView = itemView.findViewById(R.id.txtName)
        val descriptionView : TextView = itemView.findViewById(R.id.txtDescription)
        val container : View = itemView
    }

    inner class BannerAdViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_notification, parent, false)
                NotificationViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.banner_ad_container, parent, false)
                BannerAdViewHolder(view)
            }
        }
    }

    // Every fourth row (type 1) holds a banner ad, the rest (type 0) are notifications
    override fun getItemViewType(position: Int): Int {
        return if (position % 4 == 0) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The type is recomputed from adapterPosition, but it depends only on the index, so index
        // 8 still gives 1 (ad) and index 9 gives 0.
        when (getItemViewType(holder.adapterPosition)) {

            0 -> {
                holder as NotificationViewHolder
                // Only a Notification at this index is drawn. Any other object leaves the row's
                // text and listener untouched.
                if(items[holder.adapterPosition] is Notification) {
                    val notification = items[holder.adapterPosition] as Notification
                    holder.titleView.text = notification.title
                    holder.descriptionView.text = "\uD83D\uDCB0 ${notification.description}"
                    holder.container.setOnClickListener(NotificationClickListener(notification))
                }
            }

            else -> {
                holder as BannerAdViewHolder
                // Ad rows expect an AdView at this index. Anything else leaves the container as it
                // was.
                val adView = items[holder.adapterPosition]

                if (adView is AdView) {
                    val parentView = holder.itemView as ViewGroup
                    // A recycled container may still hold the ad from its earlier binding, so it
                    // is emptied first.
                    if (parentView.childCount > 0) {
                        parentView.removeAllViews()
                    }
                    // A View can have only one parent, so an AdView still attached elsewhere is
                    // detached first. Otherwise addView would throw IllegalStateException.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeView(adView)
                    }
                    parentView.addView(adView)
                }
            }
        }
    }

    class NotificationClickListener(private val notification: Notification): View.OnClickListener{
        override fun onClick(view: View) {
            notification.category
        }
    }
}
