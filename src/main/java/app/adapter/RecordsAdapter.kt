/*
 * Shows a history of records as RecyclerView rows, one per map in entries, with the string form of
 * key t selecting the description and icon. Every bind first resets the value cell to a green "+v"
 * with a power icon. The branch for the type then overrides what differs, and finally the date is
 * set from d. The reset comes first because holders are recycled: a row turned red or given a
 * heart icon by an earlier type would otherwise carry that look over. Types 1 and 11 also read the
 * optional keys g and o.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.threehousesapps.powernowcd.R

/**
 * context supplies the strings, drawables and colours for every bind, as well as the inflater.
 */
class RecordsAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The maps are mutable because binding a type 1 entry writes a default g into it. Reassigning
     * the list needs a separate notify before rows redraw.
     */
    var entries : MutableList<MutableMap<String,Any>> = ArrayList()
    val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = entries.size

    /**
     * Holds the views of item_records, looked up once per inflated row rather than on every bind.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView : TextView = itemView.findViewById(R.id.txt_date)
        val descriptionView : TextView = itemView.findViewById(R.id.txt_description)
        val valueView : TextView = itemView.findViewById(R.id.txtValue)
        val iconView : ImageView = itemView.findViewById(R.id.img)
        val container : View = itemView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_records, parent, false)
        return RecordViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as RecordViewHolder

        val map = entries[position]

        // t is compared as text, so an Int 3 and a String "3" select the same branch. A missing t
        // becomes "null" and matches none.
        val type = map["t"].toString()
        // These defaults are shared by most types: a power icon at the end, green text and a plus
        // sign, so v = 50 reads "+50".
        holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.power_24),null)
        holder.valueView.setTextColor(context.getColor(android.R.color.holo_green_light))
        holder.valueView.text = String.format("+%s",map["v"].toString())

        // A t outside 1 to 23 matches no branch. The description and icon then keep what the
        // recycled holder last showed, while the value and date are still set.
        when (type) {
            "1" -> {
                // A missing g is stored back as an empty string, so the entry keeps it for later
                // binds. The text then ends with the message and a trailing space.
                if(map["g"] == null){
                    map["g"] = ""
                }

                holder.descriptionView.text = String.format("%s %s", context.getString(R.string.message_42), map["g"].toString())
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.videogame))
                }
            }

            "2" -> {
                holder.descriptionView.text = context.getString(R.string.message_41)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.power_64))
                }
                // Type 2 switches to red text with no plus sign, so v = 30 reads "30", and the
                // power icon is kept.
                holder.valueView.setTextColor(context.getColor(android.R.color.holo_red_light))
                holder.valueView.text = map["v"].toString()
            }

            "3" -> {
                holder.descriptionView.text = context.getString(R.string.cartas_magicas)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.shipment))
                }
            }

            "4" -> {
                holder.descriptionView.text = context.getString(R.string.regalo_dia_captcha)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.present))
                }
            }

            "5" -> {
                holder.descriptionView.text = context.getString(R.string.viste_un_video)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.video_player))
                }
            }

            "6" -> {
                holder.descriptionView.text = context.getString(R.string.message_44)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.ic_app))
                }
            }

            "7" -> {
                holder.descriptionView.text = context.getString(R.string.message_45)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.ic_app))
                }
            }

            "8" -> {
                holder.descriptionView.text = context.getString(R.string.message_46)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.revisar))
                }
            }

            "9" -> {
                // Types 9 and 10 use fixed text rather than string resources, so their wording is
                // the same in every language.
                holder.descriptionView.text = "Slot"
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.jackpot))
                }
            }

            "10" -> {
                holder.descriptionView.text = "Survey"
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.survey))
                }
            }

            "11" -> {
                // When o is present it follows the label in parentheses, so o = 3 makes the text
                // end in "(3)".
                if(map["o"] != null){
                    holder.descriptionView.text = String.format("%s(%s)", context.getString(R.string.installs_run_app), map["o"].toString())
                }else{
                    holder.descriptionView.text = context.getString(R.string.installs_run_app)
                }
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.app))
                }
            }

            "12" -> {
                holder.descriptionView.text = context.getString(R.string.suscrit_a_un_canal_youtube)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.youtube))
                }
            }

            "13" -> {
                holder.descriptionView.text = context.getString(R.string.suscrit_a_un_canal_instagram)
                holder.iconView.apply {
                    // Type 13 shows the same icon as type 12.
                    setImageDrawable(context.getDrawable(R.drawable.youtube))
                }
            }

            "14" -> {
                holder.descriptionView.text = context.getString(R.string.esferas_por_tickets)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.only_power))
                }
                // Types 14 and 19 are shown like type 2: red text, and v without the plus sign.
                holder.valueView.setTextColor(context.getColor(android.R.color.holo_red_light))
                holder.valueView.text = String.format("%s", map["v"].toString())
            }

            "15" -> {
                holder.descriptionView.text = context.getString(R.string.viste_un_video)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.video_player))
                }
                // Types 15, 16, 22 and 23 keep the green plus text but swap the trailing power
                // icon for a heart.
                holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.heart_24),null)
            }

            "16" -> {
                holder.descriptionView.text = context.getString(R.string.ha_comprado_tickets_google_play)
                holder.iconView.apply {
                    // Types 16 and 17 use the same video icon as types 5 and 15.
                    setImageDrawable(context.getDrawable(R.drawable.video_player))
                }
                holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.heart_24),null)
            }

            "17" -> {
                holder.descriptionView.text = context.getString(R.string.ha_comprado_esferas_google_play)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.video_player))
                }
            }

            "18" -> {
                holder.descriptionView.text = context.getString(R.string.message_39)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.clapboard))
                }
            }

            "19" -> {
                holder.descriptionView.text = "Has ganado una subasta"
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.art_1))
                }
                holder.valueView.setTextColor(context.getColor(android.R.color.holo_red_light))
                holder.valueView.text = String.format("%s", map["v"].toString())
            }

            "20" -> {
                holder.descriptionView.text = context.getString(R.string.message_84)
                holder.iconView.apply {
                    // Types 20 and 21 share an icon and differ only in their message.
                    setImageDrawable(context.getDrawable(R.drawable.only_power_36))
                }
            }

            "21" -> {
                holder.descriptionView.text = context.getString(R.string.message_85)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.only_power_36))
                }
            }

            "22" -> {
                holder.descriptionView.text = context.getString(R.string.message_86)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.heart_64))
                }
                holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.heart_24),null)
            }

            "23" -> {
                // Type 23 shows the same description as type 14. It keeps the green plus style
                // with a heart icon instead of turning red.
                holder.descriptionView.text = context.getString(R.string.esferas_por_tickets)
                holder.iconView.apply {
                    setImageDrawable(context.getDrawable(R.drawable.heart_64))
                }
                holder.valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,context.getDrawable(R.drawable.heart_24),null)
            }

        }

        // The date is set after the switch, so every row, including unmatched types, shows d as
        // stored. An absent d reads "null".
        holder.dateView.text = map["d"].toString()
    }

}
