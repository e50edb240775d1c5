/*
 * Shows a logo screen with an opaque black status bar, sizes the logo from the screen width, and
 * after 2000 ms moves to LoginActivity while finishing itself. Its Dagger component is built in
 * injectObjects(), which BaseActivity.onCreate runs before the layout is set.
 */
package com.cyvetro.zgtgps.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.cyvetro.zgtgps.R;
import com.cyvetro.zgtgps.modules.DaggerInitActivityComponent;

import qiu.niorgai.StatusBarCompat;

public class InitActivity extends BaseActivity {

    @InjectView(R.id.imageview_fg)
    ImageView mimageview_fg;
    private static final int SPLASH_DISPLAY_TIME = 2000;

    private void initSplash(){   //通过View的设置来实现界面的缩放作用
        WindowManager wm = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mimageview_fg.getLayoutParams();
        // Makes the image a square whose side is 45 percent of the screen width; on a
        // 1080-pixel-wide display that is 1080 * 0.45 = 486 pixels. The cast requires the image's
        // parent to be a RelativeLayout.
        layoutParams.height=layoutParams.width=(int)(width*0.45);//根据屏幕宽度设置logo大小
        mimageview_fg.setLayoutParams(layoutParams);
    }

    private void initHeaderColor(String color){
        // Color.parseColor reads #AARRGGBB, so ff000000 is fully opaque black. A malformed string
        // throws IllegalArgumentException.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor(color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);  //设置输出格式为半透明模式
        initHeaderColor("#ff000000");
        // Must come after super.onCreate, which binds mimageview_fg.
        initSplash();
        startHomeActivityAfterTwoSeconds();

    }

    @Override
    protected void injectObjects() {
        // Builds the component from this activity's module and the application component, then
        // injects into this instance before BaseActivity.onCreate sets the layout.
        DaggerInitActivityComponent.builder().activityModule(activityModule()).applicationComponent(applicationComponent()).build().inject(this);
    }

    protected void startHomeActivityAfterTwoSeconds() {

        // Nothing cancels this post, which is why the runnable checks isFinishing() before it
        // navigates.
        new Handler().postDelayed(new Runnable() {  //延时2S后在主线程执行跳转
            @Override
            public void run() {
                // A splash screen that was left already (back) opens nothing. Finishing itself
                // keeps the splash screen out of the back stack.
                if (isFinishing()) {
                    return;
                }
                startActivityAndFinishSelf(new Intent(InitActivity.this, LoginActivity.class));
            }
        }, SPLASH_DISPLAY_TIME);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_init;
    }
}
