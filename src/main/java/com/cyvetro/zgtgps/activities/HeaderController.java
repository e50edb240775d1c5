package com.cyvetro.zgtgps.activities;

import com.cyvetro.zgtgps.entity.CustomNavigationItem;

import java.util.List;

/**
 * Interface which defines getter methods for header title and navigation bar displaying.
 * 定义HeaderBar显示与导航栏显示的获取方法接口
 */
public interface HeaderController extends BaseHeaderController {
    /**
     * Besides the title strings, gives the navigation items and whether the bottom group and
     * navigation container are hidden.
     */
    List<CustomNavigationItem> getNavigationItem();
    boolean isHideBottomGroup();

    boolean isHideNavigationContainer();



}
