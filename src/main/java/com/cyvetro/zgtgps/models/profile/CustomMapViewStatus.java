/*
 * Holds map state for one active car that sits outside the UI widgets: the Baidu map overlays
 * drawn for its track and markers, the raw position points, the per-marker data, the marker whose
 * InfoWindow is shown, and the numbers that tune drawing. The four lists are created empty in the
 * constructor and handed out by reference, so callers add to them directly.
 * activecar_marker_overlaylist_data_locker is the lock callers share, and clearActivecarData takes
 * it before it removes overlays from the map and empties every list. Replacing a list through a
 * setter leaves the overlays of the old list on the map; only clearActivecarData removes overlays.
 */
package com.cyvetro.zgtgps.models.profile;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义MapViewer 状态信息，用于在UI 未能控制到的数据资源
 */
public class CustomMapViewStatus {
    /**
     * These are instance fields, not static ones, so each status object holds its own copy.
     * Compare car ids against them with equals, not ==.
     */
    public final  String myphonecarid = "mycellphone";//地图中的 我的手机Id
    public final  String myphonename = "我的手机";//地图中的 我的手机 InfoWindow 标题
    private String activecarid;//当前操作的 活动车辆的carid
    /**
     * Set to true by the constructor, whereas Java's default for a boolean field would be false.
     */
    private boolean autotrack;
    private List<Overlay> activecar_polyline_overlaylist;//轨迹里列表
    private List<LatLng>   activecar_positionlist;//位置点列表
    private List<Overlay>  activecar_marker_overlaylist;//车辆标志块列表
    /**
     * None of the four thresholds is range-checked, so their setters store zero or negative values
     * as given.
     */
    private int activecar_polyline_overlaylist_mindistance=4;//从activecar_positionlist 绘制轨迹列表时，记录点的最小距离限制
    private int activecar_polyline_overlaylist_maxcount=50;//从activecar_positionlist 绘制轨迹列表时，当点集合数大于此时，绘制轨迹
    private int activecar_marker_overlaylist_mindistance=4;//从activecar_positionlist 绘制车辆marker列表时，记录点的最小距离限制
    private int activecar_marker_overlaylist_drawcount=5;//从activecar_positionlist 绘制车辆marker列表时，当点集合数大于此时，绘制markerlist
    private List<CarListsItem> activecar_marker_overlaylist_data;//用于保存并传递个InfoWindow 的数据
    /**
     * It is public and final so every caller synchronizes on the same object. The list it guards
     * can still be swapped by its setter without taking the lock.
     */
    public  final  Object activecar_marker_overlaylist_data_locker = new Object();//对 activecar_marker_overlaylist_data 操作--线程锁
    private Marker   last_showmarker;//当前显示InfoWindow 的Marker
    private String currentinfowindowcarid;//当前InfoWindow 所属carid，因同一车辆可以开启多个InfoWindow ,故无法用目单lastmaker 来判断InfoWindow 是否已经弹出并属于当前车辆 ,有更新到状态内容的需要时，其carid 也要对应更换

    /**
     * Empties all state of the active car while holding activecar_marker_overlaylist_data_locker,
     * so no other holder of that lock sees the lists half cleared.
     */
    public void clearActivecarData(){
        synchronized (this.activecar_marker_overlaylist_data_locker){
            // Each Overlay is removed from the map before its list is cleared. Clearing first
            // would drop the only references held here to overlays that are still drawn.
            for (Overlay item : this.activecar_polyline_overlaylist) {
                item.remove();
            }
            this.activecar_polyline_overlaylist.clear();
            for (Overlay item : this.activecar_marker_overlaylist) {
                item.remove();
            }
            this.activecar_marker_overlaylist.clear();
            // The position points and the marker data hold no map objects, so they are only
            // cleared. activecarid, autotrack, last_showmarker and currentinfowindowcarid are left
            // unchanged.
            this.activecar_positionlist.clear();
            this.activecar_marker_overlaylist_data.clear();
        }
    }

    /**
     * Creates all four lists empty, so clearActivecarData and the getters never see a null list
     * unless a setter later passes null. activecarid, last_showmarker and currentinfowindowcarid
     * start as null.
     */
    public CustomMapViewStatus(){


        this.activecar_polyline_overlaylist =  new ArrayList<Overlay>();
        this.activecar_positionlist =  new ArrayList<LatLng>();
        this.activecar_marker_overlaylist =  new ArrayList<Overlay>();
        this.activecar_marker_overlaylist_data = new ArrayList<CarListsItem>();


        this.autotrack=true;//默认是追踪模式
    }

    public String getActivecarid() {
        return activecarid;
    }

    public void setActivecarid(String activecarid) {
        this.activecarid = activecarid;
    }

    public boolean isAutotrack() {
        return autotrack;
    }

    public void setAutotrack(boolean autotrack) {
        this.autotrack = autotrack;
    }

    public List<Overlay> getActivecar_polyline_overlaylist() {
        return activecar_polyline_overlaylist;
    }

    /**
     * Swaps the reference only. Overlays in the previous list stay on the map, and later clears
     * act on the new list.
     */
    public void setActivecar_polyline_overlaylist(List<Overlay> activecar_polyline_overlaylist) {
        this.activecar_polyline_overlaylist = activecar_polyline_overlaylist;
    }

    public List<LatLng> getActivecar_positionlist() {
        return activecar_positionlist;
    }

    public void setActivecar_positionlist(List<LatLng> activecar_positionlist) {
        this.activecar_positionlist = activecar_positionlist;
    }

    public List<Overlay> getActivecar_marker_overlaylist() {
        return activecar_marker_overlaylist;
    }

    public void setActivecar_marker_overlaylist(List<Overlay> activecar_marker_overlaylist) {
        this.activecar_marker_overlaylist = activecar_marker_overlaylist;
    }

    public int getActivecar_polyline_overlaylist_mindistance() {
        return activecar_polyline_overlaylist_mindistance;
    }

    public void setActivecar_polyline_overlaylist_mindistance(int activecar_polyline_overlaylist_mindistance) {
        this.activecar_polyline_overlaylist_mindistance = activecar_polyline_overlaylist_mindistance;
    }

    public int getActivecar_marker_overlaylist_mindistance() {
        return activecar_marker_overlaylist_mindistance;
    }

    public void setActivecar_marker_overlaylist_mindistance(int activecar_marker_overlaylist_mindistance) {
        this.activecar_marker_overlaylist_mindistance = activecar_marker_overlaylist_mindistance;
    }

    public int getActivecar_marker_overlaylist_drawcount() {
        return activecar_marker_overlaylist_drawcount;
    }

    public void setActivecar_marker_overlaylist_drawcount(int activecar_marker_overlaylist_drawcount) {
        this.activecar_marker_overlaylist_drawcount = activecar_marker_overlaylist_drawcount;
    }

    /**
     * Returns the list itself, not a copy. Hold activecar_marker_overlaylist_data_locker while
     * using it.
     */
    public List<CarListsItem> getActivecar_marker_overlaylist_data() {
            return activecar_marker_overlaylist_data;
    }

    /**
     * Replaces the list without taking the locker, so a thread that holds the lock may still be
     * working on the old list.
     */
    public void setActivecar_marker_overlaylist_data(List<CarListsItem> activecar_marker_overlaylist_data) {
        this.activecar_marker_overlaylist_data = activecar_marker_overlaylist_data;
    }

    public String getCurrentinfowindowcarid() {
        return currentinfowindowcarid;
    }

    public void setCurrentinfowindowcarid(String currentinfowindowcarid) {
        this.currentinfowindowcarid = currentinfowindowcarid;
    }

    public int getActivecar_polyline_overlaylist_maxcount() {
        return activecar_polyline_overlaylist_maxcount;
    }

    public void setActivecar_polyline_overlaylist_maxcount(int activecar_polyline_overlaylist_maxcount) {
        this.activecar_polyline_overlaylist_maxcount = activecar_polyline_overlaylist_maxcount;
    }

    public Marker getLast_showmarker() {
        return last_showmarker;
    }

    /**
     * Stores the marker reference only; no InfoWindow is shown or hidden here.
     */
    public void setLast_showmarker(Marker last_showmarker) {
        this.last_showmarker = last_showmarker;
    }
}
