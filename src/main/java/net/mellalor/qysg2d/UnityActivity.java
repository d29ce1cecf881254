/*
 * Extends Unity's player activity to relay lifecycle, intent, activity-result, configuration and
 * focus events to the game SDK, each after calling the superclass method. onCreate also starts SDK
 * init through SDK.PrevInit. Low-memory and trim-memory events are sent to Unity's GameManager
 * object as OnMemoryWarning messages.
 */
package net.mellalor.qysg2d;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import cn.draritro.gamesdk.KKKGameSdk;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityActivity extends UnityPlayerActivity {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("SDK", "Custom UnityActivity onActivityResult");
		KKKGameSdk.getInstance().onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    public void onConfigurationChanged( Configuration newConfig ){
    	super.onConfigurationChanged( newConfig );
        KKKGameSdk.getInstance().onConfigurationChanged ( newConfig );
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
		Log.i("SDK", "Custom UnityActivity onCreate");
		// Starts init before Unity can call SDK.Init; if Init arrives within the 10-second window
		// it does not start a second init, and if init has already succeeded Init answers Unity
		// with "0" itself.
		SDK.PrevInit();
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
        KKKGameSdk.getInstance().onDestroy ( this );
    };
    
	@Override
	public void onLowMemory() 
	{		
		super.onLowMemory();
		Log.i("SDK", "system mssage onLowMemory");
    	// Low memory carries no level, so the fixed text "100" is sent, while onTrimMemory sends
    	// the platform's trim level as text.
    	UnityPlayer.UnitySendMessage("GameManager", "OnMemoryWarning", "100");
	}
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
		Log.i("SDK", "Custom UnityActivity onNewIntent");
        KKKGameSdk.getInstance().onNewIntent( intent );
    }
    
    @Override
    protected void  onPause() {
    	super.onPause();
		Log.i("SDK", "Custom UnityActivity onPause");		
        KKKGameSdk.getInstance().onPause( this );
    }
    
	@Override
    protected void onRestart() {
        super.onRestart();
        // onRestart and onStart pass UnityPlayer.currentActivity, while the other hooks pass this.
        KKKGameSdk.getInstance().onRestart( UnityPlayer.currentActivity );
    }
	
	@Override
    protected void  onResume() {
		super.onResume();
		Log.i("SDK", "Custom UnityActivity onResume");
		KKKGameSdk.getInstance().onResume( this );
    }
	
	@Override
    protected void onStart() {
        super.onStart();
        KKKGameSdk.getInstance().onStart( UnityPlayer.currentActivity );
    }
	
	@Override
    protected void  onStop() {
		super.onStop();
		Log.i("SDK", "Custom UnityActivity onStop");
        KKKGameSdk.getInstance().onStop( this );
    }
	
	@Override
    public void  onTrimMemory(int level) {
		super.onTrimMemory(level);
		Log.i("SDK", "system mssage onTrimMemory level = " + level);
		UnityPlayer.UnitySendMessage("GameManager", "OnMemoryWarning", Integer.toString(level));
    }
	
	@Override
    public void  onWindowFocusChanged (boolean hasFocus) {
    	super.onWindowFocusChanged( hasFocus );
		Log.i("SDK", "Custom UnityActivity onWindowFocusChanged");
        KKKGameSdk.getInstance().onWindowFocusChanged( );
    }
}
