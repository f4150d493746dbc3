package app.util

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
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
