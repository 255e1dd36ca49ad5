package com.studio.weather.forecast.ui.home.views.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.studio.weather.forecast.ui.home.views.graphs.GraphType;

import java.util.List;

/**
 * One page a graph type. The pages are views, not fragments: the fragment manager handed in is
 * the activity's, which every home page shares, and fragments in it would be found by the pager
 * id that all home pages have alike.
 */
public class GraphsPagerAdapter extends PagerAdapter {

    private final List<GraphType> graphTypes;
    private final Context context;

    public GraphsPagerAdapter(FragmentManager fragmentManager, List<GraphType> graphTypes, Context context) {
        this.graphTypes = graphTypes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return graphTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return graphTypes.get(position).getTitle(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = graphTypes.get(position).createView(context);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
