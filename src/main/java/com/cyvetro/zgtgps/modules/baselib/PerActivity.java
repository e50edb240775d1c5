package com.cyvetro.zgtgps.modules.baselib;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope for bindings that live as long as an activity
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
