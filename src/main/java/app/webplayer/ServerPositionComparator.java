/*
 * Orders Server objects by ascending position, treating null as position 0. For example, positions
 * 3 and 1 give 3 - 1 = 2, so the first sorts after the second.
 */
package app.webplayer;

import com.valtatec.app.model.streaming.Server;

import java.util.Comparator;

public final class ServerPositionComparator implements Comparator
{
	public final BasePlayerActivity owner;
	
	public ServerPositionComparator(BasePlayerActivity owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final int compare(Object serverObj1, Object serverObj2) 
	{
		Server server1 = (Server) serverObj1;
		Server server2 = (Server) serverObj2;
		
		int position1 = 
			(server1 != null)? server1.position : 0;
		
		int position2 = 
			(server2 != null)? server2.position : 0;
		
		return position1 - position2;
	}
}
