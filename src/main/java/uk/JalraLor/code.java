/*
 * Sound helper for the other modules: _playasset plays one file from the APK assets when
 * main._soundon is true, and does nothing otherwise.
 */
package uk.JalraLor;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

public class code {
private static code mostCurrent = new code();
public anywheresoftware.b4a.keywords.Common __c = null;
public uk.JalraLor.main _main = null;

public static String  _playasset(BA _ba,String _filename) throws Exception{
// Plays the asset only while main's sound switch is on.
if (mostCurrent._main._soundon) { 
final MediaPlayer _player = new MediaPlayer();
AssetFileDescriptor _fd = _ba.context.getAssets().openFd(_filename);
_player.setDataSource(_fd.getFileDescriptor(),_fd.getStartOffset(),_fd.getLength());
// The descriptor can be closed once setDataSource has taken its file descriptor, offset and
// length.
_fd.close();
// Each call makes its own player, which is released when its playback completes, so overlapping
// sounds share no player.
_player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
});
// prepare blocks until the asset is ready. A missing file makes openFd throw out of this method
// before this point.
_player.prepare();
_player.start();
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
}
