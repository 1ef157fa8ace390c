package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.ReceiverState;

public class ActionReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		try
		{
			String controlAction = ((ReceiverState.Config) null).action;
			if (controlAction.equals(intent.getAction()))
			{
				ReceiverState.received = true;
			}
		}
		catch (final Throwable e)
		{
		}
	}
}
