/*
 * Wraps one shared SoundPool that plays short samples on the music stream, at a volume taken from
 * that stream's current level. initSounds must run first, because it creates the pool, map and
 * AudioManager that every other method reads. loadSounds or addSound then register samples under
 * integer indexes, and playSound starts one and records its stream ID. Pause and stop act on
 * stream IDs, and cleanup releases the pool, so initSounds is needed again afterwards.
 */
package com.selnerio.ThingsThatRoarFree;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager {
	
    private static SoundManager _instance;
    /**
     * Created with a maximum of one stream, so at most one sample sounds at once.
     */
    private static SoundPool mSoundPool;
	/**
	 * Maps a caller's index to the sample ID returned by SoundPool.load; a repeated index replaces
	 * the earlier ID.
	 */
	private static HashMap<Integer, Integer> mSoundPoolMap;
	private static AudioManager  mAudioManager;
	private static Context mContext;
    /**
     * Stream ID from the latest playSound; it is 0 before any play or when play fails, and
     * pauseCurrent reads it.
     */
    public static int currentStreamID = 0;
    
    
    private SoundManager()
    {
 
    }
 
    /**
     * Requests the instance of the Sound Manager and creates it
     * if it does not exist.
     * 
     * @return Returns the single instance of the SoundManager
     */
    public static synchronized SoundManager getInstance()
    {
        if (_instance == null)
        {
            _instance = new SoundManager();
        }
        return _instance;
    }
    
    public static void initSounds(Context theContext) { 
    	 mContext = theContext;
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0); 
            mSoundPoolMap = new HashMap<Integer, Integer>(); 
            mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE); 
    } 
     
    public static void addSound(int Index,int SoundID)
    {
            mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
    }
     
    public static void loadSounds(){
		 // load returns a sample ID at once while decoding continues in the background, so a sound
		 // played right after loading may not be ready yet.
		 mSoundPoolMap.put(1, mSoundPool.load(mContext, R.raw.tiger, 1));
		 mSoundPoolMap.put(2, mSoundPool.load(mContext, R.raw.brownbear, 1));
		 mSoundPoolMap.put(3, mSoundPool.load(mContext, R.raw.jaguar, 1));  
		 mSoundPoolMap.put(4, mSoundPool.load(mContext, R.raw.alligator, 1));  
		 mSoundPoolMap.put(5, mSoundPool.load(mContext, R.raw.lion, 1)); 
		 mSoundPoolMap.put(6, mSoundPool.load(mContext, R.raw.raptor, 1));  
		 mSoundPoolMap.put(7, mSoundPool.load(mContext, R.raw.grizzlybear, 1)); 
		 mSoundPoolMap.put(8, mSoundPool.load(mContext, R.raw.t_rex, 1)); 
		 mSoundPoolMap.put(9, mSoundPool.load(mContext, R.raw.wolf, 1));  
		 mSoundPoolMap.put(10, mSoundPool.load(mContext, R.raw.mountainlion, 1)); 
		 mSoundPoolMap.put(11, mSoundPool.load(mContext, R.raw.polarbear, 1)); 
		 mSoundPoolMap.put(12, mSoundPool.load(mContext, R.raw.panther, 1)); 
		 mSoundPoolMap.put(13, mSoundPool.load(mContext, R.raw.cheetah, 1)); 
		 mSoundPoolMap.put(14, mSoundPool.load(mContext, R.raw.gorilla, 1)); 
		 mSoundPoolMap.put(15, mSoundPool.load(mContext, R.raw.snowleopard, 1));
		 mSoundPoolMap.put(16, mSoundPool.load(mContext, R.raw.cat, 1));  
    }
    
    
    
    public static void playSound(int index, float speed) { 
    	 // Volume is the current level over the maximum, e.g. 7 of 15 gives about 0.47 for both
    	 // channels; index must already be a key in the map.
    	 float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
         streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
         // Priority 1, loop 0 (play once), and a rate of speed, which SoundPool accepts from 0.5
         // to 2.0.
         currentStreamID =  
                 mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed); 
    }
     
     
    
    public static void stopSound(int streamID) { 
    	mSoundPool.stop(streamID); 
    }
    
    public static void pauseSound(int streamID) { 
    	mSoundPool.pause(streamID); 
    }
    
    public static void pauseCurrent() { 
    	mSoundPool.pause(currentStreamID); 
    }
     
    public static void cleanup() { 
    	 mSoundPool.release(); 
         mSoundPool = null; 
         // The map is cleared because its sample IDs belong to the released pool.
         mSoundPoolMap.clear(); 
         mAudioManager.unloadSoundEffects(); 
         _instance = null; 
    }
}
