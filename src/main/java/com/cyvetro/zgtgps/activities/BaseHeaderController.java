/*
 * Supplies the header and content texts that a navigation title shows.
 */
package com.cyvetro.zgtgps.activities;

public interface BaseHeaderController {
    CharSequence getTitleHeaderString();

    CharSequence getTitleContentString();
}
