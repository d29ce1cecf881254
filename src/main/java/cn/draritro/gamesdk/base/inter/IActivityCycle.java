/*
 * Adds Activity lifecycle forwarding to CommonInterface, so an implementation can receive start,
 * restart, stop, resume, pause, activity results and new intents from the host Activity.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;
import android.content.Intent;

public interface IActivityCycle extends CommonInterface{
	
	public void onStart(Activity activity);
	public void onRestart(Activity activity);
	public void onStop(Activity activity);
	public void onResume(Activity activity);
	public void onPause(Activity activity);
	
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	public void onNewIntent(Activity activity,Intent intent);
}
