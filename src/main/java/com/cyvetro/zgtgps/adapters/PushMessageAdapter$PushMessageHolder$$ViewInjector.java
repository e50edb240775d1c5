/*
 * Fills the push message row holder's text view and its enclosing group from the row by resource
 * id. It fails if either id is missing or has the wrong type, and reset drops both references.
 */
package com.cyvetro.zgtgps.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvetro.zgtgps.R;

public class PushMessageAdapter$PushMessageHolder$$ViewInjector<T extends PushMessageAdapter.PushMessageHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.messagecontent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.messagecontent, "field 'messagecontent'"), R.id.messagecontent, "field 'messagecontent'");
    // The group is the click target that the adapter tags with the row position.
    target.messagecontentview = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.messagecontentview, "field 'messagecontentview'"), R.id.messagecontentview, "field 'messagecontentview'");
  }
  @Override public void reset(T target) {
    target.messagecontent = null;
    target.messagecontentview = null;
  }
}
