/*
 * Feeds a ViewPager one banner image per page. instantiateItem inflates a page, starts its image
 * load, adds the page to the container and returns the page itself as its key. isViewFromObject
 * and destroyItem both rely on that key being the view.
 */
package com.melvevia.ambikamultiservicesgeneral.Fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.melvevia.ambikamultiservicesgeneral.Api.Object.Banners;
import com.melvevia.ambikamultiservicesgeneral.R;

import java.util.ArrayList;

/**
 * The dashboard's banner carousel, one image a page.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private final ArrayList<Banners> banners;
    private final Activity context;

    public CustomPagerAdapter(ArrayList<Banners> banners, Activity context) {
        this.banners = banners;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated without attaching, so the addView below adds it exactly once.
        View view = context.getLayoutInflater().inflate(R.layout.adapter_banner, container, false);
        Glide.with(context).load(banners.get(position).getResourceUrl()).placeholder(R.drawable.app_placeholder)
                .into((ImageView) view.findViewById(R.id.iv_banner));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added for this position.
        container.removeView((View) object);
    }
}
