/*
 * Extends BaseActivity with a navigation bar whose container, title group and two title texts are
 * bound by ButterKnife. onCreate fills the title texts from the BaseHeaderController methods each
 * subclass implements, and hides the content line when it is blank. Subclasses add left or right
 * image and text items to the container, each inflated from its own layout and placed with params
 * from the caller or the defaults. clearNavigationContainer removes those items and keeps the
 * title group.
 */
package com.cyvetro.zgtgps.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.utils.ScreenTools;
import com.cyvetro.zgtgps.utils.Strings;

/**
 * 带导航栏的Activity基类
 */
public abstract class BaseNavigationActivity extends BaseActivity implements BaseHeaderController {

    private final static String TAG="BaseNavigationActivity";

    /**
     * Navigation container which holds navigation items with navigation content.
     * 引用导航栏的容器布局
     */
    @InjectView(R.id.navigation_bar_container) RelativeLayout mNavigationContainer;

    /**
     * Navigation bar center title group
     * 引用导航栏的TextView组（header与content）
     */
    @InjectView(R.id.navigation_bar_title_group) ViewGroup mTitleGroup;

    /**
     * Navigation bar center title header
     * 引用导航栏标题部分
     */
    @InjectView(R.id.navigation_bar_title_header) TextView mTitleHeader;

    /**
     * Navigation bar title content
     * 引用导航栏文本内容部分
     */
    @InjectView(R.id.navigation_bar_title_content) TextView mTitleContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {  //初始化界面
        super.onCreate(savedInstanceState);
        // These fields are non-null only because super.onCreate has already set the layout and run
        // initViews(). Setting the text before that call would hit null views.
        mTitleHeader.setText(getTitleHeaderString());
        mTitleContent.setText(getTitleContentString());
        // Hides the content line from the start when getTitleContentString() returned blank text.
        updateTitleStyle();
    }

    /**
     * 在导航栏调整时调用
     * 先缓存标题组再清除导航栏里所有内容，然后重新添加标题组
     */
    protected void clearNavigationContainer() {
        // Held in a local because removeAllViews takes it out of the container. Re-adding restores
        // only the title, so every added left or right item is gone afterwards.
        ViewGroup titleGroup = (ViewGroup) mNavigationContainer.findViewById(R.id.navigation_bar_title_group);
        mNavigationContainer.removeAllViews();//删除所有元素
        mNavigationContainer.addView(titleGroup);
    }

    /**
     * 文本内容为空时隐藏内容部分
     */
    protected void updateTitleStyle() {
        // Call this again after changing mTitleContent's text, because visibility is set only from
        // the text present at the time of the call.
        mTitleContent.setVisibility(Strings.isBlank(mTitleContent.getText()) ? View.GONE : View.VISIBLE);
    }


    /**
     * 导航栏添加左侧imageitem控件
     */
    protected final void addNavigationLeftImageItem(int drawableId, View.OnClickListener onClickListener, RelativeLayout.LayoutParams layoutParams) {
        // Inflated with the container as parent but not attached, so the view is added once, by
        // the addView call below with the chosen params.
        ImageButton imageButton = (ImageButton) getLayoutInflater().inflate(R.layout.navigation_left_image_item, mNavigationContainer, false);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton.setImageResource(drawableId);
        imageButton.setOnClickListener(onClickListener);
        // Items placed with default params all sit at the same spot on their side, so a second
        // item on the same side needs its own params to stand apart.
        mNavigationContainer.addView(imageButton,
                layoutParams == null ? getLeftItemLayoutParams() : layoutParams); //若没有传入layoutParams参数则使用导航栏内部默认的LeftItemLayoutParams参数
    }

    /**
     * 导航栏添加左侧textitem项
     */
    protected final void addNavigationLeftTextItem(CharSequence string, View.OnClickListener onClickListener, RelativeLayout.LayoutParams layoutParams) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.navigation_left_text_item, mNavigationContainer, false);
        textView.setText(string);
        textView.setOnClickListener(onClickListener);
        mNavigationContainer.addView(textView,
                layoutParams == null ? getLeftItemLayoutParams() : layoutParams);
    }

    /**
     * 导航栏添加右侧imageitem项
     */
    protected final void addNavigationRightImageItem(int drawableId, View.OnClickListener onClickListener, RelativeLayout.LayoutParams layoutParams) {
        ImageButton imageButton = (ImageButton) getLayoutInflater().inflate(R.layout.navigation_right_image_item, mNavigationContainer, false);
        imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageButton.setImageResource(drawableId);
        imageButton.setOnClickListener(onClickListener);
        mNavigationContainer.addView(imageButton,
                layoutParams == null ? getRightItemLayoutParams() : layoutParams);
    }

    /**
     * 导航栏添加右侧textitem项
     */
    protected final void addNavigationRightTextItem(CharSequence string, View.OnClickListener onClickListener, RelativeLayout.LayoutParams layoutParams) {
        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.navigation_right_text_item, mNavigationContainer, false);
        textView.setText(string);
        textView.setOnClickListener(onClickListener);
        mNavigationContainer.addView(textView,
                layoutParams == null ? getRightItemLayoutParams() : layoutParams);
    }

    /**
     * 设计导航栏右侧项目的布局方式
     */
    private RelativeLayout.LayoutParams getRightItemLayoutParams() {
        // Builds a new params object on each call: width 20 and height 30, each passed through
        // dip2px, pinned to the parent's right edge, centred vertically, with a right margin of 15
        // through dip2px.
        RelativeLayout.LayoutParams rightItemLayoutParams = new RelativeLayout.LayoutParams(ScreenTools.instance(this.getApplicationContext()).dip2px(20), ScreenTools.instance(this.getApplicationContext()).dip2px(30));
        rightItemLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightItemLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightItemLayoutParams.rightMargin = ScreenTools.instance(this.getApplicationContext()).dip2px(15);
        return rightItemLayoutParams;
    }

    /**
     * 设计导航栏左侧项目的布局方式
     */
    private RelativeLayout.LayoutParams getLeftItemLayoutParams() {
        // Mirrors the right-hand params: same size and vertical centring, but pinned to the left
        // edge with a left margin of 15 through dip2px.
        RelativeLayout.LayoutParams leftItemLayoutParams = new RelativeLayout.LayoutParams(ScreenTools.instance(this.getApplicationContext()).dip2px(20), ScreenTools.instance(this.getApplicationContext()).dip2px(30));
        leftItemLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftItemLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftItemLayoutParams.leftMargin = ScreenTools.instance(this.getApplicationContext()).dip2px(15);
        return leftItemLayoutParams;
    }


}
