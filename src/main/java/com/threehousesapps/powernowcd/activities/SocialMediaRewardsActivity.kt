package com.threehousesapps.powernowcd.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.rewards.SocialRewardListener
import app.sdk.Preferences
import app.util.AppUtils
import com.threehousesapps.powernowcd.R

/** Grants the social-media rewards: a record under records/<uid>, then SocialRewardListener logs it. */
class SocialMediaRewardsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_rewards)
        title = getString(R.string.social_rewards)
        findViewById<View>(R.id.btnYoutube).setOnClickListener {
            // Type "12": subscribed to a YouTube channel, worth 60 (the amount SocialRewardListener logs).
            val record = hashMapOf<String, Any>("t" to "12", "v" to 60, "d" to AppUtils.currentDate())
            AppUtils.getDatabase().child("records").child(Preferences.getUserUid(this)).push().setValue(record)
                .addOnSuccessListener(SocialRewardListener(this))
        }
    }
}
