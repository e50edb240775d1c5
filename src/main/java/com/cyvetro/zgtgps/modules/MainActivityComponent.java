/*
 * Declares the activity-scoped injector for the main screens. It takes ActivityModule for the
 * activity and its FragmentManager, and reads shared bindings from ApplicationComponent. Each
 * inject overload fills the fields of one activity or fragment type, and Java picks the overload
 * by the argument's static type. Because ActivityComponent is extended raw, the inherited inject
 * takes a plain BaseActivity, and fragmentManager() and activity() are inherited as well.
 */
package com.cyvetro.zgtgps.modules;

import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.activities.Main_CarLists_Fragment;
import com.cyvetro.zgtgps.activities.Main_CarLists_GroupName_Fragment;
import com.cyvetro.zgtgps.activities.Main_Index_Fragment;
import com.cyvetro.zgtgps.activities.Main_Map_Fragment;
import com.cyvetro.zgtgps.activities.Main_MyData_Fragment;
import com.cyvetro.zgtgps.activities.Module_History_Fragment;
import com.cyvetro.zgtgps.activities.Module_Panorama_Fragment;
import com.cyvetro.zgtgps.activities.MoreActivity;
import com.cyvetro.zgtgps.activities.PanoramaActivity;
import com.cyvetro.zgtgps.modules.baselib.ActivityComponent;
import com.cyvetro.zgtgps.modules.baselib.ActivityModule;
import com.cyvetro.zgtgps.modules.baselib.ApplicationComponent;
import com.cyvetro.zgtgps.modules.baselib.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules={ActivityModule.class}, dependencies=ApplicationComponent.class)
public interface MainActivityComponent extends ActivityComponent {
	void inject(MainActivity activity);
    void inject(Main_Index_Fragment fragment);
    void inject(Main_Map_Fragment fragment);
    void inject(Main_CarLists_Fragment fragment);
    void inject(Main_CarLists_GroupName_Fragment fragment);
    void inject(Module_Panorama_Fragment fragment);
    void inject(Module_History_Fragment fragment);
    void inject(PanoramaActivity activity);
    void inject(Main_MyData_Fragment fragment);
    void inject(MoreActivity activity);
}
