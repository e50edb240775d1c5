/*
 * Holds the settings for one navigation-bar item. Each setter stores its argument as given, with
 * no checks. Until set, imageResId is 0 and the other fields are null.
 */
package com.cyvetro.zgtgps.entity;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 导航栏上的一项: 位置(左/右)、类型(文字/图片)、内容、布局参数与点击事件
 */
public class CustomNavigationItem {

    /**
     * getValue gives LEFT 1 and RIGHT 2, which differ from the ordinals 0 and 1.
     */
    public enum ItemPostionType {
        LEFT(1),
        RIGHT(2);

        private final int value;

        ItemPostionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Tells whether the item shows text or an image; both the image id and the text can be set
     * whatever the type.
     */
    public enum ItemType {
        TEXT,
        IMAGE
    }

    private ItemPostionType itemPostionType;
    private ItemType itemType;
    //图片项的资源ID
    private int imageResId;
    //文字项的文字
    private CharSequence text;
    /**
     * Layout parameters for placing the item in a RelativeLayout; null until set.
     */
    private RelativeLayout.LayoutParams lyp;
    /**
     * Click handler for the item; null until set.
     */
    private View.OnClickListener listener;

    public ItemPostionType getItemPostionType() {
        return itemPostionType;
    }

    public void setItemPostionType(ItemPostionType itemPostionType) {
        this.itemPostionType = itemPostionType;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public RelativeLayout.LayoutParams getLyp() {
        return lyp;
    }

    public void setLyp(RelativeLayout.LayoutParams lyp) {
        this.lyp = lyp;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
