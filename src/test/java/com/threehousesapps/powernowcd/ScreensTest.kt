/*
 * Robolectric tests of the ranking, powers-to-redeem, social-reward and store screens, run against
 * FirebaseDatabase. Each test seeds nodes with put, starts the screen with launch, which idles the
 * main looper so database callbacks have run, and then checks the RecyclerView rows that rows
 * returns. The database root is emptied before each test, and denyWrites is given null after it.
 * The three redeem tests share their setup and checks through redeem and assertRedeemFails.
 */
package com.threehousesapps.powernowcd

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.RankingAdapter
import app.models.Notification
import app.sdk.Preferences
import com.google.android.gms.ads.AdView
import com.google.firebase.database.FirebaseDatabase
import com.threehousesapps.powernowcd.activities.PowersToRedeemActivity
import com.threehousesapps.powernowcd.activities.RankingActivity
import com.threehousesapps.powernowcd.activities.SocialMediaRewardsActivity
import com.threehousesapps.powernowcd.activities.StoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The tall screen lets every row of the longest list here be laid out: the store's nine rows, with
 * ads at 0, 4 and 8. rows depends on this.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ScreensTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseDatabase.getInstance()

    @Before fun clear() { db.reference.removeValue() }
    @After fun allowWrites() = db.denyWrites(null)

    private fun put(path: String, value: Any) = db.reference.child(path).setValue(value)
    /**
     * Runs every task queued on the main looper, so the tests call it after each action whose
     * results arrive as posted callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup() takes the activity through create, start and resume. The idle that follows lets
     * reads started by the screen deliver before any assertion.
     */
    private fun <T : Activity> launch(screen: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    /**
     * findViewHolderForAdapterPosition gives null for a position that has no laid-out view, so the
     * !! throws if a row is off screen.
     */
    private fun rows(activity: Activity): List<View> = activity.findViewById<RecyclerView>(R.id.recyclerView)
        .let { list -> (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView } }
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    /**
     * Gives the drawable's resource id, so flags and icons can be compared with R.drawable values.
     */
    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    @Test
    fun rankingListsBestFirstAndFillsMissingNamesFromProfiles() {
        // The keys a, c and b are not in score order. Ranking by score gives b (340), then a
        // (120), then c (75). Only u2's entry carries its own name, picture and country.
        put("ranking/game-3", mapOf("a" to mapOf("id" to "u1", "s" to 120), "c" to mapOf("id" to "u3", "s" to 75),
            "b" to mapOf("id" to "u2", "s" to 340, "n" to "Lucía", "p" to "http://127.0.0.1:9/l.png", "c" to "ES")))
        // The profile stores its country under cC, while a ranking entry uses c.
        put("public-profile/u1", mapOf("n" to "Diego", "p" to "http://127.0.0.1:9/d.png", "cC" to "MX"))
        val intent = Intent(context, RankingActivity::class.java).putExtra("title", "Circle 360").putExtra("idGame", "game-3")
        val rows = rows(launch(RankingActivity::class.java, intent.putExtra("color", 0xFFE65100.toInt())))
        // u3 has no profile: its row keeps the loading text
        assertEquals(listOf("Lucía", "Diego", "Cargando…"), rows.map { text(it, R.id.txt_title) })
        // pointsMode: the score as is, no description
        assertEquals(listOf("340", "120", "75"), rows.map { text(it, R.id.txt_price) })
        // Positions count from 1 in ranked order, not in key order.
        assertEquals(listOf("1", "2", "3"), rows.map { text(it, R.id.txt_posi) })
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.txt_description).visibility)
        // Only the first two rows get a country: ES comes from the entry itself and MX from u1's
        // profile.
        assertEquals(listOf(R.drawable.flag_es, R.drawable.flag_mx), rows.take(2).map { resId(it.findViewById<ImageView>(R.id.img_country).drawable) })
    }

    @Test
    fun reboundRankingRowShowsNothingOfTheEntryItShowedBefore() {
        put("ranking/game-3", mapOf("b" to mapOf("id" to "u2", "s" to 340, "n" to "Lucía", "p" to "http://127.0.0.1:9/l.png", "c" to "ES")))
        put("public-profile/u1", mapOf("n" to "Diego", "p" to "http://127.0.0.1:9/d.png", "cC" to "MX"))
        val activity = launch(RankingActivity::class.java, Intent(context, RankingActivity::class.java).putExtra("idGame", "game-3"))
        // This keeps Lucía's entry map so it can be bound again later.
        val lucia = activity.adapter.entries.single()
        val holder = activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!! as RankingAdapter.RankingViewHolder
        // Swaps the adapter's single entry and binds it into the same holder, as a recycled row
        // would be.
        val show = { entry: Map<String, Any> -> activity.adapter.entries = listOf(entry); activity.adapter.onBindViewHolder(holder, 0) }
        // u3 has no name and no profile, so binding it must reset what Lucía's bind set.
        show(mapOf("id" to "u3", "s" to 75))
        idle()
        assertEquals("Cargando…", holder.titleView.text)
        // A null Glide target tag means no image load is still attached to the view.
        assertNull(holder.userImageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
        assertNull(holder.countryImageView.drawable)
        // Diego's profile arrives after the row has gone back to Lucía
        show(mapOf("id" to "u1", "s" to 120))
        show(lucia)
        idle()
        // If the late profile had been applied, the title would read Diego.
        assertEquals("Lucía", holder.titleView.text)
    }

    /**
     * There are two pending entries worth 30 + 60 = 90, and 10 powers are stored locally.
     * deniedPath is passed to denyWrites, and null gives a redeem that succeeds.
     */
    private fun redeem(deniedPath: String? = null): PowersToRedeemActivity {
        put("powers-to-redeem/none-uid", mapOf("p1" to mapOf("t" to "1", "v" to 30, "d" to "d1"), "p2" to mapOf("t" to "12", "v" to 60, "d" to "d2")))
        Preferences.saveIntPref(context, "powers", 10)
        db.denyWrites(deniedPath)
        val activity = launch(PowersToRedeemActivity::class.java)
        assertEquals("Tienes 90 poderes por canjear", activity.powersText!!.text)
        activity.findViewById<View>(R.id.btnRedeem).performClick()
        val progress = ShadowDialog.getLatestDialog()
        // The progress dialog shows from the click until idle runs the writes.
        assertTrue(progress.isShowing)
        idle()
        assertFalse(progress.isShowing)
        return activity
    }

    @Test
    fun redeemWritesTheRecordAndCreditsThePendingPowers() {
        val activity = redeem()
        // One record of type "2" is written, whose value 90 is the sum of the two pending values
        // of types "1" and "12".
        val record = readNode("records/none-uid")!!.values.single() as Map<*, *>
        assertEquals(listOf("2", 90), listOf(record["t"], record["v"]))
        // The stored 10 plus the redeemed 90 gives 100.
        assertEquals(100, Preferences.getIntPref(context, "powers", 0))
        assertNull(readNode("powers-to-redeem/none-uid"))
        assertEquals(View.INVISIBLE, activity.powersText!!.visibility)
        assertEquals(0, activity.adapter!!.itemCount)
        assertEquals("Has ganado 90 poderes", ShadowToast.getTextOfLatestToast())
    }

    /**
     * On failure the error toast shows, the stored powers stay at 10 and both pending rows stay
     * listed.
     */
    private fun assertRedeemFails(deniedPath: String): PowersToRedeemActivity {
        val activity = redeem(deniedPath)
        assertEquals("Algo salió mal, inténtalo de nuevo", ShadowToast.getTextOfLatestToast())
        assertEquals(10, Preferences.getIntPref(context, "powers", 0))
        assertEquals(2, activity.adapter!!.itemCount)
        return activity
    }

    @Test
    fun redeemWhoseRecordIsRefusedCreditsNothing() {
        assertRedeemFails("records")
        assertNull(readNode("records"))
    }

    @Test
    fun redeemWhosePendingListStaysCreditsNothing() {
        assertRedeemFails("powers-to-redeem")
        // The pending node still holds both entries, because its removal was the refused write.
        assertEquals(2, readNode("powers-to-redeem/none-uid")!!.size)
    }

    @Test
    fun recordsShowTheDefaultsAndEachKindOfOverride() {
        // Entry a carries a date. Entry b is type 2. Entry c is type 15. Entry d (type 1) names a
        // game under g, and entry e (type 11) names an app under o.
        put("powers-to-redeem/none-uid", mapOf("a" to mapOf("t" to "3", "v" to 5, "d" to "d1"), "b" to mapOf("t" to "2", "v" to 7),
            "c" to mapOf("t" to "15", "v" to 8), "d" to mapOf("t" to "1", "v" to 9, "g" to "Zombie Bird"), "e" to mapOf("t" to "11", "v" to 4, "o" to "Apps")))
        val rows = rows(launch(PowersToRedeemActivity::class.java))
        val values = rows.map { it.findViewById<TextView>(R.id.txtValue) }
        // The type 2 value alone is shown without a plus sign.
        assertEquals(listOf("+5", "7", "+8", "+9", "+4"), values.map { it.text.toString() })
        val green = context.getColor(android.R.color.holo_green_light)
        // It is also shown in red, while types 3 and 15 are green.
        assertEquals(listOf(green, context.getColor(android.R.color.holo_red_light), green), values.take(3).map { it.currentTextColor })
        // Index 2 of compoundDrawablesRelative is the end drawable: power_24 for type 3 and
        // heart_24 for type 15.
        assertEquals(listOf(R.drawable.power_24, R.drawable.heart_24), values.slice(0..2 step 2).map { resId(it.compoundDrawablesRelative[2]) })
        // Type 1 with g and type 11 with o each add the named game or app to their description.
        assertEquals(listOf("Cartas mágicas", "Jugaste a Zombie Bird", "Instalaste y abriste una app(Apps)"),
            listOf(0, 3, 4).map { text(rows[it], R.id.txt_description) })
        // The d field is shown as the row's date.
        assertEquals("d1", text(rows[0], R.id.txt_date))
    }

    @Test
    fun socialRewardWritesTheRecordAndLogsIt() {
        // Clicking the YouTube button writes a record of type "12" worth 60 and logs one analytics
        // event.
        launch(SocialMediaRewardsActivity::class.java).findViewById<View>(R.id.btnYoutube).performClick()
        idle()
        val record = readNode("records/none-uid")!!.values.single() as Map<*, *>
        assertEquals(listOf("12", 60), listOf(record["t"], record["v"]))
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg.startsWith("powers_in_circulation"))
    }

    @Test
    fun storeListsTheOffersWithAnAdEveryFourthRow() {
        put("notifications", (1..6).associate { "n$it" to mapOf("title" to "Oferta $it", "description" to "Gana $it", "category" to "survey") })
        val activity = launch(StoreActivity::class.java)
        val items = activity.items
        // With six offers, an ad comes first and then after every three offers: ad, 1, 2, 3, ad,
        // 4, 5, 6, ad.
        assertEquals(listOf(0, 4, 8), items.indices.filter { items[it] is AdView })
        assertEquals((1..6).map { "Oferta $it" }, items.filterIsInstance<Notification>().map { it.title })
        val rows = rows(activity)
        // An ad row is a ViewGroup that holds the AdView as its first child.
        assertTrue((rows[8] as ViewGroup).getChildAt(0) is AdView)
        // Row 1 is the first offer, and its description is shown with a money emoji prefix.
        assertEquals(listOf("Oferta 1", "💰 Gana 1"), listOf(text(rows[1], R.id.txtName), text(rows[1], R.id.txtDescription)))
    }
}
