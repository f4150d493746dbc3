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
import app.models.Notification
import app.sdk.Preferences
import app.util.AppUtils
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ScreensTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseDatabase.getInstance()

    @Before fun clear() { db.reference.removeValue() }
    @After fun allowWrites() = db.denyWrites(null)

    private fun put(path: String, value: Any) = db.reference.child(path).setValue(value)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun read(path: String): Map<*, *>? { var value: Any? = null; AppUtils.readOnce(path) { value = it }; idle(); return value as Map<*, *>? }
    private fun <T : Activity> launch(screen: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    private fun rows(activity: Activity): List<View> = activity.findViewById<RecyclerView>(R.id.recyclerView)
        .let { list -> (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView } }
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()
    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    @Test
    fun rankingListsBestFirstAndFillsMissingNamesFromProfiles() {
        put("ranking/game-3", mapOf("a" to mapOf("id" to "u1", "s" to 120), "c" to mapOf("id" to "u3", "s" to 75),
            "b" to mapOf("id" to "u2", "s" to 340, "n" to "Lucía", "p" to "http://127.0.0.1:9/l.png", "c" to "ES")))
        put("public-profile/u1", mapOf("n" to "Diego", "p" to "http://127.0.0.1:9/d.png", "cC" to "MX"))
        val intent = Intent(context, RankingActivity::class.java).putExtra("title", "Circle 360").putExtra("idGame", "game-3")
        val rows = rows(launch(RankingActivity::class.java, intent.putExtra("color", 0xFFE65100.toInt())))
        // u3 has no profile: its row keeps the loading text
        assertEquals(listOf("Lucía", "Diego", "Cargando…"), rows.map { text(it, R.id.txt_title) })
        // pointsMode: the score as is, no description
        assertEquals(listOf("340", "120", "75"), rows.map { text(it, R.id.txt_price) })
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.txt_description).visibility)
        assertEquals(listOf(R.drawable.flag_es, R.drawable.flag_mx), rows.take(2).map { resId(it.findViewById<ImageView>(R.id.img_country).drawable) })
    }
}
