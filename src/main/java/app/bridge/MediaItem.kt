package app.bridge

/** The media item of the player, under the name the Kotlin tasks use. */
typealias MediaItem = androidx.media3.common.MediaItem
