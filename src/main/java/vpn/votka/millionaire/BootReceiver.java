/*
 * Receives broadcasts sent to it and does nothing with them.
 */
package vpn.votka.millionaire;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
	}
}
