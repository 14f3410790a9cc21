/*
 * Shows a full-screen, swipeable preview of images whose paths come from a serialized ImageItem
 * list in the intent extras. initViews reads the list and the start index, copies each item's path
 * into pathList, and hands that same list to ImagePageAdapter, which inflates one page per path.
 * The pager opens at the requested index, and currentIndex follows the selected page.
 */
package com.cyrevio.ambulatory.gallay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.common.base.R;
import app.util.LogUtils;

import com.google.gson.Gson;
import com.renvovik.commonlib.util.base.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview2Activity extends AppCompatActivity {

    private List<ImageItem> imageList = new ArrayList<>();
    private ViewPager viewPager;
    private ImagePageAdapter adapter;
    private List<String> pathList = new ArrayList<>();
    private int currentIndex;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // "share_info" holds the image list, and "page_index" holds the starting page, which
            // getInt reads as 0 when the key is absent.
            imageList = (List<ImageItem>) extras.getSerializable("share_info");
            currentIndex = extras.getInt("page_index");
            LogUtils.debug("ImagePreview2Activity", "mdata="+currentIndex+"=="+new Gson().toJson(imageList));
        }

        // A null or empty list leaves pathList empty, so the pager shows no pages.
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0;i<imageList.size();i++){
                pathList.add(imageList.get(i).getPath());
            }
        }

        adapter = new ImagePageAdapter(pathList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Set after the adapter is attached, so the index refers to a position in pathList.
        viewPager.setCurrentItem(currentIndex);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            currentIndex = index;

        }


        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so the title is
        // removed and full screen is set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_2);

        initViews();
    }

    private static class ImagePageAdapter extends PagerAdapter {

        private List<String> paths;

        ImagePageAdapter(List<String> pathList) {
            paths = pathList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is
            // called, instead of keeping the existing views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_preview, container, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.image_preview);
            String imgPath = paths.get(position);
            ImageLoader.loadRounded(container.getContext(), imageView, imgPath);
            // The inflated page is added to the container and returned itself as the page key.
            // This is why isViewFromObject compares by identity and destroyItem casts the key back
            // to a View.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }
    }
}
