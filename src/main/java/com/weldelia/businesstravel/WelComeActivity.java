/*
 * First-launch guide that shows one full-screen page per image in a ViewPager, with a row of
 * indicator dots. initViews builds a page and a dot for each image and marks the first dot red.
 * onPageSelected keeps the dot colors in step with the current page and, on the last page, swaps
 * the dot row for the start button. Tapping start records the first launch as done in preferences
 * and opens MainActivity, so SplashActivity skips this screen on later launches.
 */
package com.weldelia.businesstravel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weldelia.businesstravel.ui.PagerViewAdapter;
import com.weldelia.businesstravel.util.PreferenceHelper;
import com.weldelia.businesstravel.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * 欢迎页面
 */
public class WelComeActivity extends Activity implements OnPageChangeListener,OnClickListener {

    private Context context;

    /**
     * 滑动的viewpager适配器
     */
    private PagerAdapter pagerAdapter;

    /**
     * 滑动的viewpager
     */
    private ViewPager viewPager;

    /**
     * 小圆点
     */
    private LinearLayout indicatorDotsLayout;

    /**
     * 页面集合
     */
    private ArrayList<View> pageViews;

    /**
     * 图片集合
     */
    private int[] pageImages;

    /**
     * 底部指示器布局
     */
    private LinearLayout indicatorsLayout;

    private LinearLayout startLayout;

    /**
     * 开始按钮
     */
    private ImageView startButton;

    /**
     * Holds one dot per entry in pageImages, in the same order as the pages.
     */
    private ImageView[] indicatorDots = null;

    /**
     * 初始化引导页
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarUtils.setTranslucentStatus(this);
        context = this;
        // The number of images sets the number of pages and dots, and onPageSelected treats the
        // last index as the start page.
        pageImages = new int[]{R.drawable.welcome_01, R.drawable.welcome_02, R.drawable.welcome_03};
        initViews();

    }

    private void initViews() {
        LinearLayout.LayoutParams dotParams
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every dot, each offset 30 pixels from the one before.
        dotParams.setMargins(30, 0, 0, 0);
        viewPager = findViewById(R.id.viewpage);
        indicatorDotsLayout = findViewById(R.id.indicator);
        indicatorsLayout = findViewById(R.id.ll_indicators);
        startLayout = findViewById(R.id.ll_iv_start);
        startButton = findViewById(R.id.iv_start_left);
        // Hidden until the last page is selected; INVISIBLE keeps its space in the layout.
        startLayout.setVisibility(View.INVISIBLE);

        pageViews = new ArrayList<View>();
        indicatorDots = new ImageView[pageImages.length];

        for (int i = 0; i < pageImages.length; i++) {

            RelativeLayout pageLayout = new RelativeLayout(context);
            pageLayout.setBackgroundResource(pageImages[i]);

            // The start button is a fixed view from the layout, not part of any page; it is wired
            // here when the loop reaches the last image.
            if (i == pageImages.length - 1) {
                startButton.setOnClickListener(new StartClickListener(WelComeActivity.this));
            }

            pageViews.add(pageLayout);
            indicatorDots[i] = new ImageView(context);
            indicatorDots[i].setBackgroundResource(R.drawable.cour_round_gray);

            // The first page shows initially, so its dot starts red and the rest gray.
            if (i == 0) {
                indicatorDots[i].setBackgroundResource(R.drawable.cour_round_red);
            }

            indicatorDots[i].setLayoutParams(dotParams);
            indicatorDotsLayout.addView(indicatorDots[i]);
        }

        pagerAdapter = new PagerViewAdapter(pageViews);
        viewPager.setOnClickListener(this);
        // From here the activity's own onClick handles the start button and calls
        // markFirstLaunchDone before opening MainActivity.
        startButton.setOnClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the start button id is handled, so clicks on the pager do nothing.
        switch (v.getId()) {
            case R.id.iv_start_left:
                this.markFirstLaunchDone();
                this.startActivity(new Intent(this, MainActivity.class));
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                this.finish();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Example with three images: position 2 hides the dots and shows the start button.
        // Positions 0 and 1 show the dots and hide the button with GONE.
        if (position == indicatorDots.length - 1) {
            indicatorsLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
        } else {
            indicatorsLayout.setVisibility(View.VISIBLE);
            startLayout.setVisibility(View.GONE);
        }
        // After the loop, the selected dot is red and every other dot is gray.
        for (int i = 0; i < indicatorDots.length; i++) {
            indicatorDots[position].setBackgroundResource(R.drawable.cour_round_red);
            if (position != i) {
                indicatorDots[i].setBackgroundResource(R.drawable.cour_round_gray);
            }
        }
    }


    /**
     * 通过缓存，标记WelComeActivity已经启动过
     */
    public void markFirstLaunchDone() {
        PreferenceHelper helper = new PreferenceHelper(this);
        SharedPreferences preferences = helper.getPreferences();
        Editor editor = preferences.edit();
        // Same key and value as StartClickListener; SplashActivity reads "First" with a default of
        // true.
        editor.putBoolean("First", false);
        editor.commit();
    }

}
