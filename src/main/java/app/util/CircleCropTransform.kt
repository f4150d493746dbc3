package app.util

import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** Crops avatars to a circle. */
class CircleCropTransform : CircleCrop()
