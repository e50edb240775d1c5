package com.cyvetro.zgtgps.models;

/**
 * Base of the push registration reply (RegisterPush.Response). It adds no fields of its own.
 */
public class BaseResult {
}
