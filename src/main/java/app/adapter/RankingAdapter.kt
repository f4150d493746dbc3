/*
 * Fills ranking rows from a list of maps, and pointsMode picks once between two looks of the same
 * row. Each bind sets the name, rank, score and flag from the entry's keys. It then either loads
 * the picture from the entry or, when no name is present, starts a one-off database read. That
 * read's UserProfileListener fills in the row later.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.util.CircleCropTransform
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.threehousesapps.powernowcd.R
import java.util.Locale

class RankingAdapter(val activity: Activity, val pointsMode : Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigning this list does not redraw anything by itself. Pending profile reads compare the
     * map now at their holder's position with the one captured at bind time, so replacing or
     * reordering entries makes them skip their update.
     */
    var entries : List<Map<String,Any>> = ArrayList()
    val inflater: LayoutInflater = LayoutInflater.from(activity)

    override fun getItemCount(): Int = entries.size


    inner class RankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val positionView : TextView = itemView.findViewById(R.id.txt_posi)
        val titleView : TextView = itemView.findViewById(R.id.txt_title)
        val descriptionView : TextView = itemView.findViewById(R.id.txt_description)
        val scoreView : TextView = itemView.findViewById(R.id.txt_price)
        val userImageView : ImageView = itemView.findViewById(R.id.img_user)
        val countryImageView : ImageView = itemView.findViewById(R.id.img_country)

        /**
         * pointsMode is fixed for the adapter's life, so hiding the description once at creation
         * covers every later bind of this holder.
         */
        init {
            if(pointsMode){
                descriptionView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_ranking_user, parent, false)
        return RankingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as RankingViewHolder

        val map = entries[position]
        val loadingText = activity.getString(R.string.loading)
        holder.titleView.text = if (map["n"] != null)  map["n"].toString() else loadingText

        // s must hold integer text. A missing key becomes "null", which toInt rejects with
        // NumberFormatException.
        val score = map["s"].toString().toInt()

        if(!pointsMode) {
            // posi must be an Int. The shown number is itemCount + 4 minus posi, so with 10
            // entries and posi 5 the row shows 9.
            holder.positionView.text = String.format(Locale.getDefault(), "%d", (itemCount +4) - map["posi"] as Int)
            holder.descriptionView.text = "Principiante"
            holder.scoreView.text = activity.resources.getQuantityString(R.plurals.points, score, score)
        }else{
            // The entries come best first: position 0 shows 1.
            holder.positionView.text = String.format(Locale.getDefault(), "%d", 1 + holder.adapterPosition)
            holder.scoreView.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getDrawable(R.drawable.push_power_36), null, null, null)
            // Points mode shows the raw s value with a power icon at the start instead of the
            // plural text.
            holder.scoreView.text = map["s"].toString()
        }

        // A recycled row drops the picture and flag of the entry it showed before.
        Glide.with(activity).clear(holder.userImageView)
        // Only entries with c get a flag, resolved by AppUtils.getCountryFlag from the string form
        // of c.
        if(map["c"] != null) {
            holder.countryImageView.apply {
                setImageDrawable(activity.getDrawable(AppUtils.getCountryFlag(map["c"].toString())))
            }
        } else holder.countryImageView.setImageDrawable(null)

        // Entries without a name are filled in asynchronously from public-profile/<id>. The
        // listener writes into this holder when the read returns, if it still shows this entry.
        if (map["n"] == null) {
            AppUtils.getDatabase().child("public-profile").child(map["id"].toString()).addListenerForSingleValueEvent(
                UserProfileListener(this, holder, map)
            )
        }else{
            // Named entries load their picture straight from p, cropped to a circle and cached on
            // disk in both source and transformed form.
            Glide.with(activity).load(map["p"].toString())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .apply(RequestOptions.bitmapTransform(CircleCropTransform()))
                .into(holder.userImageView)
        }
    }

}
