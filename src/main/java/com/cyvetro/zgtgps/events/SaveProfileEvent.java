/*
 * Empty marker event asking for the profile to be saved; it carries no data.
 */
package com.cyvetro.zgtgps.events;

/**
 * 儲存Profile
 */
public final class  SaveProfileEvent {
	public SaveProfileEvent(){
		
	}
}
