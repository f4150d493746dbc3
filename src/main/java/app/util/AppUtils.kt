package app.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.threehousesapps.powernowcd.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

object AppUtils {
    private val random = Random()

    /** The root of the Realtime Database. */
    @JvmStatic
    fun getDatabase(): DatabaseReference = FirebaseDatabase.getInstance().reference

    /** Reads the node at path once: onValue gets its value (null when absent); a failed read goes to Crashlytics. */
    @JvmStatic
    fun readOnce(path: String, onValue: (Any?) -> Unit) = getDatabase().child(path).addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) = onValue(dataSnapshot.value)

        override fun onCancelled(databaseError: DatabaseError) {
            FirebaseCrashlytics.getInstance().recordException(databaseError.toException())
        }
    })

    /** A random number from min to max, both included. */
    @JvmStatic
    fun randomInt(min: Int, max: Int): Int = min + random.nextInt(max - min + 1)

    /** The flag drawable of a country code, or the plain flag for codes without one. */
    @JvmStatic
    fun getCountryFlag(countryCode: String): Int = when (countryCode.uppercase(Locale.ROOT)) {
        "ES" -> R.drawable.flag_es
        "MX" -> R.drawable.flag_mx
        "US" -> R.drawable.flag_us
        else -> R.drawable.flag_unknown
    }

    /** Today's date and time as the records show it. */
    @JvmStatic
    fun currentDate(): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())
}
