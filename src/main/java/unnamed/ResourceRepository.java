package unnamed;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.media.Controller;
import javax.media.Manager;
import javax.media.NoPlayerException;
import javax.media.Player;

import org.bluray.net.BDLocator;
import org.davic.media.MediaLocator;
import org.davic.net.InvalidLocatorException;

/**
 * Every lookup map is keyed by lower-cased names. Runnable lets startLoading and startLoadingFrom
 * run the load on a background thread.
 */
public class ResourceRepository implements Runnable {
	
	/**
	 * Contains mapping to group objects, The group can have multiple images within the group. Each image contains it own index <br>
	 * These group objects can be accessed by name.
	 */
	private HashMap groupMap;
	
	/**
	 * Contains a mapping to FontInfoRuntime objects, this can be accessed by name
	 */
	private HashMap fontMap;
	
	/**
	 * This list contains the AWT image objects.
	 */
	private HashMap imageMap;
	
	/**
	 * Contains a mapping to the sound player objects, this can be accessed by name
	 */
	private HashMap playerMap;
	
	/**
	 * Contains all the regions that can be referenced by a  name.
	 */
	private HashMap regionMap;

	/**
	 * Current player is only used with sounds that will loop infinitely. When a player is to loop from start to finish for ever, the player will
	 *  always be the current player and if a new sound is to be played, it ends up replacing this player.
	 */
	private Player currentPlayer;

	/**
	 * Listener attached to the current (looping) player.
	 */
	private SoundListener playListener;
	
	/**
	 * Listener attached to sounds that are played once with a listener.
	 */
	private SoundListener stopListener;

	private ResourceInfo resourceInfo;
	/*Loader image info*/
	private int loaderIndex = -1;
	/**
	 * This is compared with lower-cased composite names and is also used as an imageMap key.
	 */
	private String loaderKey = "loader";
	private int itemCount = 0;
	private float progress;
	
	private Thread loadThread;
	private LoadCallback loadCallback;
	
	/**
	 * Load thread related
	 */
	boolean pendingLoad = false;
	ResourceInfo pendingInfo = null;
	/**
	 * Has this ResourceRepository been flushed already?
	 */
	boolean flushed = false;
	
	/**
	 * Throws NullPointerException when ri or its composite array is null. The loader composite is
	 * loaded at once, so its image exists before the full load.
	 */
	public ResourceRepository(ResourceInfo ri) {
		if(ri != null && ri.composite != null) {
			groupMap = new HashMap();
			fontMap = new HashMap();
			imageMap = new HashMap();
			playerMap = new HashMap();
			regionMap = new HashMap();
			resourceInfo = ri;
			createListeners();
			loadLoaderResource();
		} else
			throw new NullPointerException(
					"Composite information is null!");
	}
	
	public ResourceRepository(ResourceInfo ri, String loaderKey) {
		if(ri != null && ri.composite != null) {
			groupMap = new HashMap();
			fontMap = new HashMap();
			imageMap = new HashMap();
			playerMap = new HashMap();
			regionMap = new HashMap();
			resourceInfo = ri;
			createListeners();
			// loaderKey must be set before loadLoaderResource so that the custom key is the one
			// searched for.
			this.loaderKey = loaderKey;
			loadLoaderResource();
		} else
			throw new NullPointerException(
					"Composite information is null!");
	}
	
	/**
	 * This API loads the sounds from the sound.bdmv.
	 */
	public void loadSoundsIfBdmv() {
		if(DeviceConfig.LOAD_SOUND_BDMV) 
			loadSoundsFromBdmv();
	}
	
	
	/**
	 * Creates the play and stop sound listeners
	 */
	private void createListeners() {
		try {
			playListener = new SoundListener(this, true);
			stopListener = new SoundListener(this, false);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 *  Finds the composite named by loaderKey and loads it first.
	 */
	private void loadLoaderResource() {
		for (int i = 0; i < resourceInfo.composite.length; i++) {
			// The first match wins. Only the composite name is lower-cased, so loaderKey must
			// itself be lower-case to match.
			if (resourceInfo.composite[i] != null && loaderKey.equals((resourceInfo.composite[i].name).toLowerCase())){
				loaderIndex = i;
				break;
			}
		}
		if(loaderIndex != -1) {
			loadCompositeAt(resourceInfo, loaderIndex);
			// itemCount leaves out the loader composite, because it is already loaded, and serves
			// as the progress divisor. For example, 5 composites including the loader give
			// itemCount 4.
			itemCount = resourceInfo.composite.length - 1;
		} else
			itemCount = resourceInfo.composite.length;
	}
	
	/**
	 * This releases and removes the loader image, then unloads every composite without an image in
	 * imageMap, which now includes the loader composite. Unloaded slots become null so later loops
	 * skip them. Resetting loaderIndex to -1 stops loadAllResources from skipping that index.
	 */
	public void releaseUnused () {
		
		ImageUtil.releaseImage((Image) imageMap.get (loaderKey));
		/** remove the index of loader **/
		imageMap.remove (loaderKey);
		for(int i = 0; i < resourceInfo.composite.length; i++) {
			CompositeInfo comp = resourceInfo.composite[i];
			if( comp != null && !imageMap.containsKey(comp.name.toLowerCase())) {
				unloadComposite( comp);
				resourceInfo.composite[i] = null;
				comp = null; //hint to GC
			}
		}
		
		loaderIndex = -1;
	}

	/**
	 * This method loads all the resources synchronously
	 */
	public void loadResources(){
		loadResourcesAsync( false);
	}

	/**
	 * The callback is always null here, so a callback stored by an earlier startLoading is
	 * cleared.
	 */
	public synchronized void loadResourcesAsync( boolean async)
	{
		this.startLoading( async, null);
	}

	/**
	 * Loads the resources, on a new thread if async is set.
	 * @param async
	 * @param callback
	 */
	public synchronized void startLoading( boolean async, LoadCallback callback)
	{
		this.loadCallback = callback;
		if( async)
		{
			// Every async call starts a new thread. Only the latest one is kept in loadThread, so
			// stopLoadingThread stops only that one.
			loadThread = new Thread( this);
			loadThread.start();
		}
		else
		{
				loadAllWithProgress();
		}
	}

	public void loadSoundByName( String name)
	{
		loadSoundFile( name, name);
	}

	
	/**
	 * Loads up all the sounds, using the name field as the key and name+".bdmv" as the expected filename
	 */
	private void loadSoundsDeprecated() {
		if(resourceInfo.sound != null) {
			Logger.log("ResourceRepository.loadsounds() is deprecated. Use loadSoundBDMV() instead", 100);
			
			for(int i = 0; i < resourceInfo.sound.length; i++) {
				String name = resourceInfo.sound[i].name;
				// The map key is lower-cased but the file name keeps the original case.
				loadSoundFile(name.toLowerCase(), name + ".bdmv");
			}
		}	
	}
	
	/**
	 * Loads the sounds listed for this disc from sound.bdmv via BD locators.
	 * A trailing "_wav" is stripped from the sound names.
	 */
	private void loadSoundsFromBdmv() {
		SoundEntry[] sounds = getSoundInfo();
		
		if(sounds != null) {
			for(int i = 0; i < sounds.length; i++) {
				SoundEntry sound = sounds[i];
				String resName = sound.name.toLowerCase();
				// For example, "Click_WAV" becomes "click".
				if(resName.endsWith("_wav")) {
					resName = resName.substring(0, resName.length() - 4);
				}
				short soundNumber = sound.number;
				
				loadSoundIndex(resName.toLowerCase(), soundNumber);
			}
		}	
	}

	/**
	 * Helper function for getting the right disc info
	 * @return SoundEntry array
	 */
	private SoundEntry[] getSoundInfo() {
		DiscEntry[] discInfo = ObjectFromBin.objFromBin.Disc;

		if(discInfo == null) {
			Logger.log("ERROR: ResourceRepository.getSoundInfo() - discInfo = null", 100);
			return null;
		} else if(discInfo.length == 1) {
			//Use first disc if only one
			return discInfo[0].Sound;
		} else {
			// With exactly one disc entry, DISC_ID is ignored. Otherwise an unknown DISC_ID
			// returns null and no sounds are loaded.
			int discIndex = ObjectFromBin.objFromBin.getDiscIndex(DeviceConfig.DISC_ID);
			if(discIndex == -1) {
				Logger.log("ERROR: ResourceRepository.getSoundInfo() - discIndex = -1", 100);
				return null;
			}
			
			return discInfo[discIndex].Sound;
		}

	}
	
	/**
	 * Loads the sound file and places its player in the playerMap with the following key: SoundName
	 */
	private void loadSoundFile(String soundName, String filename) {
		// When creation fails, null is stored under the name. The play and stop methods treat null
		// as absent.
		Player player = createPlayerFromFile(filename);
		playerMap.put(soundName, player);
	}

	/**
	 * Load of the sound index and place it in the playerMap with the following key: SoundName
	 */
	private void loadSoundIndex(String soundName, int index) {
		Logger.print("Loading sound.bdmv index " + index + " - " + soundName);
		Player player = createPlayerFromLocator(index);
		playerMap.put(soundName, player);
	}

	/**
	 * Creates a player object
	 */
	private Player createPlayerFromFile(String filename) {
		Player player = null;
		try {
			player = Manager.createPlayer(new File(DeviceConfig.RESOURCES_PATH
					+ filename).toURL());
			if (player != null) {
				player.prefetch();
			}
		} catch (NoPlayerException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return player;
	}
	
	/**
	 * Creates a player object for the given sound.bdmv index
	 */
	private Player createPlayerFromLocator(int index) {
		Player player = null;
		try {
			player = Manager.createPlayer(new MediaLocator(new BDLocator(null, -1, -1, index)));
			if (player != null) {
				// Prefetch is requested up front so a later start() does not have to wait for it.
				player.prefetch();
			}
		} catch (NoPlayerException ex) {
			ex.printStackTrace();
		} catch (InvalidLocatorException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return player;
	}

	/**
	 * Loads the resources at the given index in the given resourceInfo.
	 * @param info the resourceInfo
	 * @param i the index
	 */
	private void loadCompositeAt( ResourceInfo info, int i)
	{
		final CompositeInfo compositeInf = info.composite[i];
		if(compositeInf == null) //resource discarded
			return;
		
		
		/**
		 * When this particular resource has been loaded, then ignore this entry.
		 */
		if(imageMap != null && imageMap.containsKey( compositeInf.name.toLowerCase())) {
			return;
		}
			
		/**
		 * Load the image
		 */
		Image image = ImageUtil.getImage( DeviceConfig.RESOURCES_PATH + compositeInf.name + ".png");
		/**
		 * Put the image into the imageMap against the name of the image
		 */
		imageMap.put(compositeInf.name.toLowerCase(), image);
		/**
		 * If there is any fonts available we need to add these.
		 */
		if (compositeInf.font != null) {
			try{
				System.gc();
			}catch(Exception ex){}
			
			for (int x = 0; x < compositeInf.font.length; x++) {
				/**
				 * The font currently being worked on.
				 */
				FontInfo fontInfo = compositeInf.font[x];
				/**
				 * Create a region based on the number of images in image tag. 
				 * Each image tag corresponds to a letter in letterList tag.
				 */
				ImageRegion[] imageArr = new ImageRegion[fontInfo.letterlist
						.length()];
				/**
				 * Create the ImageRegion for each of the image from the font.
				 */
				for (int y = 0; y < imageArr.length; y++) {
					imageArr[y] = new ImageRegion(fontInfo.image[y].name,
							image, fontInfo.image[y].x,
							fontInfo.image[y].y,
							fontInfo.image[y].width,
							fontInfo.image[y].height, fontInfo.image[y].hasTransparency);
				}
				/**
				 * Once the font collection is created. Use this to create a new instance of the FontInfoRunTime which 
				 * will contain the all the necessary information about the letters.
				 */
				FontInfoRuntime fir = new FontInfoRuntime(imageArr,
						fontInfo.spacewidth,
						fontInfo.linespacing,
						fontInfo.name.toLowerCase(),
						fontInfo.letterlist, fontInfo.kerningfile,
						fontInfo.shiftfile, fontInfo.globalshift);
				/**
				 * Put the FontInfoRuntime into the fontMap against the fontName
				 */
				fontMap.put(fontInfo.name.toLowerCase(), fir);
			}
		} // font info
		/**
		 * Add the images that are params to a group.
		 */
		if (compositeInf.group != null) {
			for (int y = 0; y < compositeInf.group.length; y++) {
				/**
				 * The group that I am dealing with
				 */
				GroupInfo grpInfo = compositeInf.group[y];
				/**
				 * Create an Imageregion for each of the image in the group
				 */
				ImageRegion[] brArr = new ImageRegion[grpInfo.image.length];
				for (int z = 0; z < brArr.length; z++) {
					/**
					 * The return array will itself have an Imageregion []
					 */
					brArr[z] = new ImageRegion(grpInfo.image[z].name, image,
							grpInfo.image[z].x, grpInfo.image[z].y,
							grpInfo.image[z].width,
							grpInfo.image[z].height, grpInfo.image[z].hasTransparency);
					/**
					 * We will also add a regionMap against the name of image.
					 */
					ImageRegion srcRegion = new ImageRegion(grpInfo.image[z].name,image,
							grpInfo.image[z].x,grpInfo.image[z].y,
							grpInfo.image[z].width, grpInfo.image[z].height, grpInfo.image[z].hasTransparency);
					// A later image with the same lower-cased name replaces the earlier region.
					regionMap.put(grpInfo.image[z].name.toLowerCase(),srcRegion);
				}
				/**
				 * The key for the group map will be the name of the group. And we will be
				 * caching the region array against this name
				 */
				String id = grpInfo.name.toLowerCase();
				// Groups with the same lower-cased name from different composites are
				// concatenated, older regions first. For example, 3 regions and then 2 give one
				// array of 5.
				if (!groupMap.containsKey(id)) {
					groupMap.put(id, brArr);
				} else {
					/**
					 * Previously something has been added to this name as a cache, hence we will need to create a bigger Array.
					 */
					ImageRegion[] oldBrArr = (ImageRegion[]) groupMap.get(id);
					ImageRegion[] tempBrArr = new ImageRegion[oldBrArr.length + brArr.length];
					System.arraycopy(oldBrArr, 0, tempBrArr, 0, oldBrArr.length);
					System.arraycopy(brArr, 0, tempBrArr, oldBrArr.length, brArr.length);
					groupMap.put(id, tempBrArr);
				}
			}
		} // group info

		if (compositeInf.image != null) {
			for (int image_index = 0; image_index < compositeInf.image.length; image_index++) {
				ImageInfo curr = compositeInf.image[image_index];
				// Standalone images go only into regionMap and overwrite a group image of the same
				// name.
				regionMap.put(curr.name.toLowerCase(),
						new ImageRegion(
								curr.name,
								image,
								curr.x,
								curr.y,
								curr.width,
								curr.height, curr.hasTransparency));
			}
		}// Image Info

	} 

	/**
	 * Play sound once with no listener
	 * @param soundName
	 */
	public void playSound(String soundName) {
		startSound(soundName, false, false);
	}

	/**
	 * Play sound once with listener
	 * @param soundName
	 */
	public void playSoundWithListener(String soundName) {
		startSound(soundName, false, true);
	}
	
	/**
	 * Will play the sound in a loop
	 * @param name
	 * @param loop
	 */
	public void playSoundLooped(String name, boolean loop) {
		startSound(name, loop, false);
	}
	
	/**
	 * 
	 * @param soundName
	 * @param loop
	 * @param playOnce - play the sound once with the stop listener attached
	 */
	private void startSound(String soundName, boolean loop, boolean playOnce) {
		// The name is lower-cased for lookup. An unknown name, or a player that failed to build
		// and was stored as null, is ignored without error.
		if(soundName != null	&& playerMap.containsKey(soundName.toLowerCase()) && DiscInfo.isOnPC)
			Logger.print("Playing sound " + soundName);
		
		Player player = (Player) playerMap.get(soundName.toLowerCase());
		if (player != null) { // sound found
				if(loop) {
					// At most one looping player is tracked. The previous one is detached from
					// playListener and stopped before the new one takes over.
					if(currentPlayer != null) {
						currentPlayer.removeControllerListener(playListener); // remove controller listener
						currentPlayer.stop(); //stop the current player
					}
					
					currentPlayer = player;
					currentPlayer.addControllerListener(playListener);//add a listener
					currentPlayer.start(); // play sound
				} else {
					if(playOnce) { // play once but with a listener
						player.addControllerListener(stopListener);
					}
					player.start();//play sound
				}
		}
	}
	/**
	 * Stop all currently played sounds
	 */
	private void stopStartedPlayers() {

		Iterator itr = playerMap.values().iterator();
		while (itr.hasNext()) {
			Player player = (Player) itr.next();
			if (player != null) {
				try {
					if (player.getState() == Controller.Started) {
						player.stop();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			player = null;
		}
	}
	
	/**
	 * The looping player is also detached and cleared, so a later looped start does not try to
	 * stop it again.
	 */
	public void stopSound(String soundName) { // single
		Player player = (Player)playerMap.get(soundName.toLowerCase());
		if(player != null) {
			if(player == currentPlayer) {
				currentPlayer.removeControllerListener(playListener);
				currentPlayer = null;
			}  else // sound in stop listener
				player.removeControllerListener(stopListener);

			player.stop();
		}		
	}
	
	/**
	 * Stops every player whatever its state and detaches its listener. currentPlayer becomes null
	 * if it is in the map.
	 */
	public void stopAllPlayers() {
		Iterator players = playerMap.values().iterator();
		while(players.hasNext()) {
			Player player = (Player)players.next();
			if(player != null) {
				if(player == currentPlayer) {
				 currentPlayer.removeControllerListener(playListener);
					currentPlayer = null;
				}  else // sound in stop listener
					player.removeControllerListener(stopListener);

				player.stop();
			}
		}
	}
	
	public void stopCurrentSound() {
		if(currentPlayer != null) {
			currentPlayer.removeControllerListener(playListener); // remove controller listener
			currentPlayer.stop(); //stop the current player
			currentPlayer = null;
		}
	}

	/**
	 * Gives the region for the associated image name
	 * 
	 * @param name
	 *            the name of the image
	 * @return Imageregion
	 */
	public ImageRegion getImageRegion(String name) {
		// This returns the shared cached instance. Unknown names give null, and name must be
		// non-null.
		return (ImageRegion) regionMap.get(name.toLowerCase());
	}
	
	/**
	 * Return a clone of the ImageRegion associated with the name
	 * @param name
	 * @return
	 */
	
	public ImageRegion getImageRegionCopy(String name){
		try{
			ImageRegion ir = (ImageRegion)regionMap.get(name.toLowerCase());
			if(ir == null)
				return null;
			return (ImageRegion)ir.clone();
		}catch(CloneNotSupportedException ex){
			System.out.println("Image name> "+name+" not found");
			ex.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Get a cloned group using the group name. WARNING: AWT images are not cloned.
	 * @param name
	 * @return
	 */
	public ImageRegion[] getGroupCopy(String name){
		try{
			ImageRegion[] irArr = (ImageRegion[])groupMap.get(name.toLowerCase());
			ImageRegion[] irArrCopy = null;
			if(irArr != null){
				irArrCopy = new ImageRegion[irArr.length];
				for(int i = 0; i < irArr.length; i++){
					// Any exception, including a failed clone, makes the method return null.
					irArrCopy[i] = (ImageRegion)irArr[i].clone();
				}
				return irArrCopy;
			}else
				return null;
		}catch(Exception ex){
			System.out.println("Group name> "+name+" not found");
			return null;
		}
	}
	
	/**
	 * This method will return the group associated with the given name. However
	 * since this is not cloned when you modify its state. It will also change the
	 * state of the other objects that are in this cache.
	 * @param name
	 * @return
	 */
	public ImageRegion[] getGroup(String name) {
		return (ImageRegion[]) groupMap.get(name.toLowerCase());
	}

	/**
	 * Will return the font as a FontInfoRuntime which contains all the necessary info.
	 * A trailing "Font" in the name is dropped if no font matches the full name.
	 * @param name
	 * @return the FontInfoRuntime containing all the information.
	 */
	public FontInfoRuntime getFont(String name) {
		FontInfoRuntime fir = (FontInfoRuntime) fontMap.get( name.toLowerCase());
		// For example, "TitleFont" with no "titlefont" entry falls back to "title". The suffix
		// check is case-sensitive.
		if( fir == null && name.endsWith( "Font"))
		{
			fir = (FontInfoRuntime) fontMap.get( name.substring( 0, name.length() - 4).toLowerCase());
		}
		return fir;			
	}

	/**
	 * Gets the map of fonts in this ResourceRepository
	 * @return
	 */
	public HashMap getFontMap()
	{
		return fontMap;
	}

	/**
	 * pendingLoad selects the task: a load started by startLoadingFrom, otherwise the full load.
	 * It is cleared only after loadAllFrom returns.
	 */
	public void run() {
		if( pendingLoad)
		{
			loadAllFrom( pendingInfo);
			pendingLoad = false;
		}
		else
		{
			loadAllWithProgress();
		}
	}
	
	/**
	 * Recreates all the maps and loads the loader resource again
	 */
	public void resetMaps() {
		// Old players and images are only dropped from the maps; they are not closed or released
		// here.
		groupMap = new HashMap();
		fontMap = new HashMap();
		imageMap = new HashMap();
		playerMap = new HashMap();
		regionMap = new HashMap();
		loadLoaderResource();
	}
	
	
	/**
	 * Load up the loader resources
	 */
	public void reloadComposite() {
		loadLoaderResource();
	}

	/**
	 * This works like loadAllWithProgress but creates any missing maps and sends no progress
	 * events. A failing callback is only logged.
	 */
	public void loadAllResources()
	{
		if( groupMap == null)
			groupMap = new HashMap();
		if( fontMap == null)
			fontMap = new HashMap();
		if( imageMap == null)
			imageMap = new HashMap();
		if( playerMap == null)
			playerMap = new HashMap();
		if( regionMap == null)
			regionMap = new HashMap();
		/*Load image and text labels*/
		if( resourceInfo.composite != null)
		{
			for( int i = 0; i< resourceInfo.composite.length; i++)
			{
				if( i != loaderIndex)
				{
					loadCompositeAt( resourceInfo, i);
				}
			}
		}
		
		/* Load the sounds from sound.bdmv file or resource file */
		if(DeviceConfig.LOAD_SOUND_BDMV) { 
			loadSoundsFromBdmv();
		} else {
			loadSoundsDeprecated();
		}
		
		if( loadCallback != null)
		{
			try
			{
				loadCallback.load();
			}
			catch( Exception ex)
			{
				Logger.print("Custom loader failed to load");
			}
		}
		Logger.print(">>>>>> Loading resources complete");				
	}
	
	/**
	 * Utility function - does everything loadAllResources() does, but updates progress
	 */
	private void loadAllWithProgress()
	{
		int compCount = 0;
		progress = 0;
		/*Load image and text labels*/
		if( resourceInfo.composite != null)
		{
			for( int i = 0; i< resourceInfo.composite.length; i++)
			{
				if( i != loaderIndex)
				{
					loadCompositeAt( resourceInfo, i);
					compCount++;
					
					// The divisor is itemCount + 1, which keeps the last step for sounds and the
					// callback. With 4 composites besides the loader, progress goes 0.2, 0.4, 0.6,
					// 0.8, and becomes 1.0 only at the end.
					progress = (float)compCount / (itemCount + 1);
					
					AppServices.getInstance()
							.dispatch(
									new Float(progress), "onResourceProgressUpdated");
				}
			}
		}
		
		/* Load the sounds from sound.bdmv file or resource file */
		if(DeviceConfig.LOAD_SOUND_BDMV) {
			loadSoundsFromBdmv();
		} else {
			loadSoundsDeprecated();
		}
		
		if( loadCallback != null)
		{
			try
			{
				loadCallback.load();
			}
			catch( Exception ex)
			{
				Logger.print("Custom loader failed to load");
			}
		}
		
		// Progress is forced to 1 and both events are sent even if some composites or sounds
		// failed to load.
		progress = 1f;
			AppServices.getInstance().dispatch(new Float( progress), "onResourceProgressUpdated");
		Logger.print("Loading resources complete");
			AppServices.getInstance().dispatch( null, "onResourceLoadingComplete");
	}

	/**
	 * Get the progress of resource loading
	 * @return
	 */
	public float getProgress()
	{
		return progress;
	}

	/**
	 * Set the resourceInfo to use when loading
	 * @param ri
	 */
	public void setResourceInfo( ResourceInfo ri)
	{
		resourceInfo = ri;
	}
	
	/**
	 * Gets the resourceInfo currently loaded
	 * @return
	 */
	public ResourceInfo getResourceInfo()
	{
		return resourceInfo;
	}
	
	/**
	 * Takes a ResourceInfo that will replace the current and delete all resources not in the new ResourceInfo.
	 * This is used when reloading a resource file
	 * @param newRi - the newResourceInfo that will replace some what is in this instance of the ResourceRepository.
	 */
	public void removeResourcesNotIn( ResourceInfo newRi)
	{
		// findUnusedKeys releases the images while it collects their keys. The map entries are
		// removed here afterwards, because removing them during its keySet iteration would throw
		// ConcurrentModificationException.
		ArrayList itemsToRemove = findUnusedKeys( newRi);
		for( int i = 0; i < itemsToRemove.size(); i++)
		{
			String key = (String)itemsToRemove.get(i);
			imageMap.remove( key);
		}
		
		// This walks the current resourceInfo, not newRi. Composites whose image was just removed
		// are unloaded and their slots set to null, so this must run before the caller installs
		// newRi.
		for(int i = 0; i < resourceInfo.composite.length; i++)
		{
			CompositeInfo comp = resourceInfo.composite[i];
			if( comp != null && !imageMap.containsKey(comp.name.toLowerCase()))
			{
				unloadComposite( comp);
				resourceInfo.composite[i] = null;
				comp = null; //hint to GC
			}
		}

		System.gc();
		
	}
	
	/**
	 * This is the inverse of removeResourcesNotIn: it releases and unloads the loaded composites
	 * named in _resourceInfo.
	 */
	public void removeResourcesIn( ResourceInfo _resourceInfo)
	{
		ArrayList itemsToRemove = findMatchingKeys( _resourceInfo);
		for( int i = 0; i < itemsToRemove.size(); i++)
		{
			String key = (String)itemsToRemove.get(i);
			imageMap.remove( key);
		}
		
		for(int i = 0; i < resourceInfo.composite.length; i++)
		{
			CompositeInfo comp = resourceInfo.composite[i];
			if( comp != null && !imageMap.containsKey(comp.name.toLowerCase()))
			{
				unloadComposite( comp);
				resourceInfo.composite[i] = null;
				comp = null; //hint to GC
			}
		}

		System.gc();
	}
	
	/**
	 * Releases the loaded images whose names are not in newRi.
	 * @param newRi
	 * @return the image keys that need to be removed.	 */
	private ArrayList findUnusedKeys( ResourceInfo newRi)
	{
		ArrayList match_lst = new ArrayList();
		Iterator tempIT = imageMap.keySet().iterator();
		HashMap tempHM = new HashMap();
		// newRi.composite and every element in it must be non-null. Names are lower-cased to match
		// the imageMap keys.
		for(int i = 0; i < newRi.composite.length; i++){
			tempHM.put(newRi.composite[i].name.toLowerCase(), newRi.composite[i]);
		}
		while(tempIT.hasNext()){
			String tmpStr = (String)tempIT.next();
			if(!tempHM.containsKey(tmpStr)){
				ImageUtil.releaseImage((Image) imageMap.get (tmpStr));
				match_lst.add(tmpStr);
			}
		}
		return match_lst;
	}
		
	private ArrayList findMatchingKeys( ResourceInfo _resourceInfo)
	{
		ArrayList match_lst = new ArrayList();
		HashMap tempHM = new HashMap();
		for(int i = 0; i < _resourceInfo.composite.length; i++){
			tempHM.put(_resourceInfo.composite[i].name.toLowerCase(), _resourceInfo.composite[i]);
		}
		Set keyset = tempHM.keySet();
		Iterator tempIT = keyset.iterator();
		while(tempIT.hasNext()){
			String tmpStr = (String)tempIT.next();
			if(imageMap.containsKey(tmpStr)){
				ImageUtil.releaseImage((Image) imageMap.get (tmpStr));
				match_lst.add(tmpStr);
			}
		}
		return match_lst;
	}
	
	/**
	 * This removes the composite's regions, fonts and groups, including each group's image
	 * regions, and nulls its array elements in place, so the same CompositeInfo cannot be loaded
	 * again. Its image is not touched here; callers remove it from imageMap first.
	 */
	private void unloadComposite( CompositeInfo comp)
	{
		if(comp.image != null){
			for(int i = 0; i < comp.image.length; i++){
				regionMap.remove(comp.image[i].name.toLowerCase());
				comp.image[i] = null;
			}
		}
		
		if(comp.font != null){
			for(int i = 0; i < comp.font.length; i++){
				fontMap.remove(comp.font[i].name.toLowerCase());
				comp.font[i] = null;
			}
		}
		
		if(comp.group != null){
			for(int i = 0; i < comp.group.length; i++){
				groupMap.remove(comp.group[i].name.toLowerCase());
				for(int j = 0; j < comp.group[i].image.length; j++)
					regionMap.remove(comp.group[i].image[j].name.toLowerCase());
				comp.group[i] = null;
			}
		}
	}

	/**
	 * Loads the composites of _res, reporting progress.
	 *
	 */
	public void loadAllFrom(ResourceInfo _res){
		// This loads every composite of _res, the loader-named one included, and skips any already
		// in imageMap. It loads no sounds, runs no callback and leaves resourceInfo unchanged.
		// Progress divides by the full length, so 4 composites give 0.25, 0.5, 0.75, 1.0.
		int compCount = 0;
		/*Load image and text labels*/
		progress = 0f;
		if(_res.composite != null) {	
			for(int res_index = 0; res_index < _res.composite.length; res_index++) {
				loadCompositeAt( _res, res_index);
				compCount++;
				progress = (float)compCount / (_res.composite.length);
				AppServices.getInstance().dispatch(new Float( progress), "onResourceProgressUpdated");
			}
		}
		
		progress = 1f;
		AppServices.getInstance().dispatch(new Float( progress), "onResourceProgressUpdated");
		Logger.print("Loading resources complete");
		AppServices.getInstance().dispatch( null, "onResourceLoadingComplete");
	}
	
	/**
	 * Load resources from extra specified ResourceInfo, background thread way.
	 * @param extraRes
	 * @param async
	 * @param callback
	 */
	public synchronized void startLoadingFrom( ResourceInfo extraRes, boolean async, LoadCallback callback)
	{
		this.loadCallback = callback;
		if( async)
		{
			loadThread = new Thread( this);
			// pendingLoad and pendingInfo are set before start() so run() on the new thread picks
			// the extra-info load.
			pendingLoad = true;
			pendingInfo = extraRes;
			loadThread.start();			
		}
		else
		{
				loadAllFrom( extraRes);
		}
	}

	/**
	 * The unique merge keeps existing names, so an added composite whose name is already present
	 * is dropped. The full load then runs synchronously and with no callback.
	 */
	public void addResourceInfo(ResourceInfo curr_info){
		ArrayList tempArr = new ArrayList();
		tempArr.add(curr_info);
		resourceInfo = ResourceInfo.mergeResourceInfosUniqueOnly(resourceInfo, tempArr);
		reloadComposite();
		loadResources();
	}

	/**
	 * If a loading thread is running then force it to stop
	 */
	private void stopLoadingThread() {
		// interrupt only asks the thread to stop. If the loading code does not react to it, join
		// waits until the load finishes on its own.
		if(loadThread == null) {
			return;
		}
		
		loadThread.interrupt();
		
		try {
			loadThread.join();
		} catch(InterruptedException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Dispose-like method - use it after we're done with the resourceload, to get rid of resource
	 * references that aren't being used but might leak memory if they aren't cleared right away.
	 * <br> -> the player map
	 */
	public void flush() {
		// After a successful flush every map is null, so lookups and loads on this repository
		// throw NullPointerException.
		if(flushed) {// don't flush more than once
			return;
		}
		
		// The load thread is stopped and joined first so it cannot add entries while the maps are
		// being cleared.
		try { // stop loading thread (if not stopped)
			stopLoadingThread();
		} catch(Exception ex) {
		}
		
		try { // clear fonts first
			Iterator itr = fontMap.values().iterator();
			while (itr.hasNext()) {// Getting the fontinfo
				FontInfoRuntime fir = (FontInfoRuntime) itr.next();
				if (fir != null) {// dispose fonts
					fir.dispose();
					fir = null; // hint to GC
				}
			}
			
			fontMap.clear();
			fontMap = null; // hint to GC
			
			// release the images
			Iterator iterator = imageMap.values().iterator();
			while(iterator.hasNext()) {
				try {
					ImageUtil.releaseImage((Image) iterator.next());
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
			imageMap.clear();
			imageMap = null; // hint to GC
			
			// close and deallocate players in the playerMap
			closePlayers();
			playerMap = null; //hint to GC
			
			regionMap.clear();
			regionMap = null; // hint to GC
			
			groupMap.clear();
			groupMap = null; // hint to GC

			// flushed is set only when every step succeeded. After a partial failure a later flush
			// runs again, and any exception from maps already nulled is caught below.
			flushed = true;
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Each player is closed and then deallocated, and a failure on one does not stop the rest. The
	 * map is emptied but not nulled, and currentPlayer is left as it is.
	 */
	public void closePlayers() {
		Iterator iterator = playerMap.values().iterator();
		while(iterator.hasNext()) {// close and deallocate all players in list
			Player player = (Player) iterator.next();
			if(player != null) {//close player
				try {
					player.close();
					player.deallocate();
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				player = null; //hint to GC
			}
		}
		playerMap.clear(); // release player memory
	}

	Player getCurrentPlayer() {
		return currentPlayer;
	}
}
