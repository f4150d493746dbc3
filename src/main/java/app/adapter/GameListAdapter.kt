/*
 * Shows a RecyclerView list that mixes game cards with banner ad rows, filling each game card with
 * its name, color, a random counter and up to four player avatars read once from the Firebase
 * database. Tapping play either starts the game's activity, when a stored preference enables it,
 * or opens a warning dialog with a countdown. That countdown lives in the adapter's countDownTimer
 * and timerText fields, which OfferCountDownTimer and DialogDismissListener reach through the
 * adapter; the dismiss listener clears them when the dialog closes. The ranking button opens a
 * separate activity for the same game.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.models.Game
import app.util.AppUtils
import app.util.CircleCropTransform
import app.util.ServerClock
import app.sdk.Preferences
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import android.app.AlertDialog
import com.google.android.gms.ads.AdView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.threehousesapps.powernowcd.Circle360Launcher
import com.threehousesapps.powernowcd.CirclePongLauncher
import com.threehousesapps.powernowcd.MiraRix
import com.threehousesapps.powernowcd.PowerNowApp
import com.threehousesapps.powernowcd.R
import com.threehousesapps.powernowcd.ZombieBird
import com.threehousesapps.powernowcd.activities.FlyBallNowActivity
import com.threehousesapps.powernowcd.activities.RankingActivity
import com.threehousesapps.powernowcd.activities.StoreActivity
import java.util.Locale

/**
 * items must line up with getItemViewType: an AdView is expected at positions 2, 5 and 8 and a
 * Game everywhere else; an item of the wrong kind is left unbound.
 */
class GameListAdapter(val activity: Activity, val items: MutableList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater = LayoutInflater.from(activity)
    /**
     * Set when a warning dialog opens and reset to null by DialogDismissListener.
     */
    var timerText: TextView? = null
    /**
     * At most one countdown runs at a time, because a new dialog cancels the previous timer before
     * starting its own.
     */
    var countDownTimer: CountDownTimer? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Any non-zero view type gets the ad container, not only the value 1 returned by
        // getItemViewType.
        if (viewType != 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_ad_container, parent, false)
            holder = AdViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_game, parent, false)
            holder = GameViewHolder(view)
        }
        return holder
    }

    // banner ads take the rows at positions 2, 5 and 8
    override fun getItemViewType(position: Int): Int {
        return if (position == 2 || position == 5 || position == 8) {
            1
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(holder.adapterPosition) != 0) {
            val adViewHolder = holder as AdViewHolder
            val item = items[holder.adapterPosition]
            if (item is AdView) {
                val adContainer = adViewHolder.itemView as ViewGroup
                // A recycled ad row may still hold the AdView it showed before, so it is emptied
                // before the new one goes in.
                if (adContainer.childCount > 0) {
                    adContainer.removeAllViews()
                }
                // An Android View can have only one parent, and addView throws if it already has
                // one, so the AdView is detached from any row that showed it earlier.
                if (item.parent != null) (item.parent as ViewGroup).removeView(item)
                adContainer.addView(item)
            }
        } else {
            val gameHolder = holder as GameViewHolder
            if (items[holder.adapterPosition] is Game) {
                val game = items[holder.adapterPosition] as Game
                gameHolder.nameText.text = game.name
                // Color.parseColor throws IllegalArgumentException if game.color is not a valid
                // color string such as #RRGGBB.
                gameHolder.cardView.setCardBackgroundColor(Color.parseColor(game.color))
                // A new random number is drawn on every bind, so the counter changes whenever the
                // row is rebound.
                gameHolder.counterText.text = String.format(Locale.getDefault(), "+%d", AppUtils.randomInt(30, 300))
                // Both branches set the star and the badge, since a recycled holder may still show
                // those of an earlier new game.
                if (game.isNew) {
                    gameHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(activity.getDrawable(R.drawable.ic_star_yellow_500_24dp), null, null, null)
                    gameHolder.newImage.setImageDrawable(activity.getDrawable(R.drawable.newgame))
                } else {
                    gameHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    gameHolder.newImage.setImageDrawable(null)
                }
                // A recycled row drops the avatars of the game it showed before, and their loads.
                for (userImage in listOf(gameHolder.user1Image, gameHolder.user2Image, gameHolder.user3Image, gameHolder.user4Image)) {
                    Glide.with(activity).clear(userImage)
                    userImage.setImageResource(R.drawable.avatar)
                }
                // Read once per bind. The result arrives asynchronously and fills the holder
                // captured here, unless the holder has since been bound to another game.
                AppUtils.getDatabase().child("people-playing-" + game.id).addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // Drops stale results: if the row was recycled for another item, or
                        // adapterPosition is NO_POSITION (-1) so getOrNull returns null, the value
                        // no longer equals this game.
                        if (items.getOrNull(gameHolder.adapterPosition) != game) return
                        // Avatars skip Glide's disk cache, so each bind fetches them again unless
                        // they are still held in memory.
                        val cacheStrategy = DiskCacheStrategy.NONE
                        // An absent node leaves all four placeholder avatars set by the reset
                        // above.
                        if (dataSnapshot.value != null) {
                            // The node is read as a map whose keys u1 to u4 hold image URLs; a
                            // missing key keeps that slot's placeholder.
                            val map = dataSnapshot.value as Map<String, Any>
                            if (map["u1"] != null) {
                                val loader = Glide.with(activity)
                                // Each avatar is requested at 100 by 100 pixels and passed through
                                // CircleCropTransform as its bitmap transform.
                                loader.applyDefaultRequestOptions(RequestOptions.overrideOf(100, 100))
                                loader.load(map["u1"] as String?).apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).apply(RequestOptions.bitmapTransform(CircleCropTransform())).into(gameHolder.user1Image)
                            }
                            if (map["u2"] != null) {
                                val loader = Glide.with(activity)
                                loader.applyDefaultRequestOptions(RequestOptions.overrideOf(100, 100))
                                loader.load(map["u2"] as String?).apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).apply(RequestOptions.bitmapTransform(CircleCropTransform())).into(gameHolder.user2Image)
                            }
                            if (map["u3"] != null) {
                                val loader = Glide.with(activity)
                                loader.applyDefaultRequestOptions(RequestOptions.overrideOf(100, 100))
                                loader.load(map["u3"] as String?).apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).apply(RequestOptions.bitmapTransform(CircleCropTransform())).into(gameHolder.user3Image)
                            }
                            if (map["u4"] != null) {
                                val loader = Glide.with(activity)
                                loader.applyDefaultRequestOptions(RequestOptions.overrideOf(100, 100))
                                loader.load(map["u4"] as String?).apply(RequestOptions.diskCacheStrategyOf(cacheStrategy)).apply(RequestOptions.bitmapTransform(CircleCropTransform())).into(gameHolder.user4Image)
                            }
                        }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {
                        // Read failures are only reported to Crashlytics, and the row keeps its
                        // placeholders.
                        FirebaseCrashlytics.getInstance().recordException(databaseError.toException())
                    }
                })
                // A new listener is set on every bind, replacing the one left by the holder's
                // earlier game.
                gameHolder.playButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent: Intent?
                        var key = ""
                        // For game-1 to game-6 the enableGameN preference decides: when true an
                        // activity intent is built; when false, key names the timerCPGameN
                        // preference that holds the unlock time.
                        when (game.id) {
                            "game-1" -> if (Preferences.getBooleanPref(PowerNowApp.getInstance()!!, "enableGame1", false)) {
                                intent = Intent(activity, ZombieBird::class.java)
                            } else {
                                intent = null
                                key = "timerCPGame1"
                            }
                            "game-2" -> if (Preferences.getBooleanPref(PowerNowApp.getInstance()!!, "enableGame2", false)) {
                                intent = Intent(activity, MiraRix::class.java)
                            } else {
                                intent = null
                                key = "timerCPGame2"
                            }
                            "game-3" -> if (Preferences.getBooleanPref(PowerNowApp.getInstance()!!, "enableGame3", false)) {
                                intent = Intent(activity, Circle360Launcher::class.java)
                            } else {
                                intent = null
                                key = "timerCPGame3"
                            }
                            "game-4" -> if (Preferences.getBooleanPref(PowerNowApp.getInstance()!!, "enableGame4", false)) {
                                intent = Intent(activity, CirclePongLauncher::class.java)
                            } else {
                                intent = null
                                key = "timerCPGame4"
                            }
                            "game-5" -> if (Preferences.getBooleanPref(PowerNowApp.getInstance()!!, "enableGame5", false)) {
                                intent = Intent(activity, FlyBallNowActivity::class.java)
                            } else {
                                intent = null
                                key = "timerCPGame5"
                            }
                            "game-6" -> if (Preferences.getBooleanPref(PowerNowApp.getInstance()!!, "enableGame6", false)) {
                                // game-6 has no activity, so when enabled it only shows a toast
                                // and returns before the dialog path.
                                Toast.makeText(activity, "Disponible proximamente", Toast.LENGTH_SHORT).show()
                                return
                            } else {
                                intent = null
                                key = "timerCPGame6"
                            }
                            else -> intent = null
                        }
                        // Launching needs both an empty key and an intent; with game-1 enabled,
                        // for example, only the intent is set and ZombieBird starts.
                        if (TextUtils.isEmpty(key) && intent != null) {
                            intent.putExtra("title", game.name)
                            intent.putExtra("idGame", game.id)
                            intent.putExtra("color", game.color)
                            activity.startActivity(intent)
                        } else {
                            // game is locked: show the waiting dialog with a countdown until it unlocks
                            val dialogBuilder = AlertDialog.Builder(activity)
                            val dialogView = activity.layoutInflater.inflate(R.layout.view_dialog_message_warning_game, null)
                            dialogBuilder.setView(dialogView)
                            val alertDialog = dialogBuilder.create()
                            // Clears the window's default background so only the inflated layout
                            // is drawn.
                            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            // One intent is shared by both offer buttons; SurveyOfferClickListener
                            // adds showOfferSurveys to it before starting StoreActivity.
                            val intentSOReward = Intent(activity, StoreActivity::class.java)
                            // Kept on the adapter so that OfferCountDownTimer, which is given the
                            // adapter, and DialogDismissListener can reach it.
                            timerText = dialogView.findViewById(R.id.txtTimer)
                            timerText?.setVisibility(View.VISIBLE)
                            val textTitle = dialogView.findViewById<TextView>(R.id.txtTitle)
                            textTitle.text = activity.getText(R.string.t_mate_un_descanso_o_descubre_nuevas_ofertas)
                            dialogView.findViewById<View>(R.id.btnAction1).setOnClickListener(SurveyOfferClickListener(this@GameListAdapter, alertDialog, intentSOReward))
                            dialogView.findViewById<View>(R.id.btnAction2).setOnClickListener(StoreOfferClickListener(this@GameListAdapter, alertDialog, intentSOReward))
                            dialogView.findViewById<View>(R.id.btnExit).setOnClickListener(DialogExitClickListener(alertDialog))
                            // Dismissing the dialog by any route cancels the countdown through
                            // DialogDismissListener.
                            alertDialog.setOnDismissListener(DialogDismissListener(this@GameListAdapter))
                            alertDialog.show()
                            // Milliseconds left until unlock, taken as the stored value minus
                            // ServerClock's current time; for example, a stored time 90,000 ms
                            // ahead gives a 90,000 ms countdown ticking every 1000 ms.
                            val time = Preferences.getLongPref(PowerNowApp.getInstance()!!, key, 555090) - ServerClock.clock.now().time
                            // Ensures a timer left from an earlier dialog stops before the new one
                            // takes the field.
                            if (countDownTimer != null) {
                                countDownTimer?.cancel()
                                countDownTimer = null
                            }
                            countDownTimer = OfferCountDownTimer(this@GameListAdapter, time, time, 1000)
                            countDownTimer?.start()
                        }
                    }
                })
                gameHolder.rankingButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(activity, RankingActivity::class.java)
                        intent.putExtra("title", game.name)
                        intent.putExtra("idGame", game.id)
                        // RankingActivity receives the color as the Int from parseColor, while
                        // game activities receive the raw String at launch.
                        intent.putExtra("color", Color.parseColor(game.color))
                        activity.startActivity(intent)
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up its child views once, so binding only sets their contents.
     */
    inner class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView
        val counterText: TextView
        val user1Image: ImageView
        val user2Image: ImageView
        val user3Image: ImageView
        val user4Image: ImageView
        val rankingButton: ImageView
        val playButton: ImageView
        val newImage: ImageView
        val cardView: CardView

        init {
            nameText = itemView.findViewById(R.id.txtName)
            counterText = itemView.findViewById(R.id.txtCounter)
            user1Image = itemView.findViewById(R.id.imgUser1)
            user2Image = itemView.findViewById(R.id.imgUser2)
            user3Image = itemView.findViewById(R.id.imgUser3)
            user4Image = itemView.findViewById(R.id.imgUser4)
            rankingButton = itemView.findViewById(R.id.btnRanking)
            playButton = itemView.findViewById(R.id.btnPlay)
            newImage = itemView.findViewById(R.id.imgNew)
            cardView = itemView.findViewById(R.id.cardView)
        }
    }

    /**
     * Has no fields of its own: its itemView is the container into which onBindViewHolder places
     * the AdView.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
