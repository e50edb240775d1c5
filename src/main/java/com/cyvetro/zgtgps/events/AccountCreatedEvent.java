/*
 * Empty marker event; its type alone is the signal, since it carries no data.
 */
package com.cyvetro.zgtgps.events;

/**
 * 新用戶註冊
 */
public final class AccountCreatedEvent {
  public AccountCreatedEvent() {

  }
}
