package app.adapter

import app.util.AppUtils
import app.util.CircleCropTransform
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Makes a single read of a public-profile node and fills in the picture, name and flag of the
 * holder captured at bind time, unless the holder has since been bound to another entry.
 */
class UserProfileListener(private val adapter: RankingAdapter,
                          private val holder: RankingAdapter.RankingViewHolder,
                          private val entry: Map<String, Any>): ValueEventListener{

    override fun onDataChange(dataSnapshot: DataSnapshot) {

        if (adapter.entries.getOrNull(holder.adapterPosition) != entry) return
        // A null value means the node does not exist, so the row keeps its loading text.
        if (dataSnapshot.value != null) {
            val profile = dataSnapshot.value as Map<*, *>

            Glide.with(adapter.activity).load(profile["p"].toString())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                .apply(RequestOptions.bitmapTransform(CircleCropTransform()))
                .into(holder.userImageView)

            holder.titleView.text = profile["n"].toString()
            holder.countryImageView.apply {
                setImageDrawable(adapter.activity.getDrawable(AppUtils.getCountryFlag(profile["cC"].toString())))
            }
        }
    }

    override fun onCancelled(databaseError: DatabaseError) {
        // A read failure is only recorded in Crashlytics, and the row is left unchanged.
        FirebaseCrashlytics.getInstance().recordException(databaseError.toException())
    }
}
