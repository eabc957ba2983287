/*
 * Empty subclass that fixes the parent's type argument as List<Subtitle>, which stays readable
 * through reflection.
 */
package app.webplayer;

import com.valtatec.app.model.streaming.subtitles.Subtitle;

import java.util.List;

class SubtitleListToken extends ac.a_2<List<Subtitle>>
{
	public SubtitleListToken() 
	{
	}
}
