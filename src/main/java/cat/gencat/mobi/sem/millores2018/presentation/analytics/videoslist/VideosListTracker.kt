/*
 * Declares the analytics contract for the video list screen, with one event for sharing a video
 * and one for watching it, each labelled by a shared constant.
 */
package cat.gencat.mobi.sem.millores2018.presentation.analytics.videoslist

import cat.gencat.mobi.sem.model.youtubeobject.ItemVideoYoutube

/**
 * Tracker interface
 */
interface VideosListTracker {

    companion object {
        const val sharedVideo= "Compartir vídeo"
        const val watchVideo="Visualitzar vídeo"
    }
    fun shareVideoEvent(videoName: String)
    fun watchVideoEvent(itemVideoYoutube: ItemVideoYoutube)
}
