/*
 * Another empty subclass that binds List<Subtitle> as the parent's type argument and records it in
 * the class signature.
 */
package app.webplayer;

import com.valtatec.app.model.streaming.subtitles.Subtitle;

import java.util.List;

class SubtitleTrackListToken extends ac.a_2<List<Subtitle>>
{
	public SubtitleTrackListToken() 
	{
	}
}
