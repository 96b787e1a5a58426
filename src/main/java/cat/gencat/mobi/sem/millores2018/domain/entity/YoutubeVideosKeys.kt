/*
 * Holds an API key and two id strings as read-only values, as a plain class without data-class
 * equality or copy.
 */
package cat.gencat.mobi.sem.millores2018.domain.entity

class YoutubeVideosKeys(

    val youtubeApiKey: String,
    val youtubeCatalutId: String,
    val youtubeFirstAidId: String
)
