/*
 * Combines the composite and sound arrays of a base ResourceInfo with those of a list of other
 * ResourceInfo objects into a new ResourceInfo, leaving the base arrays untouched. The first merge
 * method concatenates every entry, and the second keeps only the first entry seen for each name.
 * Both return base itself when the list is null or empty, or when any step throws, for example on
 * a null base or a list element that is not a ResourceInfo. Otherwise the result's arrays stay
 * null when nothing was collected for them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ResourceInfo implements ResourceSource {
	public CompositeInfo[] composite;
	public SoundInfo[] sound;

	/**
	 * Base entries come first, then each other's entries in list order, with duplicates and null
	 * elements kept; base [a,b] plus one other [b] gives [a,b,b].
	 */
	public static ResourceInfo mergeResourceInfos(ResourceInfo base, ArrayList others)
	{
		try
		{
			if( others == null)
			{
				return base;
			}
			
			int size = others.size();
			if( size == 0)
			{
				return base;
			}
			
			ResourceInfo merged = new ResourceInfo();
			ArrayList compList = new ArrayList();
			ArrayList soundList = new ArrayList();

			if( base.composite != null)
			{
				compList.addAll( Arrays.asList( base.composite));
			}
			if( base.sound != null)
			{
				soundList.addAll( Arrays.asList( base.sound));
			}
			
			for( int i =0; i < size; i++)
			{
				ResourceInfo other = (ResourceInfo) others.get( i);
				if( other.composite != null)
				{
					compList.addAll( Arrays.asList( other.composite));
				}
				if( other.sound != null)
				{
					soundList.addAll( Arrays.asList( other.sound));
				}
			}
			
			if( compList.size() > 0)
			{
				merged.composite = new CompositeInfo[compList.size()];
				// Passing a presized typed array makes toArray fill and return a CompositeInfo[],
				// so the cast succeeds where an Object[] would fail.
				merged.composite = (CompositeInfo[]) compList.toArray( merged.composite);
			}
			
			if( soundList.size() > 0)
			{
				merged.sound = new SoundInfo[soundList.size()];
				merged.sound = (SoundInfo[]) soundList.toArray( merged.sound);
			}
			
			return merged;
			
		}
		catch( Exception ex)
		{
			// Any exception discards the partial merge, so callers get either a full result or the
			// original base.
			return base;
		}
	}
	
	/**
	 * Null elements are dropped, and base entries are never checked against each other; base [a]
	 * with others [[a,c],[c,d]] gives [a,c,d].
	 */
	public static ResourceInfo mergeResourceInfosUniqueOnly(ResourceInfo base, ArrayList others)
	{
		try
		{
			if( others == null)
			{
				return base;
			}
			
			int size = others.size();
			if( size == 0)
			{
				return base;
			}
			
			ResourceInfo merged = new ResourceInfo();
			ArrayList compList = new ArrayList();
			ArrayList soundList = new ArrayList();

			//names for checking duplicates
			ArrayList compNameList = new ArrayList();
			ArrayList soundNameList = new ArrayList();
			
			if( base.composite != null)
			{
				for( int i =0; i < base.composite.length; i++)
				{
					if( base.composite[i] != null)
					{
						compNameList.add( base.composite[i].name);
						compList.add( base.composite[i]);
					}
				}
			}
			if( base.sound != null)
			{
				for( int i =0; i < base.sound.length; i++)
				{
					if( base.sound[i] != null)
					{
						soundNameList.add( base.sound[i].name);
						soundList.add( base.sound[i]);
					}
				}
			}
			
			for( int i =0; i < size; i++)
			{
				ResourceInfo other = (ResourceInfo) others.get( i);
				if( other.composite != null)
				{
					for( int j =0; j < other.composite.length; j++)
					{
						// contains compares names with equals, so "Btn" and "btn" count as
						// different names.
						if( other.composite[j] != null && !compNameList.contains( other.composite[j].name))
						{
							compNameList.add( other.composite[j].name);
							compList.add( other.composite[j]);
						}
					}
				}
				if( other.sound != null)
				{
					for( int j =0; j < other.sound.length; j++)
					{
						if( other.sound[j] != null && !soundNameList.contains( other.sound[j].name))
						{
							soundNameList.add( other.sound[j].name);
							soundList.add( other.sound[j]);
						}
					}
				}
			}
			
			if( compList.size() > 0)
			{
				merged.composite = new CompositeInfo[compList.size()];
				merged.composite = (CompositeInfo[]) compList.toArray( merged.composite);
			}
			
			if( soundList.size() > 0)
			{
				merged.sound = new SoundInfo[soundList.size()];
				merged.sound = (SoundInfo[]) soundList.toArray( merged.sound);
			}
			
			return merged;
			
		}
		catch( Exception ex)
		{
			return base;
		}
	}
}
