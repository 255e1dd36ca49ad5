/*
 * A vertical LinearLayout that inflates a title and an item container into itself. Callers set the
 * title, then fill the container with clearRows and addRow or addItem. addRow inflates one row per
 * call, sets its label, optional icon, value and extra text, and returns the row so callers can
 * attach listeners or reach its child views.
 */
package com.studio.weather.forecast.ui.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.storevn.meteo.weather.pro.R;

/**
 * A titled list of rows (label, icon, value, extra), the form of every weather section and
 * detail screen.
 */
public class SectionView extends LinearLayout {

    private final TextView tvTitle;
    private final LinearLayout llItems;

    public SectionView(Context context) {
        this(context, null);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Passing true attaches the inflated views to this layout, so the findViewById calls below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.view_section, this, true);
        tvTitle = findViewById(R.id.tv_section_title);
        llItems = findViewById(R.id.ll_items);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void clearRows() {
        llItems.removeAllViews();
    }

    public void addItem(View view) {
        llItems.addView(view);
    }

    /**
     * Adds a row; an icon of 0 leaves its place empty.
     */
    public View addRow(CharSequence label, int iconRes, CharSequence value, CharSequence extra) {
        // The row is inflated against llItems for its layout params but not attached yet; the
        // addView at the end attaches it.
        View row = LayoutInflater.from(getContext()).inflate(R.layout.item_row, llItems, false);
        ((TextView) row.findViewById(R.id.tv_label)).setText(label);
        ImageView icon = row.findViewById(R.id.iv_icon);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        ((TextView) row.findViewById(R.id.tv_extra)).setText(extra);
        llItems.addView(row);
        // The row is returned so callers can add click listeners to it or look up its icon, as the
        // locations list does.
        return row;
    }
}
