package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class ResourceInfo implements ResourceSource {
	public CompositeInfo[] composite;
	public SoundInfo[] sound;

	public static ResourceInfo mergeResourceInfos(ResourceInfo ri1, ArrayList ri2)
	{
		try
		{
			if( ri2 == null)
			{
				return ri1;
			}
			
			int size = ri2.size();
			if( size == 0)
			{
				return ri1;
			}
			
			ResourceInfo ri3 = new ResourceInfo();
			ArrayList compList = new ArrayList();
			ArrayList soundList = new ArrayList();

			if( ri1.composite != null)
			{
				compList.addAll( Arrays.asList( ri1.composite));
			}
			if( ri1.sound != null)
			{
				soundList.addAll( Arrays.asList( ri1.sound));
			}
			
			for( int i =0; i < size; i++)
			{
				ResourceInfo other = (ResourceInfo) ri2.get( i);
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
				ri3.composite = new CompositeInfo[compList.size()];
				ri3.composite = (CompositeInfo[]) compList.toArray( ri3.composite);
			}
			
			if( soundList.size() > 0)
			{
				ri3.sound = new SoundInfo[soundList.size()];
				ri3.sound = (SoundInfo[]) soundList.toArray( ri3.sound);
			}
			
			return ri3;
			
		}
		catch( Exception ex)
		{
			return ri1;
		}
	}
	
	public static ResourceInfo mergeResourceInfosUniqueOnly(ResourceInfo ri1, ArrayList ri2)
	{
		try
		{
			if( ri2 == null)
			{
				return ri1;
			}
			
			int size = ri2.size();
			if( size == 0)
			{
				return ri1;
			}
			
			ResourceInfo ri3 = new ResourceInfo();
			ArrayList compList = new ArrayList();
			ArrayList soundList = new ArrayList();

			//names for checking duplicates
			ArrayList compNameList = new ArrayList();
			ArrayList soundNameList = new ArrayList();
			
			if( ri1.composite != null)
			{
				for( int i =0; i < ri1.composite.length; i++)
				{
					if( ri1.composite[i] != null)
					{
						compNameList.add( ri1.composite[i].name);
						compList.add( ri1.composite[i]);
					}
				}
			}
			if( ri1.sound != null)
			{
				for( int i =0; i < ri1.sound.length; i++)
				{
					if( ri1.sound[i] != null)
					{
						soundNameList.add( ri1.sound[i].name);
						soundList.add( ri1.sound[i]);
					}
				}
			}
			
			for( int i =0; i < size; i++)
			{
				ResourceInfo other = (ResourceInfo) ri2.get( i);
				if( other.composite != null)
				{
					for( int j =0; j < other.composite.length; j++)
					{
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
				ri3.composite = new CompositeInfo[compList.size()];
				ri3.composite = (CompositeInfo[]) compList.toArray( ri3.composite);
			}
			
			if( soundList.size() > 0)
			{
				ri3.sound = new SoundInfo[soundList.size()];
				ri3.sound = (SoundInfo[]) soundList.toArray( ri3.sound);
			}
			
			return ri3;
			
		}
		catch( Exception ex)
		{
			return ri1;
		}
	}
}
