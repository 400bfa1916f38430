/*
 * Moves the main content sideways in step with the navigation drawer as it slides.
 */
package app.listeners;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import app.binding.MainDrawerBinding;

public final class MainDrawerSlideListener extends DrawerLayout.SimpleDrawerListener {

    public final MainActivity activity;

    public MainDrawerSlideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        MainActivity activity = this.activity;
        // 导航栏简单的动画：按滑动比例平移内容区域
        float drawerWidth = ((MainDrawerBinding)activity.binding).topNavigation.root.getWidth();
        ((MainDrawerBinding)activity.binding).contentPanel.setTranslationX(drawerWidth * slideOffset);
    }
}
