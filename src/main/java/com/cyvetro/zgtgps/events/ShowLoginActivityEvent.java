/*
 * Empty marker event asking for the login screen; it carries no data.
 */
package com.cyvetro.zgtgps.events;

public final class ShowLoginActivityEvent {
  public ShowLoginActivityEvent() {

  }
}
